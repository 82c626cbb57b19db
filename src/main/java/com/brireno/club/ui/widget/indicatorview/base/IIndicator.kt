/*
 * Marks indicator widgets as listeners for ViewPager page-change callbacks.
 */
package com.brireno.club.ui.widget.indicatorview.base

import androidx.viewpager.widget.ViewPager

interface IIndicator : ViewPager.OnPageChangeListener

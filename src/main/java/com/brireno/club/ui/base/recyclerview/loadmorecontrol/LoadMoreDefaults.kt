/*
 * Shared default footer view, a SimpleLoadMoreView; only code in this file can reassign it.
 */
package com.brireno.club.ui.base.recyclerview.loadmorecontrol

import com.brireno.club.ui.base.recyclerview.loadmore.LoadMoreView
import com.brireno.club.ui.base.recyclerview.loadmore.SimpleLoadMoreView

var defaultLoadMoreView: LoadMoreView = SimpleLoadMoreView()
    private set

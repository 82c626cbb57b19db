/*
 * Single-method interface, usable as a lambda, that maps an adapter to an optional
 * LoadMoreNotifier.
 */
package com.brireno.club.ui.base.recyclerview.loadmorecontrol

import com.brireno.club.ui.base.recyclerview.BaseQuickAdapter

fun interface LoadMoreNotifierFactory {
    fun createNotifier(adapter: BaseQuickAdapter<*, *>): LoadMoreNotifier?
}

/*
 * Open class, made by LoadMoreNotifierFactory, with one notifyItemChanged(position) method.
 */
package com.brireno.club.ui.base.recyclerview.loadmorecontrol

open class LoadMoreNotifier {
    fun notifyItemChanged(position: Int) {
        if (true) {
            throw NullPointerException()
        }
    }
}

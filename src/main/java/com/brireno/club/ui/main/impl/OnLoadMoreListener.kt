/*
 * Turns scroll events into a load-more callback. onScrollStateChanged tracks whether a drag or
 * fling is in progress. While one is, onScrolled calls onLoadMore when the last completely visible
 * item is the adapter's final item.
 */
package com.brireno.club.ui.main.impl

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class OnLoadMoreListener : RecyclerView.OnScrollListener() {
    private var isScrolling = false
    private var layoutManager: RecyclerView.LayoutManager? = null
    private var lastVisiblePosition = 0
    private var itemCount = 0

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Idle clears the flag, so onScrolled calls made during a layout pass while idle never
        // trigger loading.
        isScrolling = newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // With any other layout manager the cached values stay as they were, starting at zero,
        // which never satisfies the checks below.
        if (recyclerView.layoutManager is LinearLayoutManager) {
            layoutManager = recyclerView.layoutManager
            itemCount = layoutManager!!.itemCount
            lastVisiblePosition = (layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
        }
        if (isScrolling) {
            if (itemCount != lastVisiblePosition) {
                // For example, with 20 items and position 19 fully visible, this calls
                // onLoadMore(20, 19), and it calls it again on each further scroll callback at the
                // end. With zero items the position is -1, which also equals itemCount - 1.
                if (lastVisiblePosition == itemCount - 1) {
                    onLoadMore(itemCount, lastVisiblePosition)
                }
            }
        }
    }

    protected abstract fun onLoadMore(itemCount: Int, lastVisiblePosition: Int)
}

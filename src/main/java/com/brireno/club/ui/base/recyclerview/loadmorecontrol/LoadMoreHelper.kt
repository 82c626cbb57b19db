/*
 * Drives a load-more footer for a BaseQuickAdapter by keeping a LoadMoreStatus and notifying the
 * adapter at the footer position. setListener shows the footer. onScrolled starts a load near the
 * end of the list when status is Complete and isReadyToLoad holds. Callers report back through
 * loadMoreComplete, loadMoreEnd or retry, and bindRetryClick sends footer taps to retry.
 */
package com.brireno.club.ui.base.recyclerview.loadmorecontrol

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.brireno.club.ui.base.recyclerview.BaseQuickAdapter
import com.brireno.club.ui.base.recyclerview.BaseViewHolder
import com.brireno.club.ui.base.recyclerview.callback.LoadMoreListener
import com.brireno.club.ui.base.recyclerview.loadmore.LoadMoreStatus
import com.brireno.club.ui.base.recyclerview.loadmore.LoadMoreView

@Suppress("MemberVisibilityCanBePrivate")
open class LoadMoreHelper(private val adapter: BaseQuickAdapter<*, *>) {
    private var loadMoreListener: LoadMoreListener? = null // 加载更多监听器

    var loadMoreView: LoadMoreView = defaultLoadMoreView
        private set
    /**
     * Set by loadMoreEnd(gone); while it is true and status is End, canLoadMore stays false.
     */
    private var isEnd = false
    private var endViewEnabled = false
    private var footerVisible = false
    /**
     * onScrolled loads only while this is true; scheduleEndCheck clears it, and its delayed checks
     * set it again.
     */
    private var isReadyToLoad = true
    var status = LoadMoreStatus.Complete
        private set
    var loadMoreEnabled = true
    var disableScrollLoad = true
    /**
     * With 20 adapter items and a value of 1, onScrolled loads once the last visible position
     * reaches 19.
     */
    private var preloadItemCount = 1

    fun getIsEndEnabled(): Boolean {
        return this.endViewEnabled
    }

    private fun onLoadMoreClicked(view: View) {
        // Complete and Fail retry on a click, End retries only when endViewEnabled is set, and
        // Loading ignores the click.
        if (status == LoadMoreStatus.Fail) {
            retry()
        } else if (status == LoadMoreStatus.Complete) {
            retry()
        } else if (getIsEndEnabled() && status == LoadMoreStatus.End) {
            retry()
        }
    }

    private fun checkLinearEnd(manager: RecyclerView.LayoutManager) {
        val linearLayoutManager = manager as LinearLayoutManager
        // Re-arms loading unless the whole list, from the first item to the last, is fully
        // visible, so a list that fits on one screen stays disarmed.
        if (isNotAtEdge(linearLayoutManager)) {
            isReadyToLoad = true
        }
    }

    private fun checkStaggeredEnd(manager: RecyclerView.LayoutManager) {
        val staggeredGridLayoutManager = manager as StaggeredGridLayoutManager
        val intArray = IntArray(staggeredGridLayoutManager.spanCount)
        staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(intArray)
        // Takes the largest last fully visible position across all spans; if that plus one differs
        // from itemCount, loading is re-armed.
        if ((findMaxPosition(intArray) + 1) != adapter.itemCount) {
            isReadyToLoad = true
        }
    }

    private fun findMaxPosition(positions: IntArray?): Int {
        var i = -1
        if (positions != null) {
            if (positions.isNotEmpty()) {
                for (number in positions) {
                    if (number > i) {
                        i = number
                    }
                }
            }
        }
        return i
    }

    private fun loadMore() {
        status = LoadMoreStatus.Loading
        val recyclerView = adapter.recyclerView
        // View.post defers the listener to a later main-thread message; with no attached
        // RecyclerView, the ?. call yields null and the listener runs at once.
        if (recyclerView?.post { invokeListener() } == null) {
            loadMoreListener?.onLoadMore()
        }
    }

    private fun invokeListener() {
        loadMoreListener?.onLoadMore()
    }

    private fun isNotAtEdge(linearLayoutManager: LinearLayoutManager): Boolean {
        return (linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1) != adapter.itemCount || linearLayoutManager.findFirstCompletelyVisibleItemPosition() != 0
    }

    @JvmOverloads
    fun loadMoreEnd(gone: Boolean = false) {
        if (!canLoadMore()) {
            return
        }
        isEnd = gone
        status = LoadMoreStatus.End
        if (gone) {
            adapter.notifyItemRemoved(getFooterPosition())
        } else {
            adapter.notifyItemChanged(getFooterPosition())
        }
    }

    fun bindRetryClick(viewHolder: BaseViewHolder) {
        viewHolder.itemView.setOnClickListener { this.onLoadMoreClicked(it) }
    }

    fun onScrolled(findLastVisibleItemPosition: Int) {
        if (!this.loadMoreEnabled) {
            return
        }
        if (canLoadMore() && findLastVisibleItemPosition >= adapter.itemCount - preloadItemCount && status == LoadMoreStatus.Complete && status != LoadMoreStatus.Loading && this.isReadyToLoad) {
            loadMore()
        }
    }

    fun scheduleEndCheck() {
        if (disableScrollLoad) {
            return
        }
        // Disarms scroll loading first; only the linear or staggered check, posted 50 ms later,
        // can re-arm it.
        isReadyToLoad = false
        val recyclerView = adapter.recyclerView ?: return
        val layoutManager = recyclerView.layoutManager ?: return
        if (layoutManager is LinearLayoutManager) {
            recyclerView.postDelayed({ this.checkLinearEnd(layoutManager) }, 50L)
        } else if (layoutManager is StaggeredGridLayoutManager) {
            recyclerView.postDelayed({ this.checkStaggeredEnd(layoutManager) }, 50L)
        }
    }

    fun canLoadMore(): Boolean {
        // True only with a listener, a visible footer and non-empty data, and not after
        // loadMoreEnd(true) while status is End.
        return loadMoreListener != null && footerVisible && !(status == LoadMoreStatus.End && this.isEnd) && adapter.data.isNotEmpty()
    }

    fun getFooterPosition(): Int {
        // The footer follows the headers, the data and the footer layouts, so 2 headers, 10 items
        // and no footers give 12; it is -1 while the empty view is shown.
        return if (adapter.isEmptyViewShown) {
            -1
        } else adapter.headerLayoutCount + adapter.data.size + adapter.footerLayoutCount
    }

    fun loadMoreComplete() {
        if (!canLoadMore()) {
            return
        }
        status = LoadMoreStatus.Complete
        adapter.notifyItemChanged(getFooterPosition())
        scheduleEndCheck()
    }

    fun retry() {
        if (status == LoadMoreStatus.Loading) {
            return
        }
        // Loading is set before notifying so that the footer rebinds in that state; loadMore then
        // fires the listener.
        status = LoadMoreStatus.Loading
        adapter.notifyItemChanged(getFooterPosition())
        loadMore()
    }

    fun restoreLoadMore() {
        if (loadMoreListener != null) {
            setFooterVisible(true)
            status = LoadMoreStatus.Complete
        }
    }

    /**
     * 设置是否显示Footer
     */
    fun setFooterVisible(visible: Boolean) {
        val previouslyCanLoad = canLoadMore()
        footerVisible = visible
        val nowCanLoad = canLoadMore()
        // Notifies only when canLoadMore flips: a removal when it turns false, and an insertion
        // with a fresh Complete status when it turns true.
        if (previouslyCanLoad) {
            if (!nowCanLoad) {
                adapter.notifyItemRemoved(getFooterPosition())
            }
        } else if (nowCanLoad) {
            status = LoadMoreStatus.Complete
            adapter.notifyItemInserted(getFooterPosition())
        }
    }

    /**
     * 设置添加更多监听
     */
    open fun setListener(listener: LoadMoreListener?) {
        loadMoreListener = listener
        setFooterVisible(true)
    }

}

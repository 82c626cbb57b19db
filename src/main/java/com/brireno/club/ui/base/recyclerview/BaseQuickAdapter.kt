/*
 * Adapter base that keeps the items in data. When loadMoreHelper says it can load more, one
 * LOAD_MORE_VIEW footer row follows the items. Subclasses only create and bind item holders.
 * Footer holders come from the helper's loadMoreView and are rebound with its status. setList,
 * addData and removeAt change data and send the matching notifications.
 */
package com.brireno.club.ui.base.recyclerview

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brireno.club.ui.base.recyclerview.loadmorecontrol.LoadMoreHelper

/**
 * A list adapter over [data]. With a [loadMoreHelper] that can load more, one footer row follows
 * the items and shows the load-more state.
 */
abstract class BaseQuickAdapter<T, VH : BaseViewHolder>(data: List<T>? = null) :
    RecyclerView.Adapter<BaseViewHolder>() {

    var data: MutableList<T> = data?.toMutableList() ?: mutableListOf()
        private set

    var recyclerView: RecyclerView? = null
        private set

    var loadMoreHelper: LoadMoreHelper? = null

    val headerLayoutCount = 0
    val footerLayoutCount = 0
    val isEmptyViewShown = false

    protected abstract fun onCreateItemHolder(parent: ViewGroup): VH

    protected abstract fun onBindItem(holder: VH, position: Int, item: T)

    private fun hasLoadMoreFooter() = loadMoreHelper?.canLoadMore() == true

    /**
     * canLoadMore is read on every call, so any change in it must be followed by a notify; 5 items
     * with the footer give 6.
     */
    override fun getItemCount() = data.size + if (hasLoadMoreFooter()) 1 else 0

    /**
     * Positions past the items are the footer; items fall back to the base adapter's type 0.
     */
    override fun getItemViewType(position: Int) =
        if (position >= data.size && hasLoadMoreFooter()) LOAD_MORE_VIEW else super.getItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val helper = loadMoreHelper
        if (viewType == LOAD_MORE_VIEW && helper != null) {
            return BaseViewHolder(helper.loadMoreView.getRootView(parent)).also { helper.bindRetryClick(it) }
        }
        return onCreateItemHolder(parent)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val helper = loadMoreHelper
        if (holder.itemViewType == LOAD_MORE_VIEW && helper != null) {
            helper.loadMoreView.convert(holder, helper.status)
            // Binding the footer means it is being shown, and its position is passed to the
            // helper's onScrolled.
            helper.onScrolled(position)
        } else {
            // Any non-footer row was created by onCreateItemHolder, which is why the cast to VH
            // holds.
            onBindItem(holder as VH, position, data[position])
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    fun getItem(position: Int): T? = data.getOrNull(position)

    @SuppressLint("NotifyDataSetChanged")
    fun setList(list: Collection<T>?) {
        data = list?.toMutableList() ?: mutableListOf()
        notifyDataSetChanged()
    }

    /** The footer comes with the first items, so the inserted range may hold it too. */
    fun addData(list: Collection<T>) {
        val start = data.size
        // before counts the footer: with 0 items and no footer, adding 2 that turn the footer on
        // gives before 0 and after 3, so 3 rows are inserted from position 0.
        val before = itemCount
        data.addAll(list)
        notifyItemRangeInserted(start, itemCount - before)
    }

    /** The footer goes with the last item. */
    fun removeAt(position: Int) {
        val hadFooter = hasLoadMoreFooter()
        data.removeAt(position)
        notifyItemRemoved(position)
        // The footer sat right after the last item, so after removal its old position equals the
        // new data.size.
        if (hadFooter && !hasLoadMoreFooter()) notifyItemRemoved(data.size)
    }

    companion object {
        const val LOAD_MORE_VIEW = 0x10000333
    }
}

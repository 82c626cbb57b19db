/*
 * Inflates the standard footer layout. On each bind it shows only the child view that belongs to
 * the current load status and hides the other three.
 */
package com.brireno.club.ui.base.recyclerview.loadmore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brireno.club.ui.base.recyclerview.BaseViewHolder
import com.brireno.screen.R

/**
 * The default footer: recyclerview_quick_view_load_more, showing the view of the current status.
 */
class SimpleLoadMoreView : LoadMoreView() {

    /**
     * attachToRoot is false because the RecyclerView adds the returned view itself; parent is
     * passed so that its layout params are used.
     */
    override fun getRootView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(R.layout.recyclerview_quick_view_load_more, parent, false)

    override fun convert(holder: BaseViewHolder, status: LoadMoreStatus) {
        // Each status owns one child id. The loop makes exactly the matching child VISIBLE and the
        // rest GONE, so Fail leaves only load_more_load_fail_view on screen.
        val views = mapOf(
            LoadMoreStatus.Loading to R.id.load_more_loading_view,
            LoadMoreStatus.Fail to R.id.load_more_load_fail_view,
            LoadMoreStatus.End to R.id.load_more_load_end_view,
            LoadMoreStatus.Complete to R.id.load_more_load_complete_view
        )
        views.forEach { (state, id) ->
            holder.itemView.findViewById<View>(id).visibility = if (state == status) View.VISIBLE else View.GONE
        }
    }
}

/*
 * Gives grid items even spacing: columns split the horizontal spacing, only the first row gets top
 * spacing and every item gets bottom spacing.
 */
package com.brireno.club.ui.base.recyclerview.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格布局间距
 * @param spanCount 行列数
 * @param spacing 间隔，单位px
 * @param includeEdge 是否包含边距
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)//当前Item position
        val column = position % spanCount //当前Item的列

        // With spanCount 3 and spacing 30, the columns get left/right offsets of 30/10, 20/20 and
        // 10/30, so the outer edges and the inner gaps are all 30.
        if (includeEdge) {
            //设置左（右）边距
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount

            if (position < spanCount) { //上边距
                outRect.top = spacing
            }
            outRect.bottom = spacing //下边距
        } else {
            // In the same example, the offsets are 0/20, 10/10 and 20/0, so the inner gaps stay 30
            // and the outer edges are zero.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount

            if (position < spanCount) {
                outRect.top = spacing //item top
            }
            outRect.bottom = spacing
        }
    }
}

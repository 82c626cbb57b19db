/*
 * Defines the footer row contract. getRootView builds the footer view once, and convert then
 * updates that view to match the given LoadMoreStatus.
 */
package com.brireno.club.ui.base.recyclerview.loadmore

import android.view.View
import android.view.ViewGroup
import com.brireno.club.ui.base.recyclerview.BaseViewHolder

/**
 * The footer row of a list that loads more: one view per [LoadMoreStatus].
 */
abstract class LoadMoreView {

    abstract fun getRootView(parent: ViewGroup): View

    abstract fun convert(holder: BaseViewHolder, status: LoadMoreStatus)
}

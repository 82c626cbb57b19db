/*
 * Callback that LoadMoreHelper invokes when the list should fetch more items.
 */
package com.brireno.club.ui.base.recyclerview.callback

interface LoadMoreListener {
    fun onLoadMore()
}

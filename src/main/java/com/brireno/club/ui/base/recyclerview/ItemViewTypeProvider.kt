/*
 * Lets an item report the RecyclerView view type that displays it.
 */
package com.brireno.club.ui.base.recyclerview

/**
 * A list item that tells which view type shows it.
 */
interface ItemViewTypeProvider {
    fun getItemViewType(): Int
}

/*
 * Callback that receives an item position; ConversationAdapter calls it on long press.
 */
package com.brireno.club.ui.main.callback

interface OnItemClickListener {
    fun onItemClick(position: Int)
}

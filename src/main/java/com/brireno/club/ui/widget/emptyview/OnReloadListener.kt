/*
 * Callback CommonEmptyView invokes when its reload action is clicked.
 */
package com.brireno.club.ui.widget.emptyview

interface OnReloadListener {
    fun onReload()
}

/*
 * Callbacks for item, user and share clicks and page changes, each tagged with a position; only
 * uidStr is non-null.
 */
package com.brireno.club.ui.home.listeners

interface HomeListener {

    fun onItemClick(position: Int, id: String?)

    fun onPageChanged(position: Int, page: Int)

    fun onUserClick(position: Int, uidStr: String)

    fun onShare(position: Int, title: String?, url: String?)
}

/*
 * Every HomeListener callback has an empty body here, and the class is open, so a subclass
 * overrides only the events it handles.
 */
package com.brireno.club.ui.home.handlers

import com.brireno.club.ui.home.listeners.HomeListener

open class DefaultHomeListener : HomeListener {
    override fun onPageChanged(position: Int, page: Int) {}

    override fun onShare(position: Int, title: String?, url: String?) {}

    override fun onItemClick(position: Int, id: String?) {}

    override fun onUserClick(position: Int, uidStr: String) {}
}

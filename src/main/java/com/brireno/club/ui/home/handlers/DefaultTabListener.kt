/*
 * Empty TabListener implementation that subclasses extend, overriding onTabSelected only when they
 * need it.
 */
package com.brireno.club.ui.home.handlers

import com.brireno.club.ui.home.listeners.TabListener

open class DefaultTabListener: TabListener {
    override fun onTabSelected(position: Int) {}
}

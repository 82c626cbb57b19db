/*
 * A single callback reports the selected tab's position, and DefaultTabListener supplies an empty
 * default.
 */
package com.brireno.club.ui.home.listeners

interface TabListener {

    fun onTabSelected(position: Int)
}

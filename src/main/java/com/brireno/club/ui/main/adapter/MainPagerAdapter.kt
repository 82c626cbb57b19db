/*
 * Serves a fixed, caller-supplied list of fragments as pager pages, one page per entry, in list
 * order.
 */
package com.brireno.club.ui.main.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class MainPagerAdapter(fm: FragmentManager, behavior: Int, private val fragments: List<Fragment>) : FragmentStatePagerAdapter(fm, behavior) {

    override fun getCount(): Int = fragments.size

    /**
     * Positions outside the list's range throw.
     */
    override fun getItem(position: Int): Fragment = fragments[position]

}

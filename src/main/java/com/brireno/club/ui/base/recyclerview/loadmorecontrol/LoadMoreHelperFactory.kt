/*
 * Makes LoadMoreHelper instances; the default method returns a plain helper for the given adapter.
 */
package com.brireno.club.ui.base.recyclerview.loadmorecontrol

import com.brireno.club.ui.base.recyclerview.BaseQuickAdapter

interface LoadMoreHelperFactory {
    fun createLoadMoreHelper(adapter: BaseQuickAdapter<*, *>): LoadMoreHelper {
        return LoadMoreHelper(adapter)
    }
}

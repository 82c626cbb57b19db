/*
 * Binds UserBean rows into friend list items, showing the name with its first two characters as a
 * short label, and reports taps on remove to the HomeListener.
 */
package com.brireno.club.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jakewharton.rxbinding4.view.clicks
import com.brireno.club.data.model.bean.UserBean
import com.brireno.club.databinding.ListItemHomeFriendBinding
import com.brireno.club.ui.base.recyclerview.BaseViewBindingQuickAdapter
import com.brireno.club.ui.home.listeners.HomeListener
import java.util.concurrent.TimeUnit

class HomeFriendAdapter(context: Context, data: List<UserBean>?) :
    BaseViewBindingQuickAdapter<UserBean, ListItemHomeFriendBinding>(context, data) {
    /**
     * Set by the owner; while it is null, taps are dropped.
     */
    var listener: HomeListener? = null
    override fun convert(binding: ListItemHomeFriendBinding, position: Int, item: UserBean) {
        binding.run {
            name.text = item.userName
            shortName.text = item.userName?.take(2)
            // throttleFirst keeps only the first tap in each 300 ms window. The callback carries
            // the row position and uid captured when the row was bound.
            remove.clicks()
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe {
                    listener?.onItemClick(position, item.uidStr)
                }
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ) = ListItemHomeFriendBinding.inflate(inflater, parent, false)
}

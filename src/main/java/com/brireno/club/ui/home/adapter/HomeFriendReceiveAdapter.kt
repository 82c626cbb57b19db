/*
 * Binds UserBean rows into friend request items in one of two modes chosen by searchMode. In
 * search mode the apply button shares the user through onShare and remove is hidden; otherwise
 * apply and remove report to the listener. Each bind sets the visibility of both buttons again, so
 * a recycled row shows the state of the current mode.
 */
package com.brireno.club.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jakewharton.rxbinding4.view.clicks
import com.brireno.club.data.model.bean.UserBean
import com.brireno.club.databinding.ListItemHomeFriendRequestBinding
import com.brireno.club.helper.hide
import com.brireno.club.helper.show
import com.brireno.club.ui.base.recyclerview.BaseViewBindingQuickAdapter
import com.brireno.club.ui.home.listeners.HomeListener
import com.brireno.screen.R
import java.util.concurrent.TimeUnit

class HomeFriendReceiveAdapter(context: Context, data: List<UserBean>?) :
    BaseViewBindingQuickAdapter<UserBean, ListItemHomeFriendRequestBinding>(context, data) {
    var listener: HomeListener? = null
    /**
     * Read at bind time, so changing it affects only rows bound afterwards unless the owner
     * rebinds the list.
     */
    var searchMode = false
    override fun convert(
        binding: ListItemHomeFriendRequestBinding,
        position: Int,
        item: UserBean
    ) {
        binding.run {
            name.text = item.userName
            shortName.text = item.userName?.take(2)
            // apply is visible in both modes; only its icon and callback differ.
            apply.show()
            if (searchMode) {
                apply.setImageResource(R.mipmap.icon_home_friend_search_apply)
                // In search mode the tap passes the user name along with the uid, throttled to the
                // first tap per 300 ms.
                apply.clicks()
                    .throttleFirst(300, TimeUnit.MILLISECONDS)
                    .subscribe {
                        listener?.onShare(position, item.uidStr, item.userName)
                    }
                remove.hide()
            } else {
                // Outside search mode, apply sends onUserClick and remove sends onItemClick, both
                // with the uid, and remove is shown again.
                remove.show()
                apply.clicks()
                    .throttleFirst(300, TimeUnit.MILLISECONDS)
                    .subscribe {
                        listener?.onUserClick(position, item.uidStr)
                    }
                remove.clicks()
                    .throttleFirst(300, TimeUnit.MILLISECONDS)
                    .subscribe {
                        listener?.onItemClick(position, item.uidStr)
                    }
            }
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ) = ListItemHomeFriendRequestBinding.inflate(inflater, parent, false)
}

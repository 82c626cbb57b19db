/*
 * Binds UserFriendRequestBean rows into request items: type 0 requests are labelled by mobile
 * number, all others by the attached user's name. Only remove is active and reports the request id
 * through onPageChanged; apply is hidden on every row.
 */
package com.brireno.club.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jakewharton.rxbinding4.view.clicks
import com.brireno.club.data.model.bean.UserFriendRequestBean
import com.brireno.club.databinding.ListItemHomeFriendRequestBinding
import com.brireno.club.helper.hide
import com.brireno.club.ui.base.recyclerview.BaseViewBindingQuickAdapter
import com.brireno.club.ui.home.listeners.HomeListener
import java.util.concurrent.TimeUnit

class HomeFriendRequestAdapter(context: Context, data: List<UserFriendRequestBean>?) :
    BaseViewBindingQuickAdapter<UserFriendRequestBean, ListItemHomeFriendRequestBinding>(
        context,
        data
    ) {
    var listener: HomeListener? = null
    override fun convert(
        binding: ListItemHomeFriendRequestBinding,
        position: Int,
        item: UserFriendRequestBean
    ) {
        binding.run {
            // Type 0 uses the last four digits of the mobile number as the short label, so
            // 12345678 gives 5678. Other types use the first two characters of the user name, or
            // no text when user or name is null.
            if (item.type == 0) {
                name.text = item.mobile
                shortName.text = item.mobile.takeLast(4)
            } else {
                name.text = item.user?.userName
                shortName.text = item.user?.userName?.take(2)
            }
            // Throttled to the first tap per 300 ms; passes the request's id, not a user uid.
            remove.clicks()
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe {
                    listener?.onPageChanged(position, item.id)
                }
            apply.hide()
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ) = ListItemHomeFriendRequestBinding.inflate(inflater, parent, false)
}

/*
 * Binds each chat-list entry into a notification row showing the sender's avatar and name, the
 * message text, a relative update time and an unread badge. The base adapter inflates rows through
 * createViewBinding and fills them through convert for each position. A tap on a row opens a chat
 * with its sender through ChatLauncher, and a long press reports the position through
 * itemClickListener. When appTool is set, a row whose sender uid equals officialUid shows a tag
 * and other rows hide it.
 */
package com.brireno.club.ui.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brireno.club.data.model.bean.CommonAppTool
import com.brireno.club.data.model.entity.ChatListInfo
import com.brireno.club.databinding.NotificationItemBinding
import com.brireno.club.helper.ViewUtils
import com.brireno.club.helper.formatRelativeTime
import com.brireno.club.helper.resolveUrl
import com.brireno.club.navigation.ChatLauncher
import com.brireno.club.ui.base.recyclerview.BaseViewBindingQuickAdapter
import com.brireno.club.ui.main.callback.OnItemClickListener
import com.brireno.club.utils.ImageLoader
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.view.longClicks

class ConversationAdapter(context: Context, data: MutableList<ChatListInfo>?) :
    BaseViewBindingQuickAdapter<ChatListInfo, NotificationItemBinding>(context, data) {
    /**
     * Assigned by the owner; while it is null, long presses do nothing.
     */
    var itemClickListener: OnItemClickListener? = null
    /**
     * While it is null, convert does not change the tag view's visibility at all.
     */
    var appTool: CommonAppTool? = null

    override fun convert(binding: NotificationItemBinding, position: Int, item: ChatListInfo) {
        ImageLoader.loadImage(
            context!!,
            item.fromUser?.avatarUri?.resolveUrl(),
            binding.avatar
        )
        binding.name.text = item.fromUser?.userName
        binding.content.text = item.content
        if (appTool != null) {
            // the official account's conversations carry a tag
            if (!appTool!!.officialUid.isEmpty()) {
                // A conversation with no sender is not the official account's.
                if (item.fromUser?.uidStr == appTool!!.officialUid) {
                    ViewUtils.show(binding.tag)
                } else {
                    ViewUtils.hide(binding.tag)
                }
            } else {
                ViewUtils.hide(binding.tag)
            }
        }
        binding.time.text = item.updateTime.formatRelativeTime()
        // A count of zero or below hides the badge, and GONE frees its space; a count of 3 shows
        // the text "3".
        if (item.unreadCount > 0) {
            binding.unreadCount.setVisibility(View.VISIBLE)
            binding.unreadCount.text = item.unreadCount.toString()
        } else {
            binding.unreadCount.setVisibility(View.GONE)
        }
        // context!! is evaluated at tap time and throws if the adapter was built without a
        // context.
        binding.root.clicks().subscribe({ unit: Unit ->
            ChatLauncher(context!!, item.fromUser).openChat()
        })
        // a long press hands the position to the listener
        binding.root.longClicks().subscribe({ unit: Unit ->
            if (itemClickListener != null) {
                itemClickListener!!.onItemClick(position)
            }
        })
    }

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup): NotificationItemBinding {
        // Passing false lets the list attach the row itself rather than the inflater.
        return NotificationItemBinding.inflate(inflater, parent, false)
    }
}

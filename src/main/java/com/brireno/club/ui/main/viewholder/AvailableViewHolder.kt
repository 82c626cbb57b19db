/*
 * Binds one FollowerBean row to its views. The views are looked up once at construction. bind then
 * fills the avatar, name and timestamp from the list entry and wires the chat button to a toast.
 */
package com.brireno.club.ui.main.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brireno.club.data.model.bean.FollowerBean
import com.brireno.club.helper.resolveUrl
import com.brireno.club.utils.DateFormatUtil
import com.brireno.club.utils.ImageLoader
import com.brireno.club.utils.ToastUtil
import com.brireno.screen.R

class AvailableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val avatarView = itemView.findViewById<ImageView>(R.id.avatar)
    private val onlineSignView = itemView.findViewById<ImageView>(R.id.online_sign)
    private val nameView = itemView.findViewById<TextView>(R.id.name)
    private val timestampView = itemView.findViewById<TextView>(R.id.timestamp)
    private val startChatButton = itemView.findViewById<TextView>(R.id.start_chat_action)

    private fun onStartChatClicked(holder: AvailableViewHolder, v: View) {
        val context = holder.itemView.context
        ToastUtil.show(context, "You guys could start chat soon, wait a moment")
    }

    fun bind(followerList: List<FollowerBean>, position: Int) {
        // position must be a valid index into followerList, or this lookup throws.
        val bean = followerList[position]
        val context = itemView.context
        ImageLoader.loadImage(context, bean.user.avatarUri.resolveUrl(), avatarView)
        nameView.text = bean.user.userName
        // Shows the date at bind time, not a value taken from the bean.
        timestampView.text = DateFormatUtil.getCurrentDateString()
        // Setting a new listener replaces the previous one, so a recycled holder keeps a single
        // handler.
        startChatButton.setOnClickListener { onStartChatClicked(this, it) }
    }

}

/*
 * Shows the selected users as a list of avatars, binding each UserBean's uid string and avatar URI
 * onto the avatar view.
 */
package com.brireno.club.ui.common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.brireno.club.data.model.bean.UserBean
import com.brireno.club.databinding.FriendSelectedListItemBinding
import com.brireno.club.helper.resolveUrl
import com.brireno.club.ui.base.recyclerview.BaseViewBindingQuickAdapter

class FriendSelectedListAdapter :
    BaseViewBindingQuickAdapter<UserBean, FriendSelectedListItemBinding>() {
    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup): FriendSelectedListItemBinding {
        return FriendSelectedListItemBinding.inflate(inflater, parent, false)
    }

    override fun convert(binding: FriendSelectedListItemBinding, position: Int, item: UserBean) {
        binding.avatar.uidStr = item.uidStr
        // The URI from the bean passes through resolveUrl before it is assigned to the avatar
        // view.
        binding.avatar.url = item.avatarUri.resolveUrl()
    }
}

/*
 * Fills list rows from SettingHelpEntity items. createViewBinding inflates one
 * ListItemSettingHelpBinding per row, and convert copies the item's sequence text, title and image
 * into it. The data list may be null when handed to the base adapter.
 */
package com.brireno.club.ui.setting.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.brireno.club.data.model.entity.SettingHelpEntity
import com.brireno.club.databinding.ListItemSettingHelpBinding
import com.brireno.club.ui.base.recyclerview.BaseViewBindingQuickAdapter

class SettingHelpPagerAdapter(context: Context, data: MutableList<SettingHelpEntity>?) :
    BaseViewBindingQuickAdapter<SettingHelpEntity, ListItemSettingHelpBinding>(context,data) {
    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ListItemSettingHelpBinding {
        // Passing false means the parent only supplies layout params, and the adapter machinery
        // attaches the row itself.
        return ListItemSettingHelpBinding.inflate(inflater,parent,false)
    }

    override fun convert(
        binding: ListItemSettingHelpBinding,
        position: Int,
        item: SettingHelpEntity
    ) {
        with(binding){
            sequence.text = item.seq
            title.text = item.title
            // resId must be a valid drawable resource ID, or setImageResource fails to load it.
            image.setImageResource(item.resId)
        }
    }
}

/*
 * Renders each ShareModelEntity as a share option row, inflating CommonShareItemBinding per row
 * and filling its icon and label from the entity's resource ids.
 */
package com.brireno.club.ui.common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.brireno.club.data.model.entity.ShareModelEntity
import com.brireno.club.databinding.CommonShareItemBinding
import com.brireno.club.ui.base.recyclerview.BaseViewBindingQuickAdapter

class CommonShareAdapter(context: Context, data: MutableList<ShareModelEntity>?) :
    BaseViewBindingQuickAdapter<ShareModelEntity, CommonShareItemBinding>(context, data) {

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup): CommonShareItemBinding {
        return CommonShareItemBinding.inflate(inflater, parent, false)
    }

    override fun convert(binding: CommonShareItemBinding, position: Int, item: ShareModelEntity) {
        binding.icon.setImageResource(item.resId)
        binding.label.setText(item.strId)
        // The whole row is clickable and runs the entity's own listener, so each share target
        // carries its own action.
        binding.root.setOnClickListener(item.mOnClickListener)
    }
}

/*
 * Binds a list of strings to recycler rows, one row per string, each shown in the topicText view
 * of a TopicBoardItemBinding row.
 */
package com.brireno.club.ui.widget.meeting.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.brireno.club.databinding.TopicBoardItemBinding
import com.brireno.club.ui.base.recyclerview.BaseViewBindingQuickAdapter

class TopicBoardAdapter(mContext: Context, value: List<String>?) :
    BaseViewBindingQuickAdapter<String, TopicBoardItemBinding>(mContext, value) {

    /**
     * Only the item string fills the row; the position plays no part in what is shown.
     */
    override fun convert(binding: TopicBoardItemBinding, position: Int, item: String) {
        binding.topicText.text = item
    }

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup): TopicBoardItemBinding {
        return TopicBoardItemBinding.inflate(inflater, parent, false)
    }
}

/*
 * Binds each PostBean into a history row: the photo loads from its resolved URL, the poster's name
 * and a relative time are set, and the tag is hidden in grid mode. Taps report the row's position
 * through onTabSelectedListener. A LoadMoreHelper is attached at construction so the list can
 * page.
 */
package com.brireno.club.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.brireno.club.data.model.bean.PostBean
import com.brireno.club.databinding.ListItemHistoryBinding
import com.brireno.club.helper.formatRelativeTime
import com.brireno.club.helper.hide
import com.brireno.club.helper.resolveUrl
import com.brireno.club.helper.show
import com.brireno.club.ui.base.recyclerview.BaseViewBindingQuickAdapter
import com.brireno.club.ui.base.recyclerview.loadmorecontrol.LoadMoreHelper
import com.brireno.club.ui.home.listeners.TabListener
import com.brireno.club.utils.ImageLoader

/**
 * 照片历史：一页一张，或三列网格（gridMode 为 true 时）只显示照片
 */
class HistoryListAdapter(context: Context, data: List<PostBean>?) :
    BaseViewBindingQuickAdapter<PostBean, ListItemHistoryBinding>(context, data) {

    var onTabSelectedListener: TabListener? = null
    /**
     * Read only inside convert, so a change affects rows bound afterwards. Rows already on screen
     * keep their tag state until they are bound again.
     */
    var gridMode = false

    init {
        loadMoreHelper = LoadMoreHelper(this)
    }

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup) =
        ListItemHistoryBinding.inflate(inflater, parent, false)

    override fun convert(binding: ListItemHistoryBinding, position: Int, item: PostBean) {
        ImageLoader.loadImage(binding.root.context, item.picture.resolveUrl(), binding.image)
        binding.name.text = item.user.userName
        binding.timestamp.text = item.createdAt.formatRelativeTime()
        if (gridMode) binding.tag.hide() else binding.tag.show()
        // The position is captured when the row is bound, so the listener gets the index the row
        // had at that moment.
        binding.root.setOnClickListener { onTabSelectedListener?.onTabSelected(position) }
    }
}

/*
 * Shows a ProfileAppreciateBean passed in the fragment's arguments. When the bottom share layout
 * reports a choice, it renders the scroll view into a bitmap and either shares it or saves it to
 * the gallery with a toast for the outcome.
 */
package com.brireno.club.ui.share.fragment

import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.brireno.club.data.model.bean.ProfileAppreciateBean
import com.brireno.club.helper.resolveUrl
import com.brireno.club.helper.saveBitmapToGallery
import com.brireno.club.ui.base.BaseFragment
import com.brireno.club.ui.base.BaseViewModel
import com.brireno.club.ui.widget.common.BottomShareLayout
import com.brireno.club.utils.ImageLoader
import com.brireno.club.utils.ShareManager
import com.brireno.club.utils.ToastUtil
import com.brireno.screen.R

/**
 * 感谢卡分享：显示感谢卡，分享到微信好友、朋友圈或保存到相册
 */
class AppreciationShareFragment : BaseFragment<BaseViewModel>(R.layout.fragment_appreciation_share) {

    override fun initView(view: View) {
        // A missing or differently typed argument gives null, which leaves the name and content
        // empty rather than failing.
        val card = arguments?.getSerializable("screen_share_appreciation_bean") as? ProfileAppreciateBean
        view.findViewById<TextView>(R.id.name).text = card?.user?.userName
        view.findViewById<TextView>(R.id.content).text = card?.thankContent
        ImageLoader.loadCircleImage(requireContext(), card?.user?.avatarUri?.resolveUrl(), view.findViewById<ImageView>(R.id.avatar))
        view.findViewById<BottomShareLayout>(R.id.share_layout).onBottomShareListener =
            BottomShareLayout.OnBottomShareListener { type ->
                val bitmap = ImageLoader.captureScrollView(view.findViewById<ScrollView>(R.id.scroll)) ?: return@OnBottomShareListener
                when (type) {
                    // Types 0 and 1 both share the image and differ only in the flag passed. Any
                    // other type saves the image, and a null result from the save selects the
                    // error hint.
                    0, 1 -> ShareManager.shareImage(activity, "appreciation${card?.id}", type == 0, bitmap)
                    else -> ToastUtil.show(requireContext(), getString(
                        if (bitmap.saveBitmapToGallery(requireContext()) == null) R.string.screen_share_save_pic_error_hint
                        else R.string.screen_share_save_pic_hint))
                }
            }
    }

    override fun initEvent() {
    }

    override fun initData() {
    }
}

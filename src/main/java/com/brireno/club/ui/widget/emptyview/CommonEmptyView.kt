/*
 * Shows a placeholder for an empty screen: an icon, a tip text and a reload action, inside a
 * RelativeLayout. Setting emptyType applies a preset tip, for some types an icon, and sets
 * canReload to show or hide the action. Afterwards, icon, tip and reloadTip can override single
 * parts. Clicking the action shows a toast and then calls onReloadListener.
 */
package com.brireno.club.ui.widget.emptyview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.brireno.club.databinding.CommonListEmptyViewBinding
import com.brireno.club.utils.ToastUtil
import com.brireno.screen.R

/**
 * 统一的空布局样式
 */
class CommonEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    /**
     * Inflated without attaching so that init can add its root as the only child; it is declared
     * before init, which uses it.
     */
    private val binding: CommonListEmptyViewBinding =
        CommonListEmptyViewBinding.inflate(LayoutInflater.from(context), this, false)

    var onReloadListener: OnReloadListener? = null

    /**
     * Property initializers do not run setters, so until one of these properties is assigned, the
     * view shows whatever the layout defines.
     */
    var emptyType: EmptyType = EmptyType.LIST
        set(value) {
            field = value
            // LIST, NETWORK and OTHER leave the icon unchanged, so an icon set by an earlier type
            // or assignment stays; only NETWORK shows the reload action.
            when (value) {
                EmptyType.LIST -> {
                    binding.tip.text = context.getString(R.string.common_list_empty_default_tip)
                    canReload = false
                }
                EmptyType.NETWORK -> {
                    binding.tip.text = context.getString(R.string.exception_connect_tip)
                    canReload = true
                }
                EmptyType.CONTACT -> {
                    binding.icon.setImageResource(R.mipmap.icon_empty_contact)
                    binding.tip.text = context.getString(R.string.common_list_empty_contact_text)
                    canReload = false
                }
                EmptyType.NOTIFICATION -> {
                    binding.icon.setImageResource(R.mipmap.icon_empty_type_recommend)
                    binding.tip.text =
                        context.getString(R.string.common_list_empty_notification_text)
                    canReload = false
                }
                EmptyType.RECOMMEND -> {
                    binding.icon.setImageResource(R.mipmap.icon_empty_type_recommend)
                    binding.tip.text = context.getString(R.string.common_recommend_empty_tip)
                    canReload = false

                }
                else -> {
                    binding.tip.text = context.getString(R.string.common_list_empty_default_tip)
                    canReload = false
                }
            }
        }

    @DrawableRes
    var icon: Int = R.mipmap.icon_empty_common
        set(value) {
            field = value
            binding.icon.setImageResource(value)
        }

    @StringRes
    var tip: Int = R.string.common_list_empty_default_tip
        set(value) {
            field = value
            binding.tip.setText(value)
        }

    @StringRes
    var reloadTip: Int = R.string.common_list_empty_action_text
        set(value) {
            field = value
            binding.action.setText(value)
        }

    var canReload: Boolean = false
        set(value) {
            field = value
            // GONE means the hidden action takes no space in the layout.
            binding.action.visibility = if (value) View.VISIBLE else View.GONE
        }

    init {
        addView(binding.root)
        bindListeners()
    }

    private fun bindListeners() {
        binding.action.setOnClickListener { onReloadClick(it) }
    }

    /**
     * The toast shows even when no listener is set; in that case nothing else happens.
     */
    private fun onReloadClick(v: View) {
        ToastUtil.showToast(context, "开始重新获取数据")
        onReloadListener?.onReload()
    }

}

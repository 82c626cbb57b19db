/*
 * Registered with DRouter under scheme "screen" and host "screenShare", this activity hosts a
 * navigation graph and opens one share fragment based on the "screen_share_type" extra: 1 opens
 * the user share screen and 2 opens the appreciation share screen. All intent extras are handed on
 * to that fragment unchanged.
 */
package com.brireno.club.ui.share

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.didi.drouter.annotation.Router
import com.brireno.club.databinding.ActivityScreenShareBinding
import com.brireno.club.ui.base.BaseActivity
import com.brireno.club.ui.base.BaseViewModel
import com.brireno.screen.R

@Router(scheme = "screen", host = "screenShare", path = "")
class ScreenShareActivity : BaseActivity<BaseViewModel>() {

    private val binding by viewBinding(ActivityScreenShareBinding::bind)
    private var shareType: Int = 1
    private lateinit var mNavController: NavController

    override fun getLayoutId(): Int {
        return R.layout.activity_screen_share
    }

    override fun initView() {
    }

    override fun initListeners() {
        mNavController = findNavController(R.id.nav_host_fragment)
        val bundle = Bundle()
        intent.extras?.let {
            bundle.putAll(it)
        }
        // Bundle.getInt returns 0 when the key is absent, so extras without "screen_share_type"
        // navigate nowhere, while no extras at all keep the default 1 and open the user share
        // screen.
        intent.extras?.let {
            shareType = it.getInt("screen_share_type")
        }
        if (shareType == 1) {
            mNavController.navigate(R.id.userShareFragment, bundle)
        } else if (shareType == 2) {
            mNavController.navigate(R.id.appreciationShareFragment, bundle)
        }
    }

    override fun initData() {
    }
}

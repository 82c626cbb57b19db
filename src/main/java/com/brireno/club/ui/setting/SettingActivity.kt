/*
 * Shows settings pages inside a navigation host, with a toolbar back button that pops within that
 * host. The click subscription is made in initView, but the controller it uses is only assigned in
 * initListeners. The controller must therefore be set before the first click arrives.
 */
package com.brireno.club.ui.setting

import androidx.navigation.NavController
import androidx.navigation.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.didi.drouter.annotation.Router
import com.jakewharton.rxbinding4.view.clicks
import com.brireno.club.databinding.ActivitySettingBinding
import com.brireno.club.helper.ViewUtils
import com.brireno.club.ui.base.BaseActivity
import com.brireno.club.ui.setting.viewmodel.SettingViewModel
import com.brireno.screen.R

@Router(scheme = "screen", host = "setting",path = "")
class SettingActivity : BaseActivity<SettingViewModel>() {
    private val binding by viewBinding(ActivitySettingBinding::bind)
    /**
     * Reading this field before initListeners assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mNavController: NavController

    override fun getLayoutId(): Int = R.layout.activity_setting

    override fun initView() {
        // Go back inside the settings graph; close the screen once its back stack is empty
        binding
            .toolbar
            .leftActionContainer
            .clicks()
            .subscribe {
                // Unlike the removal screen, these clicks are not throttled, so each tap pops one
                // destination.
                if (!mNavController.popBackStack()) finish()
            }
    }

    override fun initData() {

    }

    override fun initListeners() {
        initBars(true)
        // The lookup requires R.id.nav_host_fragment to be in activity_setting.
        mNavController = findNavController(R.id.nav_host_fragment)
        ViewUtils.invisible(binding.toolbar.searchContainer)
        ViewUtils.show(binding.toolbar.leftActionContainer)
        binding.toolbar.leftAction.setImageResource(R.mipmap.icon_back_arrow_white)
    }

}

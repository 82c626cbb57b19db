/*
 * Entry step of the removal flow, sharing the RemovalViewModel type with RemovalActivity. Its
 * action button forwards this fragment's own arguments unchanged to the confirmation destination.
 */
package com.brireno.club.ui.setting.fragment

import android.view.View
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jakewharton.rxbinding4.view.clicks
import com.brireno.club.databinding.FragmentApplyRemovalBinding
import com.brireno.club.ui.base.BaseFragment
import com.brireno.club.ui.setting.viewmodel.RemovalViewModel
import com.brireno.screen.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class ApplyRemovalFragment :
    BaseFragment<RemovalViewModel>(R.layout.fragment_apply_removal) {
    private val applyBinding by viewBinding(FragmentApplyRemovalBinding::bind)

    override fun onVisible() {
        super.onVisible()
        // This runs on every return to visibility, such as coming back from the confirmation step.
        // It reapplies this fragment's bar settings over whatever the activity or a later step
        // set.
        initTransparentBars(false,false)
    }

    override fun initData() {

    }

    override fun initView(view: View) {

    }

    override fun initEvent() {
        // Pass the received arguments on to the confirmation step
        applyBinding
            .applyRemovalAction
            .clicks()
            .throttleFirst(200,TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // When arguments is null, the confirm step receives none. The 200 ms throttle
                // keeps a double tap from navigating twice.
                findNavController().navigate(R.id.action_applyRemovalFragment_to_confirmRemovalFragment,arguments)
            }
    }
}

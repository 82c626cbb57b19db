/*
 * Hosts the removal flow in a navigation host whose graph is set at runtime from
 * nav_graph_removal, and exposes it to the router under scheme "screen" and host "removal". All
 * setup happens in initListeners. That method finds the controller, sets the graph with the
 * launching intent's extras as start arguments, styles the bars and toolbar, and wires the back
 * arrow to that same controller.
 */
package com.brireno.club.ui.setting

import android.os.Bundle
import androidx.navigation.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.didi.drouter.annotation.Router
import com.jakewharton.rxbinding4.view.clicks
import com.brireno.club.databinding.ActivityRemovalBinding
import com.brireno.club.helper.ViewUtils
import com.brireno.club.ui.base.BaseActivity
import com.brireno.club.ui.setting.viewmodel.RemovalViewModel
import com.brireno.screen.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

@Router(scheme = "screen", host = "removal", path = "")
class RemovalActivity : BaseActivity<RemovalViewModel>() {

    private val binding by viewBinding(ActivityRemovalBinding::bind)

    override fun getLayoutId(): Int = R.layout.activity_removal

    override fun initView() {

    }

    override fun initData() {

    }

    override fun initListeners() {

        // The lookup needs R.id.nav_host_fragment to be present in activity_removal. The same
        // controller instance is later captured by the back-click subscriber.
        val mNavController = findNavController(R.id.nav_host_fragment)

        // The graph must be set before the back arrow can be clicked, so that popBackStack acts on
        // the removal graph.
        controllerGraph(mNavController)

        initTransparentBars(true,false)

        ViewUtils.show(binding.toolbar.leftActionContainer)
        ViewUtils.hide(binding.toolbar.rightActionContainer)
        ViewUtils.hide(binding.toolbar.searchContainer)

        // Only the left action stays visible, and it is shown as a back arrow. Clicks are
        // throttled to the first one in any 200 ms window, so a double tap pops only once.
        binding.toolbar.leftAction.setImageResource(R.mipmap.icon_back_arrow_white)

        // Go back inside the removal flow; close the screen once its back stack is empty
        binding.toolbar.leftAction.clicks().throttleFirst(200,TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (!mNavController.popBackStack()) finish()
            }
    }

    private fun controllerGraph(mNavController: androidx.navigation.NavController) {
        mNavController.setGraph(
            R.navigation.nav_graph_removal, Bundle().apply {
                // When the intent has no extras, an empty Bundle is passed. Otherwise, every extra
                // becomes an argument of the graph's start destination.
                intent.extras?.let { putAll(it) }
            })
    }
}

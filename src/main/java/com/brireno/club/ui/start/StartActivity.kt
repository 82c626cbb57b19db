/*
 * Hosts the start navigation graph and relays activity results to the login fragments. The graph
 * is set in initListeners. Every onActivityResult is wrapped in a SinaBridgeEntity and posted to
 * the sina_login_success channel, and StartFragment passes it on to its ActivityResultHandler.
 */
package com.brireno.club.ui.start

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.brireno.club.base.EventBus
import com.brireno.club.data.model.entity.SinaBridgeEntity
import com.brireno.club.ui.base.BaseActivity
import com.brireno.club.ui.start.viewmodel.StartViewModel
import com.brireno.club.utils.InputUtil
import com.brireno.screen.R

class StartActivity : BaseActivity<StartViewModel>() {

    private lateinit var navController: NavController

    override fun getLayoutId() = R.layout.activity_start

    override fun initView() {
        // Runs once the lifecycle reaches CREATED and hides any keyboard left open.
        lifecycleScope.launchWhenCreated {
            InputUtil.hideSoftInput(this@StartActivity)
        }
    }

    override fun initListeners() {
        initNavGraph()
    }

    override fun initData() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        EventBus.instance.getLiveData("sina_login_success", SinaBridgeEntity::class.java)
            .postValue(SinaBridgeEntity(requestCode, resultCode, data))
    }

    private fun initNavGraph() {
        navController = findNavController(R.id.nav_host_fragment)
        navController.setGraph(R.navigation.nav_graph_start)
    }
}

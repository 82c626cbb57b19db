/*
 * Hosts a CommonWebFragment and sets up its toolbar from intent extras; DRouter registers the
 * class under scheme screen and host browser. All setup happens in initListeners, because initView
 * and initData are empty. It adds the fragment, applies web_title and web_toolbar_color, and then
 * either shows a throttled back button or hides the toolbar, depending on web_hide_toolbar. finish
 * adds a slide-out animation when web_disappear_from_bottom was set.
 */
package com.brireno.club.ui.common

import android.view.View
import androidx.core.content.ContextCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.didi.drouter.annotation.Router
import com.jakewharton.rxbinding4.view.clicks
import com.brireno.club.databinding.ActivityCommonWebBinding
import com.brireno.club.ui.base.BaseActivity
import com.brireno.club.ui.base.BaseViewModel
import com.brireno.club.ui.common.fragment.CommonWebFragment
import com.brireno.screen.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

@Router(scheme = "screen", host = "browser", path = "")
class CommonWebActivity : BaseActivity<BaseViewModel>() {

    override fun getLayoutId() = R.layout.activity_common_web
    private val binding by viewBinding(ActivityCommonWebBinding::bind)

    private var hideToolbar = false
    /**
     * Read from the intent in initListeners and used by finish.
     */
    private var finishFromBottom = false
    
    override fun initView() {

    }

    override fun initData() {

    }

    override fun initListeners() {

        // The fragment receives all of this activity's extras unchanged; a restored activity
        // keeps the fragment it had.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, CommonWebFragment.newInstance(intent.extras))
                .commit()
        }

        intent.getStringExtra("web_title")
            ?.let { binding.toolbar.title.text = it }

        hideToolbar = intent.getBooleanExtra("web_hide_toolbar", false)
        finishFromBottom =
            intent.getBooleanExtra("web_disappear_from_bottom", false)
        val resHex = intent.getIntExtra("web_toolbar_color", 0)
        // 0 is the default when the extra is absent, so only a positive color resource id recolors
        // the toolbar.
        if (resHex > 0) {
            binding.toolbar.container.setBackgroundColor(ContextCompat.getColor(appContext, resHex))
        }
        initBars(false, false, R.color.transparent)
        if (!hideToolbar) {
            initBars(true)
            binding.toolbar.centerTitle.visibility = View.GONE
            binding.toolbar.rightAction.visibility = View.VISIBLE
            binding.toolbar.leftAction.setImageResource(R.mipmap.icon_toolbar_back_black)
            // throttleFirst keeps only the first tap in each 200 ms window, so a quick double tap
            // calls finish once.
            binding.toolbar.leftAction.clicks().throttleFirst(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    finish()
                }
        } else {
            binding.toolbar.root.visibility = View.GONE
        }
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so that this transition replaces the default exit animation.
        if (finishFromBottom) {
            overridePendingTransition(R.anim.slide_in_top,R.anim.slide_out_bottom)
        }
    }
}

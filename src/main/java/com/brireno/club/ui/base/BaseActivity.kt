/*
 * Base for activities that share one ViewModel setup and UI behavior. onCreate creates the
 * ViewModel named by the subclass's type argument, calls the subclass hooks in a fixed order, and
 * binds the ViewModel's requestState to a lazily created loading dialog. It also configures the
 * status and navigation bars through ImmersionBar, reports resume and pause to MobclickAgent, and
 * logs lifecycle steps. Intents from onNewIntent go to an ActivityResultHandler, with this
 * activity as the WbShareCallback.
 */
package com.brireno.club.ui.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.brireno.club.data.model.entity.RequestState
import com.brireno.club.ui.widget.LoadingDialog
import com.brireno.club.ui.widget.snackbar.MySnackBar
import com.brireno.club.utils.ActivityResultHandler
import com.brireno.club.utils.LogUtil
import com.brireno.screen.R
import com.sina.weibo.sdk.common.UiError
import com.sina.weibo.sdk.share.WbShareCallback
import com.umeng.analytics.MobclickAgent
import java.lang.reflect.ParameterizedType
import java.util.Objects

abstract class BaseActivity<VM : BaseViewModel> : AppCompatActivity(), WbShareCallback {
    protected lateinit var viewModel: VM
    protected lateinit var appContext: Context

    private var loadingVisible = false
    private var snackBar: MySnackBar? = null
    private var weiboManager: ActivityResultHandler? = null
    private var loadingDialog: LoadingDialog? = null


    abstract fun getLayoutId(): Int

    abstract fun initData()

    abstract fun initView()

    abstract fun initListeners()

    private fun initVM() {
        val viewModelClass: Class<VM> = getViewModelClass()
        // A ViewModelProvider scoped to this activity returns the same instance after a
        // configuration change.
        viewModel = ViewModelProvider(this).get(viewModelClass)
        // 此处只得到 addObserver 的函数引用而未调用，不会注册观察者
        viewModel.let { lifecycle::addObserver }
    }

    /**
     * Reads the first type argument of the direct superclass, so a class declared as A :
     * BaseActivity<B>() yields B's Class. A class that extends such a subclass instead has a plain
     * Class as its superclass and fails the cast to ParameterizedType.
     */
    private fun getViewModelClass(): Class<VM> {
        val type = Objects.requireNonNull(javaClass.genericSuperclass) as ParameterizedType
        return Objects.requireNonNull(
            type
                .actualTypeArguments[0]
        ) as Class<VM>
    }

    open fun overrideTransitionAnimation() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    /**
     * Call this only after onCreate has set appContext, which the navigation-mode check reads.
     * With showTitleBar, the layout must contain a view with id toolbar.
     */
    protected fun initBars(
        showTitleBar: Boolean, darkStatusFont: Boolean = true,
        @ColorRes navigationColor: Int = R.color.white,
        enableKeyboard: Boolean = false
    ) {
        val barsBuilder = ImmersionBar.with(this)
        if (showTitleBar)
            barsBuilder.titleBar(R.id.toolbar)

        if (darkStatusFont)
            barsBuilder.statusBarDarkFont(true, 0.2f)

        if (Settings.Global.getInt(appContext.contentResolver, "force_fsg_nav_bar", 0) != 0) {
            // 手势导航模式 隐藏虚拟按键
            barsBuilder.transparentNavigationBar()
            barsBuilder.fullScreen(false)
        } else {
            barsBuilder.navigationBarColor(navigationColor)
            barsBuilder.navigationBarDarkIcon(true, 0.2f)
        }
        if (enableKeyboard) {
            barsBuilder.keyboardEnable(true)
        }
        barsBuilder.init()
    }

    protected fun initTransparentBars(showTitleBar: Boolean, darkStatusFont: Boolean) {
        val barsBuilder = ImmersionBar.with(this)
        if (showTitleBar)
            barsBuilder.titleBar(R.id.toolbar)
        if (darkStatusFont)
            barsBuilder.statusBarDarkFont(true, 0.2f)
        // 隐藏虚拟按键
        barsBuilder.transparentNavigationBar()

        barsBuilder.init()
    }

    override fun onBackPressed() {
        // The transition is overridden after super so that it applies to the closing animation of
        // this activity.
        super.onBackPressed()
        overrideTransitionAnimation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appContext = this
        weiboManager = ActivityResultHandler(this)
        initVM()
        // initData runs before setContentView, so it must not look up views; initListeners then
        // runs before initView.
        initData()
        val rootGroup = findViewById<ViewGroup>(android.R.id.content).rootView as ViewGroup
        setContentView(getLayoutId())
        initListeners()
        initView()

        // Observed with this activity as owner, so updates stop after it is destroyed. Loading
        // shows the dialog, and every other state hides it.
        viewModel.requestState.observe(this) { state ->
            when (state) {
                is RequestState.Loading -> {
                    showLoading()
                }
                else -> {
                    hideLoading()
                }
            }
        }
    }

    override fun onDestroy() {
        LogUtil.info("talku_app_path", javaClass.simpleName + " onDestroy")
        // The snack bar and the dialog are both dismissed and dropped so they do not outlive this
        // activity's window.
        if (snackBar != null && snackBar!!.isShown()) {
            if (snackBar != null) {
                snackBar!!.dismiss()
            }
            snackBar = null
        }
        if (loadingDialog != null) {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LogUtil.info("talku_third_party", "onNewIntent.mSinaWeiboManager: $weiboManager")
        // weiboManager is created in onCreate, and again in onRestoreInstanceState.
        if (weiboManager != null) {
            weiboManager?.handleResponse(intent, this)
        }
    }

    override fun onPause() {
        LogUtil.info("talku_app_path", javaClass.simpleName + " onPause")
        MobclickAgent.onPause(this)
        super.onPause()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        LogUtil.info("talku_third_party", "onRestoreInstanceState, mSinaWeiboManager = $weiboManager")
        weiboManager = ActivityResultHandler(this)
    }

    override fun onResume() {
        LogUtil.info("talku_app_path", javaClass.simpleName + " onResume")
        MobclickAgent.onResume(this)
        super.onResume()
    }

    override fun onStop() {
        LogUtil.info("talku_app_path", javaClass.simpleName + " onStop")
        super.onStop()
    }

    /**
     * These WbShareCallback methods are empty; subclasses can override them to react to share
     * results.
     */
    override fun onComplete() {
    }

    override fun onError(error: UiError?) {
    }

    override fun onCancel() {
    }

    /**
     * Acts only while loadingVisible is true, and dismisses the dialog only if it is showing.
     */
    private fun hideLoading() {
        val concreteName = javaClass.simpleName
        if (loadingVisible) {
            val dialog = loadingDialog
            dialog?.dismissIfShowing()
            LogUtil.d("talku_", "$concreteName is now hide loading")
        }
    }

    /**
     * Acts only while loadingVisible is true. The dialog is created on first use, reused
     * afterwards, and shown only when it is not already showing.
     */
    private fun showLoading() {
        val concreteName = javaClass.simpleName
        if (loadingVisible) {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(this)
                loadingDialog!!.show()
            } else if (!loadingDialog!!.isShowing) {
                loadingDialog?.show()
            }
            LogUtil.d("talku_", "$concreteName is now show loading")
        }
    }
}

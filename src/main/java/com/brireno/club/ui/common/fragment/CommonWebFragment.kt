/*
 * Shows a web page in a WebView that the fragment builds itself and adds to the layout's
 * container. initView reads the URL and target page from the arguments, creates and configures the
 * WebView, and registers the JavaScript bridge under "proclubCommon". It then either restores the
 * saved history or loads the URL. Visibility changes call the page's onPageShow and onPageHide
 * functions. onDestroyView detaches and destroys the WebView before releasing the bridge. The back
 * key walks the page history and finishes the activity once no earlier page is left.
 */
package com.brireno.club.ui.common.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brireno.club.base.EventBus
import com.brireno.club.base.TalkUApplication
import com.brireno.club.constants.ServerUrls
import com.brireno.club.data.model.entity.WebParamEntity
import com.brireno.club.databinding.FragmentCommonWebBinding
import com.brireno.club.ui.base.BaseFragment
import com.brireno.club.ui.base.RedPointManager
import com.brireno.club.ui.main.viewmodel.MainViewModel
import com.brireno.club.utils.InputUtil
import com.brireno.club.utils.LogUtil
import com.brireno.club.utils.ToastUtil
import com.brireno.club.webbridge.WebBridge
import com.brireno.screen.R

class CommonWebFragment : BaseFragment<MainViewModel>(
    R.layout.fragment_common_web
) {
    /**
     * The binding is built from requireView, so it is usable only while the fragment has a view,
     * from initView up to onDestroyView.
     */
    private val webBinding: FragmentCommonWebBinding by viewBinding { fragment: Fragment ->
        FragmentCommonWebBinding.bind(
            fragment.requireView()
        )
    }
    private var webView: WebView? = null
    private var jsBridge: WebBridge? = null
    private var webParam: WebParamEntity? = null
    private var url: String = ""
    /**
     * Read from "web_to_page" and defaults to -1. After a page finishes loading, 0 clears the
     * primary red point and 4 moves focus into the WebView.
     */
    private var targetPage: Int = -1
    private var savedState: Bundle? = null

    companion object Factory {
        @JvmStatic
        fun newInstance(args: Bundle?) = CommonWebFragment().apply {
            arguments = Bundle().apply {
                args?.let {
                    putAll(args)
                }
            }
        }
    }

    private fun destroyWebView() {
        // The view is removed from the container before it is destroyed. Nulling the field
        // afterwards turns later executeJavascript and onSaveInstanceState calls into no-ops.
        webBinding.container.removeView(webView)
        webView?.run {
            clearHistory()
            stopLoading()
            clearCache(true)
            destroy()
            webView = null
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun setupWebView() {
        WebView.setWebContentsDebuggingEnabled(false)
        webView!!.settings.apply {
            // Appends the tag to the WebView's default user agent instead of replacing it.
            userAgentString += ServerUrls.talkuTag
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            useWideViewPort = true
            mediaPlaybackRequiresUserGesture = true
            allowFileAccess =
                true //Enable to read files from file: URLs, default is "file://" scheme. true允许读取本地文件
            allowFileAccessFromFileURLs =
                false //JavaScript in a file page reads no other file: URLs.
            allowUniversalAccessFromFileURLs = false //A file page's scripts reach no other origin.
            mediaPlaybackRequiresUserGesture = true
            javaScriptCanOpenWindowsAutomatically = true
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        webView?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(webView: WebView?, url: String?) {
                super.onPageFinished(webView, url)
                if (targetPage == 0) {
                    RedPointManager.instance.setPrimaryRedPoint(false)
                }
                if (targetPage == 4) {
                    webView?.requestFocus()
                    // The keyboard is hidden only when the URL is non-null and lacks "filter=1". A
                    // URL containing "filter=1" keeps it, and a null URL gives null rather than
                    // false, so it also keeps it.
                    if (url?.contains("filter=1") == false) {
                        InputUtil.hideKeyboard(requireActivity())
                    }
                }
            }
        }

        webView?.webChromeClient = CommonWebChromeClient()
        // Only ACTION_DOWN of the back key is consumed. The matching ACTION_UP and every other key
        // return false and reach the default handling.
        webView?.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (webView?.canGoBack() == true) {
                        webView?.goBack()
                        return@setOnKeyListener true
                    } else {
                        requireActivity().finish()
                        return@setOnKeyListener true
                    }
                }
            }
            return@setOnKeyListener false
        }

        // The bridge is built after the WebView exists and receives both the activity and the
        // WebView.
        jsBridge = WebBridge(requireActivity(), webView)
        webView?.addJavascriptInterface(jsBridge!!, "proclubCommon")
    }

    /**
     * 根据状态加载URL
     */
    private fun loadUrlOrRestore(savedInstance: Bundle?, proxyUrl: Int) {
        // restoreState returns null when the saved bundle holds no WebView state. Both that case
        // and a missing bundle fall back to loading the URL, and an empty URL shows the crash
        // toast instead.
        val webBackForwardList =
            savedInstance?.let { webView?.restoreState(savedInstance) }
        if (webBackForwardList == null) {
            if (!TextUtils.isEmpty(url)) {
                LogUtil.logVerbose("talku_web_view", "url is : $url")
                webView?.loadUrl(url)

            } else {
                ToastUtil.showToast(requireContext(), getString(R.string.crash_info))
            }
        }
    }

    private fun executeJavascript(script: String) {
        val scriptString = "javascript:$script"
        // This does nothing once webView is null, for example after destroyWebView. A null
        // callback discards the script's result.
        webView?.evaluateJavascript(scriptString, null)
    }

    override fun initData() {
        // The observer is tied to this fragment's lifecycle and keeps only the most recent
        // WebParamEntity.
        EventBus.instance.getLiveData("show_home_guide_view", WebParamEntity::class.java)
            .observe(this) {
                this.webParam = it
            }
    }

    override fun onVisible() {
        super.onVisible()
        // Runs the page's onPageShow function each time the fragment becomes visible.
        executeJavascript("onPageShow()")
    }

    override fun onInvisible() {
        super.onInvisible()
        executeJavascript("onPageHide()")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        destroyWebView()
        jsBridge?.release()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes the WebView history into outState, which later reaches initView through
        // savedState and loadUrlOrRestore.
        webView?.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Kept for initView, which restores the page from it.
        savedState = savedInstanceState
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        initImmersionBar(false)
        arguments?.run {
            url = getString("web_url", "")
            targetPage = getInt("web_to_page", -1)
            LogUtil.logVerbose("talku_web_view", "this is url $url")

        }
        // Created from the application object instead of the fragment's context, with a
        // transparent background, and sized to fill the container.
        webView = WebView(TalkUApplication.application)
        webView?.setBackgroundColor(
            ResourcesCompat.getColor(
                resources,
                R.color.transparent,
                null
            )
        )
        webBinding.container.addView(
            webView,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
        setupWebView()
        // The saved state or URL is applied only after setupWebView, so loading already has the
        // clients, settings and bridge in place.
        loadUrlOrRestore(savedState, 0)
    }

    override fun initEvent() {

    }

    /**
     * Adds no overrides, so the default WebChromeClient behaviour applies.
     */
    class CommonWebChromeClient : WebChromeClient() {

    }

}

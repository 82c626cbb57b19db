/*
 * Base for JavaScript bridges that holds the context and web view and sends script back into the
 * page. evaluateJs posts the script to the web view's thread, where the companion helper logs and
 * runs it.
 */
package com.brireno.club.webbridge

import android.content.Context
import android.webkit.WebView
import com.brireno.club.utils.LogUtil
import com.brireno.club.utils.ToastUtil
import com.brireno.screen.R

open class BaseWebBridge(protected val context: Context, protected val webView: WebView?) {

    fun release() = Unit

    /** Runs [js] on the web view's thread, or shows an error toast when there is no web view. */
    protected fun evaluateJs(js: String) {
        val posted = webView?.post { evaluateOnWebView(js, this) }
        // posted is null only when there is no web view; a false result from post shows no toast.
        if (posted == null) {
            ToastUtil.show(context, context.getString(R.string.crash_info))
        }
    }

    companion object {
        private fun evaluateOnWebView(js: String, bridge: BaseWebBridge) {
            LogUtil.log("talku_", "runJS:$js")
            bridge.webView?.evaluateJavascript(js, null)
        }
    }
}

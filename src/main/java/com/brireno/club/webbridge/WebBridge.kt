/*
 * Receives calls from page script and turns them into native actions: routing, sharing, sending
 * SMS, closing the screen and posting events to other screens. Most methods take a JSON string,
 * normalize it and parse it into one WebParamEntity whose fields differ per call. Methods that
 * answer the page call the function named by cbname through evaluateJs, passing the result as one
 * single-quoted string.
 */
package com.brireno.club.webbridge

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.didi.drouter.api.DRouter
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.brireno.club.base.BasicDataManager
import com.brireno.club.base.EventBus
import com.brireno.club.base.TalkUApplication
import com.brireno.club.constants.AppConfig
import com.brireno.club.data.model.entity.SafeAreaEntity
import com.brireno.club.data.model.entity.WebParamEntity
import com.brireno.club.helper.buildScreenUrl
import com.brireno.club.helper.dpToPx
import com.brireno.club.helper.normalizeJsonString
import com.brireno.club.navigation.WebLauncher
import com.brireno.club.ui.main.MainActivity
import com.brireno.club.utils.LogUtil
import com.brireno.club.utils.SPUtil
import com.brireno.club.utils.ShareManager
import com.brireno.screen.R

/**
 * JavaScript interface exposed to the app's web pages.
 */
class WebBridge(context: Context, webView: WebView?): BaseWebBridge(context, webView) {

    /**
     * Script calls arrive off the main thread, which is why answers go through evaluateJs and its
     * post. This method reports three dp values as pixels: (20, 10, 56) on notched screens and
     * (10, 0, 56) otherwise.
     */
    @JavascriptInterface
    fun getSafeArea(params: String) {
        val entity = Gson().fromJson(params.normalizeJsonString(), WebParamEntity::class.java)
        val safeArea = if (ImmersionBar.hasNotchScreen(context as Activity)) {
            SafeAreaEntity(dpToPx(20),dpToPx(10),dpToPx(56))
        } else {
            SafeAreaEntity(dpToPx(10),dpToPx(0),dpToPx(56))
        }
        LogUtil.logObject("talku_web_view", safeArea)
        evaluateJs("javascript:${entity.cbname}('${Gson().toJson(safeArea)}')")
    }

    @JavascriptInterface
    fun getVersion(params: String) {
        val entity = Gson().fromJson(params.normalizeJsonString(), WebParamEntity::class.java)
        // Replies with the app's version name through the page's callback.
        evaluateJs("javascript:${entity.cbname}('${AppConfig.versionName}')")
    }

    /**
     * When MainActivity is not active, this opens the main screen instead of finishing; otherwise
     * it finishes the activity hosting this bridge.
     */
    @JavascriptInterface
    fun onRequestClose() {
        if (!MainActivity.isActive()) {
            TalkUApplication.application.openMainActivity()
        } else {
            (context as Activity).finish()
        }
    }

    @JavascriptInterface
    fun onRequestSendSms(params: String) {
        val entity = Gson().fromJson(params.normalizeJsonString(), WebParamEntity::class.java)
        // SENDTO with an smsto: address opens the messaging app addressed to entity.mobile, with
        // the invite text filled in but not sent.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("smsto:${entity.mobile}")
        intent.putExtra("sms_body", entity.inviteSms)
        context.startActivity(intent)
    }

    @JavascriptInterface
    fun onRequestWeChatShare(params: String) {
        val entity = Gson().fromJson(params.normalizeJsonString(), WebParamEntity::class.java)
        // The square app logo is decoded on every call and passed along with the page details.
        val bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.icon_logo_square)
        ShareManager.shareWebpage(
            context as Activity,
            entity.shareType,
            entity.shareUrl,
            entity.shareTitle.toString(),
            entity.shareDescription.toString(),
            bitmap
        )
    }

    @JavascriptInterface
    fun onRouteTo(params: String) {
        val entity = Gson().fromJson(params.normalizeJsonString(), WebParamEntity::class.java)
        LogUtil.log("talku_web_view", "this is targetUrl $entity")
        // Only http and https addresses open in a new web screen, with its toolbar hidden; any
        // other string, such as a screen path, is handed to DRouter as a route.
        if (entity.url.startsWith("http://") || entity.url.startsWith("https://")) {
            val launcher = WebLauncher(context)
            launcher.setUrl(entity.url)
            launcher.setHideToolbar(true)
            launcher.open()
        } else {
            DRouter.build(entity.url).start()
        }
    }

    @JavascriptInterface
    fun onShowFillInfoDialog() {
        // Reads the same profile_complete flag as ProfileInterceptor, so a complete profile makes
        // this call do nothing.
        val isComplete = SPUtil.getBoolean("profile_complete", false)
        if (isComplete) {
            return
        }
        DRouter.build("completion".buildScreenUrl()).start(context)
    }

    @JavascriptInterface
    fun onShowGuideView(params: String) {
        // The guide flag defaults to true, so the event is posted until that preference is stored
        // as false.
        if (BasicDataManager.getPrefBoolean(context, "key_show_homepage_guide", true)) {
            val entity = Gson().fromJson(params.normalizeJsonString(), WebParamEntity::class.java)
            LogUtil.logObject("talku_web_view", entity)
            EventBus.instance.getLiveData("show_home_guide_view", WebParamEntity::class.java)
                .postValue(entity)
        }
    }

    @JavascriptInterface
    fun onShowLikePopWindow(params: String) {
        val entity = Gson().fromJson(params.normalizeJsonString(), WebParamEntity::class.java)
        LogUtil.log("talku_web_view", "this is likeUidStr ${entity.likeUidStr}")
        // Posts only the likeUidStr value under the show_like_popup key.
        EventBus.instance.getLiveData("show_like_popup", String::class.java)
            .postValue(entity.likeUidStr)
    }

    @JavascriptInterface
    fun setTabbarIsHidden(params: String) {
        val entity = Gson().fromJson(params.normalizeJsonString(), WebParamEntity::class.java)
        LogUtil.logObject("talku_web_view", entity)
        // The flag integer is passed through unchanged under main_bottom_tab_hide; its meaning is
        // left to whoever reads that key.
        EventBus.instance.getLiveData("main_bottom_tab_hide", Int::class.java)
            .postValue(entity.flag)
    }

    @JavascriptInterface
    fun shareThankCard(params: String) {
        val entity = Gson().fromJson(params.normalizeJsonString(), WebParamEntity::class.java)
        // Nothing happens when thankCardModelStr is null; otherwise the card string opens the
        // share screen with share type 2.
        entity.thankCardModelStr?.let {
            DRouter.build("screenShare".buildScreenUrl())
                .putExtra("screen_share_type", 2)
                .putExtra("screen_share_appreciation_bean", it)
                .start()
        }
    }

    @JavascriptInterface
    fun shareToMiniProgram(params: String) {
        val entity = Gson().fromJson(params.normalizeJsonString(), WebParamEntity::class.java)
        // Passes every mini program field from the page to ShareManager as parsed.
        ShareManager.shareMiniProgram(
            context,
            entity.webPageUrl,
            entity.userName,
            entity.path,
            entity.title,
            entity.desc,
            entity.picUrl,
            entity.withShareTicket,
            entity.miniProgramType
        )
    }

    @JavascriptInterface
    fun shareTwineRoomToFriends(params: String) {
        val entity = Gson().fromJson(params.normalizeJsonString(), WebParamEntity::class.java)
        // Without roomIdStr nothing opens; with it, the friend screen gets in-app share type 5 and
        // the room id.
        entity.roomIdStr?.let {
            DRouter.build("friend".buildScreenUrl())
                .putExtra("in_app_share_type", 5)
                .putExtra("roomId", it)
                .start(context)
        }
    }

    @JavascriptInterface
    fun showTwineRoom(params: String) {
        val entity = Gson().fromJson(params.normalizeJsonString(), WebParamEntity::class.java)
        // Opens the quick screen for the given room, and does nothing when roomIdStr is null.
        entity.roomIdStr?.let {
            DRouter.build("quick".buildScreenUrl())
                .putExtra("roomId", it)
                .start(context)
        }
    }

    @JavascriptInterface
    fun tabbarIsHidden(params: String) {
        val entity = Gson().fromJson(params.normalizeJsonString(), WebParamEntity::class.java)
        // Answers the page with MainActivity's current tab state, turned into text inside the
        // quoted callback argument.
        evaluateJs("javascript:${entity.cbname}('${MainActivity.currentTabState()}')")
    }
}

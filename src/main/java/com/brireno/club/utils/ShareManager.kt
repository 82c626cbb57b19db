/*
 * Builds WeChat share requests through the Open SDK for mini-program cards, images, web pages and
 * prebuilt media messages. Each public method wraps its content in a WXMediaMessage and puts it in
 * a SendMessageToWX.Req with a time-based transaction id and a session or timeline scene. The
 * request is sent through a newly created IWXAPI. shareToWechat, shareWebpage and shareToTimeline
 * go through sendToWechat, which checks that WeChat is installed and then records the caller's
 * mode in LoginState. shareMiniProgram and shareImage send directly, without that check.
 */
package com.brireno.club.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.Toast
import com.brireno.club.constants.LoginState
import com.brireno.screen.R
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 分享相关操作工具类
 */
object ShareManager {

    /**
     * 把当前系统时间添加到字符串的尾部
     */
    private fun appendTimestamp(str: String?): String {
        // Appends the current millisecond count, so "miniProgram" becomes "miniProgram" followed
        // by digits and requests in different milliseconds get distinct ids; null yields just the
        // digits.
        return if (str != null) str + System.currentTimeMillis() else System.currentTimeMillis().toString()
    }

    /**
     * 构造分享卡片缩略图
     */
    private fun buildThumbnail(context: Context): ByteArray {
        val sourceBitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.icon_logo)
        // The logo is scaled to a fixed 300x241 before encoding.
        val resizedBitmap = Bitmap.createScaledBitmap(sourceBitmap, 300, 241, true);
        val buffer = ImageLoader.bitmapToBytes(resizedBitmap,false)
        // The recycle comes only after encoding, because createScaledBitmap can return the source
        // itself when its size already matches.
        sourceBitmap.recycle()
        return buffer
    }

    /**
     * 构造网页分享消息
     */
    private fun buildWebpageMessage(
        shareUrl: String,
        title: String?,
        content: String?,
        shareBitmap: Bitmap
    ): WXMediaMessage {
        val webpage = WXWebpageObject()
        webpage.webpageUrl = shareUrl
        val msg = WXMediaMessage(webpage)
        msg.title = title
        msg.description = content
        // The caller's bitmap is encoded as the thumbnail at its full size; nothing scales it
        // here.
        msg.thumbData = ImageLoader.bitmapToBytes(shareBitmap, false)
        return msg
    }

    /**
     * 分享小程序
     *
     * @param webpageUrl 不支持小程序时要打开的网页地址
     * @param userName 小程序的原始id
     * @param path 小程序路径
     * @param title 小程序卡片标题
     * @param subTitle 小程序卡片二级文字
     * @param miniType 小程序类型
     */
    fun shareMiniProgram(context: Context, webpageUrl: String?, userName: String?, path: String?, title: String?, subTitle: String?, borderDesign: String?, borderDesignHigh: Boolean?, miniType: Int) {
        val miniProgramObj = WXMiniProgramObject().apply {
            // A null or empty URL falls back to a fixed address, so the object always carries one.
            if (!webpageUrl.isNullOrEmpty()) {
                this.webpageUrl = webpageUrl
            } else {
                this.webpageUrl = "https://app.example"
            }
            miniprogramType = miniType
            // 小程序原始id,需正确配置
            this.userName = userName
            // 小程序页面路径
            this.path = path
        }
        //用WXMiniProgramObject对象初始化一个WXMediaMessage对象
        val msg = WXMediaMessage(miniProgramObj).apply {
            // 小程序消息title
            this.title = title

            // 小程序消息描述
            this.description = subTitle

            // 小程序消息封面图片
            thumbData = buildThumbnail(context)
        }
        //构造一个Req
        val req = SendMessageToWX.Req().apply {
            transaction = appendTimestamp("miniProgram")
            message = msg
            scene = SendMessageToWX.Req.WXSceneSession  // 目前支持会话
        }
        //调用api接口发送数据到微信
        WXAPIFactory.createWXAPI(
            context,
            "YOUR_WECHAT_APP_ID"
        ).run {
            // The app is registered with the same id before the request is sent.
            registerApp("YOUR_WECHAT_APP_ID")
            sendReq(req)
        }
    }


    /**
     * 分享图片到微信
     */
    fun shareImage(
        activity: Activity?,
        transaction: String,
        toSession: Boolean,
        bitmap: Bitmap
    ) {
        val api = WXAPIFactory.createWXAPI(
            activity,
            "YOUR_WECHAT_APP_ID"
        )

        val imgObj = WXImageObject(bitmap)

        val msg = WXMediaMessage()
        msg.mediaObject = imgObj

        // The thumbnail has to be scaled before the recycle on the next line, which leaves the
        // caller's bitmap unusable afterwards.
        val thumbBmp =
            Bitmap.createScaledBitmap(bitmap, 200, 200, true)
        bitmap.recycle()
        msg.thumbData = ImageLoader.bitmapToBytes(thumbBmp, false)

        val req = SendMessageToWX.Req()
        // The caller's prefix plus the current milliseconds, the same scheme as appendTimestamp.
        req.transaction = transaction + System.currentTimeMillis()
        req.message = msg
        //scene选择发送到会话或朋友圈
        req.scene = if (toSession)
            SendMessageToWX.Req.WXSceneSession
        else
            SendMessageToWX.Req.WXSceneTimeline
        api.sendReq(req)
    }

    /**
     * 分享到微信好友
     */
    fun shareToWechat(
        activity: Activity,
        mode: Int,
        mediaMessage: WXMediaMessage
    ) {
        sendToWechat(activity, true, mode, mediaMessage)
    }

    /**
     * 分享网页到微信好友
     */
    fun shareWebpage(
        activity: Activity,
        mode: Int,
        shareUrl: String,
        shareTitle: String,
        shareContent: String,
        shareBitmap: Bitmap
    ) {
        // Always sent to a chat session; the mode is passed on unchanged.
        val msg = buildWebpageMessage(shareUrl, shareTitle, shareContent, shareBitmap)
        sendToWechat(activity, true, mode, msg)
    }

    /**
     * 分享网页或图片到微信朋友圈
     */
    fun shareToTimeline(
        activity: Activity,
        mode: Int,
        mediaMessage: WXMediaMessage
    ) {
        sendToWechat(activity, false, mode, mediaMessage)
    }

    /**
     * 发送分享数据到微信
     */
    private fun sendToWechat(
        activity: Activity,
        targetSession: Boolean,
        mode: Int,
        msg: WXMediaMessage
    ) {
        val api = WXAPIFactory.createWXAPI(
            activity,
            "YOUR_WECHAT_APP_ID"
        )
        api.registerApp("YOUR_WECHAT_APP_ID")
        // When WeChat is missing, a toast is posted to the main thread through MainScope, nothing
        // is sent, and LoginState.mode keeps its old value.
        if (!api.isWXAppInstalled) {
            MainScope().launch { Toast.makeText(activity, "微信未安装", Toast.LENGTH_SHORT).show() }
            return
        }
        val req = SendMessageToWX.Req()
        // 用于区分同一个onResp的不同Req
        req.transaction = System.currentTimeMillis().toString()
        req.message = msg
        if (targetSession)
            req.scene = SendMessageToWX.Req.WXSceneSession
        else
            req.scene = SendMessageToWX.Req.WXSceneTimeline
        api.sendReq(req)
        // The mode is recorded only on the path that actually sends, after sendReq returns.
        LoginState.mode = mode

    }

}

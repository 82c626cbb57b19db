/*
 * Requests a one-tap login token from the Umeng verify SDK and reports the outcome to a
 * VerifyResultListener. A token arrives wrapped in a RegistrationEntity, and a failure arrives as
 * a ThirdLoginErrorEntity.
 */
package com.brireno.club.utils

import androidx.fragment.app.Fragment
import com.brireno.club.data.model.entity.RegistrationEntity
import com.brireno.club.data.model.entity.ThirdLoginErrorEntity
import com.brireno.club.ui.widget.verify.VerifyResultListener
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMTokenResultListener

/**
 * 本机号码认证：运营商校验本机号码，得到的 token 交给登录
 */
class PhoneVerifyHelper(private val fragment: Fragment) {

    private var listener: VerifyResultListener? = null
    private var verifyType = -1

    /**
     * Built when the helper is constructed; it calls requireContext, so the fragment must already
     * be attached at that point.
     */
    private val verifyHelper = UMVerifyHelper.getInstance(fragment.requireContext(), object : UMTokenResultListener {
        override fun onTokenSuccess(token: String) {
            listener?.onRegistered(RegistrationEntity().apply { umengToken = token })
        }

        override fun onTokenFailed(message: String) {
            // The error carries code -1, the SDK message and verifyType as text. verifyType stays
            // -1 when init was never called.
            listener?.onThirdLoginError(ThirdLoginErrorEntity("-1", message, verifyType.toString(), "umeng"))
        }
    })

    /** verifyType: 0 微信登录后绑定，3 微博登录后绑定，其他为手机号登录 */
    fun init(type: Int) {
        verifyType = type
    }

    fun setListener(listener: VerifyResultListener) {
        this.listener = listener
    }

    /** 第三方登录后校验本机号码 */
    fun showWechatVerify() = verifyHelper.getLoginToken(fragment.requireContext(), TIMEOUT)

    /** 直接用本机号码登录 */
    fun showCodeVerify() = verifyHelper.getLoginToken(fragment.requireContext(), TIMEOUT)

    fun dismiss() = verifyHelper.quitLoginPage()

    companion object {
        private const val TIMEOUT = 5000
    }
}

/*
 * Runs the phone verification step that follows a login choice and turns its result into a login
 * request. initView hands the verify type to PhoneVerifyHelper; when it reports a registration, a
 * multipart form is built from the stored third-party identity, the token and any saved inviter
 * id, and sent through userLogin. initData observes inviteLoginResult, stores the user and token,
 * and routes onward.
 */
package com.brireno.club.ui.start

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.brireno.club.base.BasicDataManager
import com.brireno.club.constants.LoginState
import com.brireno.club.constants.UserSession
import com.brireno.club.data.model.entity.RegistrationEntity
import com.brireno.club.data.model.entity.ThirdLoginErrorEntity
import com.brireno.club.ui.base.BaseFragment
import com.brireno.club.ui.start.viewmodel.StartViewModel
import com.brireno.club.ui.widget.verify.VerifyResultListener
import com.brireno.club.utils.LogUtil
import com.brireno.club.utils.PhoneVerifyHelper
import com.brireno.club.utils.SPUtil
import com.brireno.screen.R
import okhttp3.MultipartBody

class PhoneVerifyFragment : BaseFragment<StartViewModel>(R.layout.fragment_phone_verify) {
    private var verifyHelper: PhoneVerifyHelper? = null
    /**
     * The default of 2 selects the code-verify branch below. It is replaced whenever arguments
     * exist, and Bundle.getInt returns 0 for a missing key.
     */
    private var verifyType = 2

    override fun onDestroyView() {
        super.onDestroyView()
        // LiveData hands its last value to each new observer. Posting null, which the observer in
        // initData ignores, stops a recreated view from navigating again on an old result.
        viewModel.inviteLoginResult.postValue(null)
    }

    override fun initView(v: View) {
        arguments?.apply {
            verifyType = getInt("phone_verify_type")
        }
        initImmersionBar(false)
        LogUtil.i("talku_third_party", LoginState.avatarUrl ?: "")
        verifyHelper = PhoneVerifyHelper(this)
        verifyHelper?.init(verifyType)
        verifyHelper?.setListener(object : VerifyResultListener {
            override fun onRegistered(info: RegistrationEntity) {
                LogUtil.i("talku_third_party", "registration info is ${Gson().toJson(info)}")
                val formBuilder = MultipartBody.Builder()
                formBuilder.setType(MultipartBody.FORM)
                // Type 0 adds the union id and nickname from LoginState, and type 3 adds the open
                // id and nickname from UserSession. Null fields are left out, and any other type
                // sends only the token and the invite id.
                when (verifyType) {
                    // WeChat login
                    0 -> {
                        LoginState.run {
                            unionId?.apply { formBuilder.addFormDataPart("wxUnionid", this) }
                            nickName?.apply { formBuilder.addFormDataPart("nickName", this) }
                        }
                    }
                    // Weibo login
                    3 -> {
                        UserSession.run {
                            openId?.apply { formBuilder.addFormDataPart("sinaOpenId", this) }
                            nickName?.apply { formBuilder.addFormDataPart("nickName", this) }
                        }
                    }
                    else -> {}
                }
                info.umengToken?.apply { formBuilder.addFormDataPart("umengToken", this) }
                //获取第三方登录邀请参数
                SPUtil.getString("key_inviter_uid_str", "").let {
                    if (it.isNotEmpty()) {
                        formBuilder.addFormDataPart("inviteUidStr", it)
                    }
                }
                viewModel.userLogin(formBuilder.build(), type = 2)
            }

            override fun onThirdLoginError(error: ThirdLoginErrorEntity) {

            }
        })
        // Types 0 and 3 open the third-party verify dialog, and every other type opens the code
        // verify dialog.
        when (verifyType) {
            0, 3 -> {
                verifyHelper?.showWechatVerify()
            }
            else -> verifyHelper?.showCodeVerify()
        }
    }

    override fun initEvent() {
    }

    override fun initData() {
        viewModel.inviteLoginResult.observe(this) {
            it?.let {
                LogUtil.e("talku_", it)
                verifyHelper!!.dismiss()
                BasicDataManager.saveLoginUser(it.user)
                SPUtil.run {
                    putInt("invite_status", it.status)
                    putString("key_access_token", it.accessToken)
                }
                // A positive status goes straight to the main activity and closes this one. Zero
                // or below opens the welcome step with the status plus this fragment's arguments,
                // and those arguments carry phone_verify_type on to WelcomeFragment.
                if (it.status > 0) {
                    findNavController().navigate(R.id.mainActivity)
                    activity?.finish()
                } else {
                    findNavController().navigate(R.id.welcomeAction, Bundle().apply {
                        putInt("start_welcome_type", it.status)
                        arguments?.let { args ->
                            putAll(args)
                        }
                    })
                }

            }
        }
    }
}

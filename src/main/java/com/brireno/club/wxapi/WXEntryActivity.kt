/*
 * Serves as the activity that the WeChat open SDK calls back into. initView builds the IWXAPI and
 * passes the launching intent to handleIntent, which dispatches to onReq for messages opened from
 * WeChat and to onResp for results of requests this app sent. onNewIntent repeats this when an
 * existing instance is reused. Auth codes go out through EventBus live data, share results become
 * toasts and mini-program results are logged. Every branch of both callbacks ends in finish().
 */
package com.brireno.club.wxapi

import android.content.Intent
import android.widget.Toast
import by.kirich1409.viewbindingdelegate.viewBinding
import com.didi.drouter.api.DRouter
import com.gyf.immersionbar.ImmersionBar
import com.brireno.club.base.EventBus
import com.brireno.club.constants.LoginState
import com.brireno.club.databinding.ActivityWxentryBinding
import com.brireno.club.ui.base.BaseActivity
import com.brireno.club.ui.base.BaseViewModel
import com.brireno.club.ui.main.MainActivity
import com.brireno.club.ui.widget.LoadingDialog
import com.brireno.club.utils.LogUtil
import com.brireno.screen.BuildConfig
import com.brireno.screen.R
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXEntryActivity : BaseActivity<BaseViewModel>(), IWXAPIEventHandler {

    /**
     * Set in initView; onNewIntent calls it directly, so initView must have run first.
     */
    private lateinit var mApi: IWXAPI
    private lateinit var loadingDialog: LoadingDialog

    private val wxBinding by viewBinding(ActivityWxentryBinding::bind)
    override fun getLayoutId(): Int {
        return R.layout.activity_wxentry
    }

    override fun initView() {
        // The last argument false turns off the SDK's signature check for this API instance.
        mApi = WXAPIFactory.createWXAPI(appContext, BuildConfig.WECHAT_APP_ID, false)
        mApi.registerApp(BuildConfig.WECHAT_APP_ID)
        mApi.handleIntent(intent, this)
        loadingDialog = LoadingDialog(appContext)
        loadingDialog.show()
    }

    override fun initData() {

    }

    override fun initListeners() {
        ImmersionBar.with(this)
            .titleBar(R.id.toolbar)
            .statusBarDarkFont(true, 0.2f)
            .transparentNavigationBar()
            .init()
        wxBinding.emptyView.icon = R.mipmap.icon_wechat_communication
        wxBinding.emptyView.tip = R.string.communication_with_wechat_tip
        wxBinding.emptyView.canReload = false
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog.dismissIfShowing()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see the newest WeChat callback
        // instead of the first one.
        setIntent(intent)
        mApi.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        LogUtil.d("talku_third_party", req.openId)
        // Only a message opened from WeChat is handled, and both the type and instance checks must
        // pass before the cast. Every request closes this screen.
        if (req.type == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX &&
            req is ShowMessageFromWX.Req) {
            val wxMsg = req.message
            val extInfo = wxMsg.messageExt
            LogUtil.log("talku_third_party", "extInfo is $extInfo")
            // MainActivity is started before routing, so a deep link opens on top of the main
            // screen.
            appContext.startActivity(Intent(appContext, MainActivity::class.java))
            if (extInfo?.startsWith("proclub://") == true) {
                DRouter.build(extInfo).start()
            }
        }
        finish()
    }

    override fun onResp(resp: BaseResp) {
        // The response type decides the branch: login auth, mini-program launch, or anything else,
        // which is treated as a share.
        when (resp.type) {
            ConstantsAPI.COMMAND_SENDAUTH-> {
                when(resp.errCode){
                    BaseResp.ErrCode.ERR_OK->{
                        // The same auth code goes to one of two keys, so a logged-in user's result
                        // is treated as binding and never as a fresh login.
                        if (LoginState.loggedIn){
                            //需要登录绑定类型
                            EventBus.instance.getLiveData("wechat_login_success_bind", String::class.java).postValue((resp as SendAuth.Resp).code)
                        }else{
                            // postValue may be called from any thread; observers get the code
                            // later on the main thread.
                            EventBus.instance.getLiveData("wechat_login_success", String::class.java).postValue((resp as SendAuth.Resp).code)
                        }
                        finish()
                    }
                    BaseResp.ErrCode.ERR_AUTH_DENIED->{
                        Toast.makeText(this, getString(R.string.wechat_request_denied_text), Toast.LENGTH_LONG).show()
                        finish()
                    }
                    BaseResp.ErrCode.ERR_USER_CANCEL->{
                        Toast.makeText(this, getString(R.string.wechat_acion_cancel_text), Toast.LENGTH_LONG).show()
                        finish()
                    }
                    else -> finish()
                }
            }

            ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM -> {
                // The cast holds only because the branch matched COMMAND_LAUNCH_WX_MINIPROGRAM.
                val launchMiniProgramResp = resp as WXLaunchMiniProgram.Resp
                val extraData = launchMiniProgramResp.extMsg
                LogUtil.log("talku_third_party", "this is mini program extra data $extraData")
                finish()
            }

            else -> {
                // Covers share results; an error code other than the three listed falls back to
                // the crash_info string.
                var content = when(resp.errCode){
                    BaseResp.ErrCode.ERR_OK -> getString(R.string.wechat_share_success_text)
                    BaseResp.ErrCode.ERR_USER_CANCEL -> getString(R.string.wechat_share_cancel_text)
                    BaseResp.ErrCode.ERR_AUTH_DENIED -> getString(R.string.wechat_share_denied_text)

                    else -> getString(R.string.crash_info)
                }
                Toast.makeText(this, content, Toast.LENGTH_LONG).show()
                finish()
            }
        }
    }

}

/*
 * Entry activity that dispatches deep links and picks up an invite id from the clipboard. onCreate
 * routes any launch URI through DRouter and finishes. onResume reads the clipboard and stores the
 * inviter id under key_inviter_uid_str, where the login screens pick it up and send it.
 */
package com.brireno.club.ui.start

import android.os.Bundle
import com.didi.drouter.api.DRouter
import com.brireno.club.base.TalkUApplication
import com.brireno.club.helper.ClipboardUtil
import com.brireno.club.helper.buildScreenUrl
import com.brireno.club.ui.base.BaseActivity
import com.brireno.club.ui.base.BaseViewModel
import com.brireno.club.utils.LogUtil
import com.brireno.club.utils.SPUtil
import com.brireno.screen.R
import java.util.regex.Pattern

class SplashActivity : BaseActivity<BaseViewModel>() {

    private var clipboardText: String? = null

    override fun getLayoutId() = R.layout.activity_splash

    override fun initView() {

    }

    override fun initListeners() {
        initTransparentBars(true, false)
    }

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TalkUApplication.application.requestAppEnvAndTool(this)
        if (intent.data != null) {
            val urlData = intent.data.toString()
            // A voice room link is reduced to the text after the first roomId= and sent to the
            // voice room navigation route. Any other URI is started as a route unchanged.
            if (urlData.startsWith("voiceRoom".buildScreenUrl())) {
                urlData.split("roomId=")[1].let {
                    DRouter.build("voiceRoomNavigate".buildScreenUrl())
                        .putExtra("roomId", it)
                        .start()
                }
            } else {
                DRouter.build(urlData)
                    .start(this)
            }
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // The clipboard is read in a task posted to the decor view, so it runs after the view
        // hierarchy is attached.
        window.decorView.post {
            clipboardText = ClipboardUtil.getClipboardText(this)
            LogUtil.d("talku_invite", "clipboard is $clipboardText")
            // Only text with the PNG data-URI prefix is examined, and the pattern must match the
            // whole text. The second captured group is split on colons, and the part after the
            // first colon is stored as the inviter id.
            if (clipboardText?.startsWith("data:image/png;base64") == true) {
                val pattern = Pattern.compile("^(.*)`[+](.*)`[+]$")
                val matcher = pattern.matcher(clipboardText)
                LogUtil.i("talku_invite", "test regex is ${matcher.matches()}")
                if (matcher.matches()) {
                    LogUtil.i("talku_invite", "matcher is ${matcher.group(0)}")
                    val inviterUidStr = matcher.group(2)
                    LogUtil.i("talku_invite", "inviter uidStr is $inviterUidStr")
                    inviterUidStr?.let {
                        SPUtil.putString("key_inviter_uid_str", it.split(":")[1])
                    }
                }
            }
        }
    }

}

/*
 * Receives taps on push notifications through Umeng's click activity and routes the user.
 * onMessage logs the extras. When the body extra looks like a JSON object, it parses the body into
 * OfflinePushEntity and opens extra.openUrl through DRouter. A missing, empty or non-JSON body, a
 * null extra or an empty openUrl each open the main activity.
 */
package com.brireno.club.ui.common

import android.content.Intent
import android.os.Bundle
import com.didi.drouter.api.DRouter
import com.google.gson.Gson
import com.brireno.club.base.TalkUApplication
import com.brireno.club.data.model.entity.OfflinePushEntity
import com.brireno.club.utils.LogUtil
import com.brireno.screen.R
import com.umeng.message.UmengNotifyClickActivity

class OfflinePushActivity : UmengNotifyClickActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.offline_push_activity)
    }

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun onMessage(intent: Intent) {
        super.onMessage(intent)

        val bundle: Bundle? = intent.extras
        if (bundle != null) {
            LogUtil.i("talku_", "this is OfflinePush bundle: $bundle")
        }

        val body = intent.getStringExtra("body")
        if (!body.isNullOrEmpty()) {
            // Only a body that starts with { and ends with } is parsed; plain text, such as a bare
            // message, opens the main activity instead.
            if (!(body.startsWith("{") && body.endsWith("}"))) {
                TalkUApplication.application.openMainActivity()
                return
            }
            LogUtil.d("talku_", "this is OfflinePush body:$body")
            val entity = Gson().fromJson(body, OfflinePushEntity::class.java)

            if (entity.extra != null) {
                if (!entity.extra?.openUrl.isNullOrEmpty()) {
                    DRouter.build(entity.extra?.openUrl).start()
                } else {
                    TalkUApplication.application.openMainActivity()
                }
            } else {
                TalkUApplication.application.openMainActivity()
            }
        } else TalkUApplication.application.openMainActivity()
    }
}

package com.brireno.club.ui.home

import android.Manifest
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.brireno.club.TestServer
import com.brireno.club.awaitUntil
import com.brireno.club.base.BasicDataManager
import com.brireno.club.data.model.bean.UserBean
import com.brireno.club.data.repository.UserRepository
import com.brireno.club.installCameras
import com.brireno.club.ui.home.fragment.HomeFriendFragment
import com.brireno.club.ui.widget.TipDialog
import com.brireno.club.utils.SPUtil
import com.brireno.screen.R
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeCaptureTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.start()
        }
    }

    private val server get() = TestServer.server
    private val app get() = RuntimeEnvironment.getApplication()

    private fun signIn(mobile: String): String = runBlocking {
        UserRepository.instance.sendMobileCode(mobile)
        val login = UserRepository.instance.login(MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("mobile", mobile).addFormDataPart("code", server.lastCode(mobile)!!).build())
        SPUtil.putString2("key_access_token", login.data.accessToken)
        BasicDataManager.saveLoginUser(UserBean(login.data.user.uidStr, mobile))
        login.data.user.uidStr
    }

    /**
     * The capture screen, with the camera and storage granted as the user would on first use.
     * A capture itself is not run: Robolectric's camera opens, but its capture session gets no
     * preview surface, so CameraX never completes takePicture.
     */
    private fun capture(): FragmentActivity {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        installCameras()
        return Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
    }

    private fun current(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()

    @Test
    fun withNoFriendsTheShutterOffersTheFriendsPage() {
        signIn("13700000001")
        val activity = capture()
        activity.findViewById<View>(R.id.capture).performClick()
        awaitUntil { ShadowDialog.getLatestDialog() is TipDialog }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tip_positive).performClick()
        awaitUntil { current(activity) is HomeFriendFragment }
    }
}

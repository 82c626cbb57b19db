package com.brireno.club

import android.os.Looper
import android.widget.TextView
import com.brireno.screen.R
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.server.ApiServer

/**
 * The API server stand-in for the tests, started once and set as the app's server (the
 * screen.api.url and screen.host.url settings) before the app starts.
 */
object TestServer {
    val server: ApiServer by lazy {
        ApiServer(System.getProperty("screen.api.key")).start().also {
            System.setProperty("screen.api.url", it.url)
            System.setProperty("screen.host.url", it.url + "web")
        }
    }

    fun start() = server
}

/** Runs the main looper until [done] holds: requests run on other threads. */
fun awaitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** The text of the last toast, a plain one or one with the app's toast layout. */
fun latestToastText(): String? = ShadowToast.getLatestToast()?.let { toast ->
    toast.view?.findViewById<TextView>(R.id.common_toast_content)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
}

/** The phone's cameras, a back and a front one, as the device would report them. */
fun installCameras() {
    val app = org.robolectric.RuntimeEnvironment.getApplication()
    val manager = app.getSystemService(android.hardware.camera2.CameraManager::class.java)
    if (manager.cameraIdList.isNotEmpty()) return
    listOf("0" to android.hardware.camera2.CameraCharacteristics.LENS_FACING_BACK,
        "1" to android.hardware.camera2.CameraCharacteristics.LENS_FACING_FRONT).forEach { (id, facing) ->
        val characteristics = org.robolectric.shadows.ShadowCameraCharacteristics.newCameraCharacteristics()
        val shadow = shadowOf(characteristics)
        shadow.set(android.hardware.camera2.CameraCharacteristics.LENS_FACING, facing)
        shadow.set(android.hardware.camera2.CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL,
            android.hardware.camera2.CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_FULL)
        shadow.set(android.hardware.camera2.CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
            intArrayOf(android.hardware.camera2.CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
        shadow.set(android.hardware.camera2.CameraCharacteristics.SENSOR_ORIENTATION, 90)
        shadow.set(android.hardware.camera2.CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        val streams = org.robolectric.shadows.StreamConfigurationMapBuilder.newBuilder()
        // HAL formats: BLOB (JPEG), IMPLEMENTATION_DEFINED (PRIVATE), YCbCr_420_888.
        for (format in listOf(0x21, 0x22, 0x23)) {
            listOf(android.util.Size(640, 480), android.util.Size(320, 240), android.util.Size(176, 144))
                .forEach { streams.addOutputSize(format, it) }
        }
        shadow.set(android.hardware.camera2.CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, streams.build())
        shadowOf(manager).addCamera(id, characteristics)
    }
}

/** Signs [mobile] in through the app's repository with the code the server texts, as the sign-in screens do. */
fun signIn(mobile: String, name: String = mobile): String = kotlinx.coroutines.runBlocking {
    val server = TestServer.server
    com.brireno.club.data.repository.UserRepository.instance.sendMobileCode(mobile)
    val login = com.brireno.club.data.repository.UserRepository.instance.login(okhttp3.MultipartBody.Builder()
        .setType(okhttp3.MultipartBody.FORM).addFormDataPart("mobile", mobile)
        .addFormDataPart("code", server.lastCode(mobile)!!).build())
    server.users[login.data.user.uidStr]!!.userName = name
    com.brireno.club.utils.SPUtil.putString2("key_access_token", login.data.accessToken)
    com.brireno.club.base.BasicDataManager.saveLoginUser(com.brireno.club.data.model.bean.UserBean(login.data.user.uidStr, name))
    login.data.user.uidStr
}

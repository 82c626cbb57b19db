/*
 * Checks MainActivity's bottom tabs, its profile tab and its notifications tab against the shared
 * test server. open builds and sets up a new MainActivity, so a test can change preferences,
 * server data or the local database and then read what a fresh instance shows. Navigation is read
 * from the application's shadow, where each started intent can be taken once.
 */
package com.brireno.club.ui.main

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.brireno.club.TestServer
import com.brireno.club.awaitUntil
import com.brireno.club.fetchAppConfig
import com.brireno.club.base.BasicDataManager
import com.brireno.club.constants.AppConfig
import com.brireno.club.database.AppDatabase
import com.brireno.club.latestToastText
import com.brireno.club.signIn
import com.brireno.club.ui.common.CommonWebActivity
import com.brireno.club.ui.main.fragment.MainProfileFragment
import com.brireno.club.ui.widget.profile.CommonAvatarView
import com.brireno.club.utils.SPUtil
import com.brireno.screen.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.start()
        }
    }

    private val server get() = TestServer.server
    private val app get() = RuntimeEnvironment.getApplication()

    private fun open(intent: Intent = Intent(app, MainActivity::class.java)) =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    @Test
    fun fiveTabsTheChosenFirstTabAndDoubleBackToExit() {
        signIn("13500000001")
        // The tabId extra picks the starting page: the string "4" lands on index 4, the last of
        // the five tabs.
        var main = open(Intent(app, MainActivity::class.java).putExtra("tabId", "4"))
        val tabs = main.findViewById<BottomNavigationView>(R.id.main_navigation).menu
        assertEquals(listOf("首页", "消息", "俱乐部", "通知", "我的"), (0 until tabs.size()).map { tabs.getItem(it).title.toString() })
        assertEquals(4, main.findViewById<ViewPager>(R.id.main_view_pager).currentItem)

        // With key_go_to_message saved as true and no tabId extra, a new instance starts on index
        // 3 instead.
        BasicDataManager.savePrefBoolean(app, "key_go_to_message", true)
        main = open()
        assertEquals(3, main.findViewById<ViewPager>(R.id.main_view_pager).currentItem)

        // The first Back only shows the exit hint and keeps the activity; a second Back finishes
        // it.
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals("再按一次返回键退出 App", latestToastText())
        assertTrue(!main.isFinishing)
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun theProfileTabShowsMeAndOpensSettingsAndMeetings() {
        // The avatar is changed on the server's user record, so it reaches the app only through a
        // profile fetch; the wait passes once the cached login user carries it.
        val me = server.users[signIn("13500000002")]!!
        me.avatarUri = "me.png"
        val main = open(Intent(app, MainActivity::class.java).putExtra("tabId", 4))
        val profile = main.supportFragmentManager.fragments.filterIsInstance<MainProfileFragment>().first()
        awaitUntil { BasicDataManager.getLoginUser()?.avatarUri == "me.png" }
        // The avatar view gets the file name resolved against the server's files path: "me.png"
        // becomes server.url + "files/me.png".
        assertEquals(server.url + "files/me.png", profile.requireView().findViewById<CommonAvatarView>(R.id.profile_avatar).url)

        val settingsButton = profile.requireView().findViewById<View>(R.id.right_action)
        val meetings = profile.requireView().findViewById<View>(R.id.meeting_container)
        // Each entry must be shown and laid out with a real size, not merely present, before it is
        // clicked.
        for (entry in listOf(settingsButton, meetings)) {
            assertTrue(entry.isShown && entry.width > 0 && entry.height > 0)
        }
        settingsButton.performClick()
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(CommonWebActivity::class.java.name, settings.component?.className)
        // The settings link is built by AppConfig.getWebUrl from the stored access token.
        assertEquals(AppConfig.getWebUrl(SPUtil.getString("key_access_token", "")), settings.getStringExtra("web_url"))

        meetings.performClick()
        assertEquals(AppConfig.getMeetingListUrl(SPUtil.getString("key_access_token", ""), "all"),
            shadowOf(app).nextStartedActivity.getStringExtra("web_url"))
    }

    @Test
    fun theNotificationsTabListsTheStoredConversations() {
        signIn("13500000003")
        fetchAppConfig()
        var main = open(Intent(app, MainActivity::class.java).putExtra("tabId", 1))
        // With no stored conversations the tab shows its empty view, which proves the first load
        // ran before any rows are added.
        awaitUntil { main.findViewById<View>(R.id.empty_view)?.isShown == true }

        // Rows go straight into the app database through its writable SQLite handle; fromUserStr
        // holds the sender as JSON.
        AppDatabase.getDatabase(app).openHelper.writableDatabase.execSQL(
            "INSERT INTO chat_conversation (content, contentType, updateTime, unreadCount, fromUserStr) VALUES (?, 1, ?, 2, ?)",
            arrayOf("see you", System.currentTimeMillis(), "{\"uidStr\":\"5\",\"userName\":\"Cat\"}"))
        // A conversation with no sender, while the app config names an official account.
        AppDatabase.getDatabase(app).openHelper.writableDatabase.execSQL(
            "INSERT INTO chat_conversation (content, contentType, updateTime, unreadCount) VALUES (?, 1, 0, 0)", arrayOf("hello"))
        // A fresh instance reloads from the database, so both rows must appear as two bound items.
        main = open(Intent(app, MainActivity::class.java).putExtra("tabId", 1))
        val list = main.findViewById<RecyclerView>(R.id.notification_list)
        awaitUntil { list.adapter?.itemCount == 2 && list.childCount == 2 }
        // Child 0 must be the row inserted with the current time, its name taken from the JSON in
        // fromUserStr.
        assertEquals("see you", list.getChildAt(0).findViewById<android.widget.TextView>(R.id.notification_content).text)
        assertEquals("Cat", list.getChildAt(0).findViewById<android.widget.TextView>(R.id.notification_name).text)
    }
}

/*
 * Walks pairs of users through the friends page: search by mobile, send, accept, decline, cancel
 * and remove, checking both the lists shown and the stub server's friends and requests. user()
 * signs a user in and keeps their token by mobile. friendsPage() switches the app to a user by
 * restoring that token and saved user, then opens HomeActivity at the friends destination. One
 * test can therefore play both sides in turn on a fresh activity each time.
 */
package com.brireno.club.ui.home

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.brireno.club.TestServer
import com.brireno.club.awaitUntil
import com.brireno.club.signIn
import com.brireno.club.base.BasicDataManager
import com.brireno.club.ui.home.fragment.HomeFriendFragment
import com.brireno.club.utils.SPUtil
import com.brireno.screen.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HomeFriendTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.start()
        }
    }

    private val server get() = TestServer.server
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Tokens by mobile, for this test only, since JUnit makes a new instance per test.
     */
    private val tokens = HashMap<String, String>()

    private fun user(mobile: String, name: String): String =
        signIn(mobile, name).also { tokens[mobile] = SPUtil.getString("key_access_token", "") }

    /** The friends page as HomeActivity opens it for navigate_home_dest 1, signed in as [mobile]. */
    private fun friendsPage(mobile: String): FragmentActivity {
        // The !! throws if user() was never called for this mobile.
        SPUtil.putString("key_access_token", tokens[mobile]!!)
        // The saved user is rebuilt from the server's record with only its id and name.
        BasicDataManager.saveLoginUser(server.userByMobile(mobile)!!.let { com.brireno.club.data.model.bean.UserBean(it.uidStr, it.userName) })
        stub.camera.installCameras()
        val activity = Robolectric.buildActivity(HomeActivity::class.java,
            Intent(app, HomeActivity::class.java).putExtra("navigate_home_dest", 1)).setup().get()
        awaitUntil { current(activity) is HomeFriendFragment }
        return activity
    }

    private fun current(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()

    /** The names a list shows; an emptied list is read from its adapter, as it is laid out no more. */
    private fun names(activity: FragmentActivity, list: Int): List<String> {
        val view = activity.findViewById<RecyclerView>(list)
        // An empty adapter returns at once, ignoring any child views still attached.
        if (view.adapter!!.itemCount == 0) return emptyList()
        // Only attached rows are read, so rows scrolled out of view are not listed.
        return (0 until view.childCount).map { view.getChildAt(it).findViewById<TextView>(R.id.name).text.toString() }
    }

    private fun tap(activity: FragmentActivity, list: Int, row: Int, button: Int) {
        // row counts attached children, not adapter positions.
        activity.findViewById<RecyclerView>(list).getChildAt(row).findViewById<View>(button).performClick()
    }

    @Test
    fun twoUsersBecomeFriendsThroughSearchRequestAndAccept() {
        val ann = user("13300000001", "Ann")
        user("13300000002", "Bob")

        var page = friendsPage("13300000001")
        page.findViewById<EditText>(R.id.search).apply { setText("13300000002") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        awaitUntil { names(page, R.id.search_list) == listOf("Bob") }
        tap(page, R.id.search_list, 0, R.id.apply)
        // A sent request is listed by the other user's mobile, not by their name.
        awaitUntil { names(page, R.id.request_list) == listOf("13300000002") }
        // The request list must also be on screen, not only filled.
        awaitUntil { page.findViewById<View>(R.id.request_list).isShown }

        // Switching to Bob builds a new HomeActivity signed in as him.
        page = friendsPage("13300000002")
        awaitUntil { names(page, R.id.receive_list) == listOf("Ann") }
        tap(page, R.id.receive_list, 0, R.id.apply)
        awaitUntil { names(page, R.id.friend_list) == listOf("Ann") }
        awaitUntil { !page.findViewById<View>(R.id.receive_list).isShown }
        // The server now links Bob to Ann alone.
        assertEquals(listOf(ann), server.friendsOf(server.userByMobile("13300000002")!!.uidStr).map { it.uidStr })

        tap(page, R.id.friend_list, 0, R.id.remove)
        awaitUntil { names(page, R.id.friend_list).isEmpty() }
        // Once the friend list is empty the tip shows in its place.
        awaitUntil { page.findViewById<View>(R.id.tip).isShown }
        page.findViewById<View>(R.id.back).performClick()
        // Back leaves the friends page for another home destination.
        awaitUntil { current(page) !is HomeFriendFragment }
    }

    @Test
    fun aSentRequestCanBeCancelledAndAReceivedOneDeclined() {
        user("13300000003", "Cid")
        user("13300000004", "Dee")
        var page = friendsPage("13300000003")
        page.findViewById<EditText>(R.id.search).apply { setText("13300000004") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        awaitUntil { names(page, R.id.search_list) == listOf("Dee") }
        tap(page, R.id.search_list, 0, R.id.apply)
        awaitUntil { names(page, R.id.request_list).size == 1 }
        tap(page, R.id.request_list, 0, R.id.remove)
        awaitUntil { names(page, R.id.request_list).isEmpty() }
        // Cancelling removes the request on the server too.
        assertTrue(server.requests.isEmpty())

        // The also block runs before the tap: it searches again with the text still in the box and
        // waits for Dee's row.
        tap(page, R.id.search_list.also {
            page.findViewById<EditText>(R.id.search).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            awaitUntil { names(page, R.id.search_list) == listOf("Dee") }
        }, 0, R.id.apply)
        // The new request reaches the server before the test switches users.
        awaitUntil { server.requests.size == 1 }
        page = friendsPage("13300000004")
        awaitUntil { names(page, R.id.receive_list) == listOf("Cid") }
        // remove in the received list declines the request.
        tap(page, R.id.receive_list, 0, R.id.remove)
        awaitUntil { names(page, R.id.receive_list).isEmpty() }
        assertTrue(server.requests.isEmpty())
        // Declining leaves neither a pending request nor a friendship.
        assertTrue(server.friends.isEmpty())
    }
}

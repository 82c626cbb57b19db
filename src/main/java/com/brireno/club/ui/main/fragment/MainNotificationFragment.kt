/*
 * Reads every chat conversation from the local database each time the fragment becomes visible and
 * shows them through a ConversationAdapter. A CommonEmptyView is switched on when there are none.
 * The adapter gets the common app tool at setup, and initData and initEvent do nothing.
 */
package com.brireno.club.ui.main.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brireno.club.base.BasicDataManager
import com.brireno.club.database.AppDatabase
import com.brireno.club.databinding.FragmentMainNotificationBinding
import com.brireno.club.ui.base.BaseFragment
import com.brireno.club.ui.main.adapter.ConversationAdapter
import com.brireno.club.ui.main.viewmodel.MainViewModel
import com.brireno.club.ui.widget.emptyview.CommonEmptyView
import com.brireno.club.ui.widget.emptyview.EmptyType
import com.brireno.screen.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 消息页：本地数据库里的会话列表，没有会话时显示空布局
 */
class MainNotificationFragment : BaseFragment<MainViewModel>(R.layout.fragment_main_notification) {

    private val binding by viewBinding(FragmentMainNotificationBinding::bind)
    private var adapter: ConversationAdapter? = null
    private lateinit var emptyView: CommonEmptyView

    override fun initView(view: View) {
        adapter = ConversationAdapter(requireContext(), null).apply {
            appTool = BasicDataManager.getCommonAppTool(requireContext())
        }
        binding.notificationList.layoutManager = LinearLayoutManager(requireContext())
        binding.notificationList.adapter = adapter
        emptyView = view.findViewById(R.id.empty_view)
        emptyView.emptyType = EmptyType.NOTIFICATION
    }

    override fun initData() {
    }

    override fun initEvent() {
    }

    override fun onVisible() {
        super.onVisible()
        lifecycleScope.launch {
            // The query runs on the IO dispatcher. withContext suspends until it returns, so the
            // lines after it run back on the main thread that launched the coroutine.
            val conversations = withContext(Dispatchers.IO) {
                AppDatabase.getDatabase(requireContext()).chatConversationDao().getAll()
            }
            adapter?.setList(conversations)
            // Every visit replaces the list wholesale and decides the empty view again from the
            // same result.
            emptyView.visibility = if (conversations.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    companion object {
        fun newInstance() = MainNotificationFragment()
    }
}

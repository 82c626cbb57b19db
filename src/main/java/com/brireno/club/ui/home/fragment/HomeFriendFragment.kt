/*
 * Feeds four RecyclerViews from HomeViewModel: friends, received requests, sent requests and
 * search results. Row listeners and the search box call view model actions. Each action's result
 * LiveData triggers onChanged, which empties the search list and fetches the three other lists
 * again. Those lists are also fetched every time the fragment becomes visible, and each LiveData
 * replaces its adapter's data wholesale and toggles its empty tip or group.
 */
package com.brireno.club.ui.home.fragment

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brireno.club.databinding.FragmentHomeFriendBinding
import com.brireno.club.helper.hide
import com.brireno.club.helper.show
import com.brireno.club.ui.base.BaseFragment
import com.brireno.club.ui.home.adapter.HomeFriendAdapter
import com.brireno.club.ui.home.adapter.HomeFriendReceiveAdapter
import com.brireno.club.ui.home.adapter.HomeFriendRequestAdapter
import com.brireno.club.ui.home.handlers.DefaultHomeListener
import com.brireno.club.ui.home.viewmodel.HomeViewModel
import com.brireno.club.utils.InputUtil
import com.brireno.screen.R

/**
 * 好友页：我的好友、收到的和发出的好友申请，按手机号搜索并申请添加
 */
class HomeFriendFragment : BaseFragment<HomeViewModel>(R.layout.fragment_home_friend) {

    private val binding by viewBinding(FragmentHomeFriendBinding::bind)

    private lateinit var friendAdapter: HomeFriendAdapter
    private lateinit var receiveAdapter: HomeFriendReceiveAdapter
    private lateinit var requestAdapter: HomeFriendRequestAdapter
    /**
     * Uses the same adapter type as the received list with searchMode set, so search hits are
     * bound through the same rows.
     */
    private lateinit var searchAdapter: HomeFriendReceiveAdapter

    override fun initView(view: View) {
        friendAdapter = HomeFriendAdapter(requireContext(), null)
        receiveAdapter = HomeFriendReceiveAdapter(requireContext(), null)
        requestAdapter = HomeFriendRequestAdapter(requireContext(), null)
        searchAdapter = HomeFriendReceiveAdapter(requireContext(), null).apply { searchMode = true }
        setUpList(binding.friendList, friendAdapter)
        setUpList(binding.receiveList, receiveAdapter)
        setUpList(binding.requestList, requestAdapter)
        setUpList(binding.searchList, searchAdapter)
    }

    /**
     * Each list gets a fresh LinearLayoutManager, since one layout manager cannot be attached to
     * two RecyclerViews.
     */
    private fun setUpList(list: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
    }

    override fun initEvent() {
        binding.back.setOnClickListener { findNavController().popBackStack() }
        // Only the search action hides the keyboard and searches with the box's current text; an
        // empty query is sent as it is.
        binding.search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputUtil.hideKeyboard(binding.search)
                viewModel.userSearch(binding.search.text.toString())
            }
            // Returning true for every action consumes it, so the text view's default handling of
            // other actions does not run.
            true
        }
        friendAdapter.listener = object : DefaultHomeListener() {
            // 删除好友
            override fun onItemClick(position: Int, id: String?) = viewModel.userFriendRemove(id)
        }
        receiveAdapter.listener = object : DefaultHomeListener() {
            // 同意（1）或拒绝（0）好友申请
            override fun onUserClick(position: Int, uidStr: String) = viewModel.userFriendConfirm(1, uidStr)
            override fun onItemClick(position: Int, id: String?) = viewModel.userFriendConfirm(0, id)
        }
        requestAdapter.listener = object : DefaultHomeListener() {
            // 撤回发出的申请
            override fun onPageChanged(position: Int, page: Int) = viewModel.userFriendRequestRemove(page)
        }
        searchAdapter.listener = object : DefaultHomeListener() {
            // 向搜到的用户发送好友申请
            override fun onShare(position: Int, title: String?, url: String?) =
                viewModel.userFriendApply(title, binding.search.text.toString())
        }
    }

    override fun initData() {
        // An empty friend list shows the tip; for the two request lists an empty result hides the
        // whole group instead.
        viewModel.friendListLiveData.observe(this) {
            friendAdapter.setList(it)
            if (it.isEmpty()) binding.tip.show() else binding.tip.hide()
        }
        viewModel.friendReceiveListLiveData.observe(this) {
            receiveAdapter.setList(it)
            if (it.isEmpty()) binding.receiveGroup.hide() else binding.receiveGroup.show()
        }
        viewModel.friendRequestListLiveData.observe(this) {
            requestAdapter.setList(it)
            if (it.isEmpty()) binding.requestGroup.hide() else binding.requestGroup.show()
        }
        viewModel.userSearchResult.observe(this) { searchAdapter.setList(it) }
        // Any apply, confirm, remove or request-remove result triggers the same refresh, whatever
        // its content.
        viewModel.friendApplyResult.observe(this) { onChanged() }
        viewModel.friendConfirmResult.observe(this) { onChanged() }
        viewModel.friendRemoveResult.observe(this) { onChanged() }
        viewModel.friendRequestRemoveResult.observe(this) { onChanged() }
    }

    override fun onVisible() {
        super.onVisible()
        initTransparentBars(false, true)
        // Fetching again here keeps the lists current after returning from another screen, not
        // only after actions taken on this one.
        loadLists()
    }

    /** After each action the search is cleared and every list is fetched again. */
    private fun onChanged() {
        searchAdapter.setList(null)
        loadLists()
    }

    private fun loadLists() {
        viewModel.getFriendList()
        viewModel.getFriendReceiveList()
        viewModel.getFriendRequestList()
    }
}

/*
 * Shows the user's history posts in one list that switches between a one-item-per-screen pager
 * with snapping and a three-column grid. initView builds the adapter, layout manager and gesture
 * handling, and asks for the first page. initData routes the view model's post pages to
 * onPostsLoaded and its delete results to onActionResult. loadNextPage and onPostsLoaded share
 * firstPage and pageTime as a paging cursor, while toggleLayout and updatePanelVisibility share
 * gridMode and panelVisible to decide which overlay shows. Back press, both indicator taps and a
 * downward fling all navigate to the capture destination.
 */
package com.brireno.club.ui.home.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper

import by.kirich1409.viewbindingdelegate.viewBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.brireno.club.helper.dpToPx
import com.brireno.club.helper.formatRelativeTime
import com.brireno.club.helper.hide
import com.brireno.club.helper.resolveUrl
import com.brireno.club.helper.show
import com.brireno.club.data.model.bean.PostBean
import com.brireno.club.databinding.FragmentHomeHistoryBinding
import com.brireno.club.ui.base.BaseFragment
import com.brireno.club.ui.base.recyclerview.callback.LoadMoreListener
import com.brireno.club.ui.base.recyclerview.decoration.GridSpacingItemDecoration
import com.brireno.club.ui.common.listener.ActionListener
import com.brireno.club.ui.common.fragment.CommonActionFragment
import com.brireno.club.ui.home.adapter.HistoryListAdapter
import com.brireno.club.ui.home.handlers.DefaultTabListener
import com.brireno.club.ui.home.viewmodel.HomeViewModel
import com.brireno.club.utils.LogUtil
import com.brireno.club.utils.ToastUtil
import com.brireno.screen.R

import com.jakewharton.rxbinding4.view.clicks

import java.util.Calendar

class HomeHistoryFragment: BaseFragment<HomeViewModel>(R.layout.fragment_home_history) {
    private val binding by viewBinding(FragmentHomeHistoryBinding::bind)
    /**
     * Lazy because requireActivity only works once the fragment is attached, which is true by the
     * time onCreate reads it.
     */
    private val backDispatcher by lazy {
        requireActivity().onBackPressedDispatcher
    }
    /**
     * Attached only in single-column mode so each swipe lands on one whole item, and detached in
     * grid mode.
     */
    private val snapHelper = PagerSnapHelper()
    /**
     * Created in initView; initEvent reaches it through safe calls, so its listeners are only set
     * if initView has already run.
     */
    private var adapter: HistoryListAdapter? = null
    private var actionFragment: CommonActionFragment? = null

    // true until the first page of posts has been delivered
    private var firstPage = true
    /**
     * Flipped by updatePanelVisibility on every call, so it records the state before the next
     * toggle rather than always what is on screen.
     */
    private var panelVisible = true
    /**
     * Adapter position tapped in grid mode, or -1 if none, used to scroll back to that item when
     * the layout changes.
     */
    private var lastClickedPosition = -1
    private var firstVisiblePosition = -1
    private var gridMode = false
    /**
     * Item targeted by the more menu, captured when the menu opens and reset to -1 after a
     * successful removal.
     */
    private var visiblePosition = -1


    /**
     * Assigned in initView; showMoreMenu, shareCurrentImage, toggleLayout and the tab listener all
     * read it and need initView to have run first.
     */
    private lateinit var gridLayoutManager: GridLayoutManager
    /**
     * Single-column spacing with no gap; toggleLayout swaps it with columnsDecoration so only one
     * of the two is attached at a time.
     */
    private lateinit var decoration: GridSpacingItemDecoration
    private lateinit var columnsDecoration: GridSpacingItemDecoration

    private var gestureDetector: GestureDetectorCompat? = null

    override fun onVisible() {
        super.onVisible()
        this.initTransparentBars(false, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so back goes to the capture destination
        // only while this fragment is alive.
        backDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigate(R.id.captureAction)
            }
        })
    }

    override fun initEvent() {
        with(binding) {
            // Each clicks() stream emits Unit, which is why the handlers below take an unused Unit
            // parameter.
            indicator.clicks().subscribe(::navigateToCaptureFromIndicator)
            indicatorTitle.clicks().subscribe(::navigateToCaptureFromTitle)
            adapter?.loadMoreHelper?.setListener(object: LoadMoreListener {
                override fun onLoadMore() {
                    loadNextPage()
                }
            })
            adapter?.onTabSelectedListener = object: DefaultTabListener() {
                override fun onTabSelected(position: Int) {
                    // In grid mode a tap opens that item in the single-column pager, remembering
                    // where the grid was; in pager mode it only toggles the overlays.
                    if (gridMode) {
                        lastClickedPosition = position
                        firstVisiblePosition = gridLayoutManager.findFirstVisibleItemPosition()
                        toggleLayout()
                    } else {
                        updatePanelVisibility()
                    }
                }
            }
            collection.clicks().subscribe(::onCollectionClick)
            share.clicks().subscribe(::onShareClick)
            more.clicks().subscribe(::showMoreMenu)
        }
    }

    override fun initData() {
        // Each emission is one page of posts; the fragment is the lifecycle owner for both
        // observers.
        viewModel.historyPostList.observe(this) {
            onPostsLoaded(it)
        }
        viewModel.postRemoveResult.observe(this) {
            onActionResult(it)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(view: View) {
        // Starts with no data; onPostsLoaded fills it page by page.
        adapter =  HistoryListAdapter(requireContext(), null).apply {
            loadMoreHelper?.loadMoreEnabled = true
            loadMoreHelper?.disableScrollLoad = false
        }
        decoration = GridSpacingItemDecoration(1, 0, false)
        columnsDecoration = GridSpacingItemDecoration(3, dpToPx(3), false)
        lifecycleScope.launchWhenCreated {
            loadNextPage()
        }
        initTransparentBars(false, true)
        gestureDetector = GestureDetectorCompat(requireContext(), object: GestureDetector.SimpleOnGestureListener() {
            // Returning true claims the gesture, so the detector keeps getting the moves it needs
            // to report a fling.
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }
            override fun onFling(
                e1: MotionEvent,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                LogUtil.d("talku_app_path", "onFling has been called! $velocityX $velocityY")
                val y1 = e1.y
                val y2 = e2.y
                try {
                    // More than 250 px of sideways travel counts as a non-vertical gesture and is
                    // ignored.
                    if (Math.abs(e1.x - e2.x) > 250) {
                        return false
                    }
                    // Needs 120 px of travel and 200 px/s of speed; for example y1 = 300, y2 =
                    // 500, velocityY = 800 takes the downward branch and navigates, while upward
                    // flings are only logged.
                    if (y1 - y2 > 120 && Math.abs(velocityY) > 200) {
                        // 从下往上滑
                        LogUtil.d("talku_app_path", "Bottom to Top")
                    } else if (y2 - y1 > 120 && Math.abs(velocityY) > 200) {
                        // 从上往下滑
                        LogUtil.d("talku_app_path", "Top to Bottom")
                        findNavController().navigate(R.id.captureAction)
                    }
                } catch (e: Exception) {
                    // nothing
                }
                return super.onFling(e1, e2, velocityX, velocityY)
            }

        })
        // The root's touch events go through the detector, and false is returned when there is no
        // detector so the touch is not consumed.
        binding.root.setOnTouchListener { _, event ->
            gestureDetector?.onTouchEvent(event) ?: false
        }
        with(binding) {
            // Starts as a one-column pager with spacing-free decoration and snapping.
            gridLayoutManager = GridLayoutManager(requireContext(), 1)
            list.layoutManager = gridLayoutManager
            list.addItemDecoration(decoration)
            snapHelper.attachToRecyclerView(list)
            list.adapter = adapter

        }
    }

    private fun showMoreMenu(unit: Unit) {
        // With snapping this is the item filling the screen; it is -1 if none is fully visible,
        // and then the delete action does nothing.
        visiblePosition = gridLayoutManager.findFirstCompletelyVisibleItemPosition()
        LogUtil.i("talku_home", "this is completely visible position $visiblePosition")

        actionFragment = CommonActionFragment.newInstance().apply {
            listener = object : ActionListener {
                override fun onAction() {
                    if (visiblePosition >= 0) {
                        viewModel.postRemove(adapter?.getItem(visiblePosition)?.feedId.toString())
                    }
                }
            }
            // The action sheet is added through the child fragment manager, so its lifetime
            // follows this fragment.
            this@HomeHistoryFragment.childFragmentManager.beginTransaction()
                .add(this, "common_action").commit()
        }
    }

    private fun navigateToCaptureFromIndicator(unit: Unit) {
        findNavController().navigate(R.id.captureAction)
    }

    private fun navigateToCaptureFromTitle(unit: Unit) {
        findNavController().navigate(R.id.captureAction)
    }

    /**
     * Loads the first page, then each next one. The first call has no cursor. Later calls pass the
     * createdAt of the last post received, so each page continues after the previous one. pageTime
     * stays 0 until a non-empty page arrives, and no request is made then.
     */
    private fun loadNextPage() {
        // The first request has no cursor; later ones need pageTime, and if no non-empty page has
        // arrived yet, the request is skipped.
        if (firstPage) {
            viewModel.historyPostList()
        } else if (pageTime != 0L) {
            viewModel.historyPostList(lastId = pageTime)
        } else {
            LogUtil.w("talku_home", "pageTime is not available")
        }
    }

    /**
     * createdAt of the last post received, used as the cursor for the next page.
     */
    private var pageTime: Long = 0L
    private fun onPostsLoaded(postList: List<PostBean>?) {
        // A null emission changes nothing.
        if (postList != null) {
            if (postList.isNotEmpty()) {
                // update page time first
                pageTime = postList.last().createdAt
                binding.timestamp.text = getString(R.string.home_history_timestamp_format, pageTime.formatRelativeTime())
            }
            // The first page replaces the list and does not touch load-more state.
            if (firstPage) {
                adapter?.setList(postList)
                firstPage = false
            } else {
                // A short page ends paging; for example 7 posts call loadMoreEnd, while 10 or more
                // call loadMoreComplete so scrolling can load again.
                if (postList.size < 10) {
                    adapter?.loadMoreHelper?.loadMoreEnd()
                } else {
                    adapter?.loadMoreHelper?.loadMoreComplete()
                }
                adapter?.addData(postList)
            }

            // The overlay panel is hidden whenever the list is empty, including after an empty
            // first page.
            if (adapter?.itemCount == 0) {
                binding.panel.hide()
            } else {
                binding.panel.show()
            }
        }
    }

    private fun onActionResult(result: Boolean?) {
        // Only a true result acts; false or null leaves the sheet open and the list unchanged.
        if (result == true) {
            actionFragment?.dismissWithBehavior()
            ToastUtil.showSuccess(requireContext(), R.string.action_success_tip)
            // Removes the item captured when the menu opened, so the removal follows that earlier
            // position.
            adapter?.removeAt(visiblePosition)
            visiblePosition = -1
        }
    }

    private fun onCollectionClick(unit: Unit) {
        toggleLayout()
    }

    private fun onShareClick(unit: Unit) {
        shareCurrentImage()
    }

    private fun shareCurrentImage() {
        // The chooser is only launched later, from the Glide callback, after the bitmap for the
        // first visible item has loaded.
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            Glide.with(this@HomeHistoryFragment).asBitmap().load(
                adapter?.getItem(gridLayoutManager.findFirstVisibleItemPosition())?.picture?.resolveUrl()
            ).into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // Writes the bitmap to the device's image store with a title of "IMG" plus the
                    // current time, and returns a content URI string or null.
                    val path: String? = MediaStore.Images.Media.insertImage(requireActivity().contentResolver, resource, "IMG" + Calendar.getInstance().time, null)
                    // A failed insert gives no path, and nothing is shared.
                    val uri: Uri = Uri.parse(path ?: return)
                    // Type and stream are added to the same intent built above, which is then
                    // wrapped in a chooser.
                    type = "image/*"
                    putExtra(Intent.EXTRA_STREAM, uri)
                    startActivity(Intent.createChooser(this@apply, getString(R.string.home_history_share_title)))
                }
            })
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun toggleLayout() {
        with(binding) {
            // Going back to one column restores the spacing-free decoration and snapping, and
            // marks the panel hidden so updatePanelVisibility shows it.
            if (gridMode) {
                gridLayoutManager.spanCount = 1
                list.removeItemDecoration(columnsDecoration)
                list.addItemDecoration(decoration)
                snapHelper.attachToRecyclerView(list)
                gridMode = false
                panelVisible = false
            } else {
                // Going into the grid sets panelVisible to true so updatePanelVisibility hides the
                // panel and fades in the timestamp.
                gridLayoutManager.spanCount = 3
                list.removeItemDecoration(decoration)
                list.addItemDecoration(columnsDecoration)
               snapHelper.attachToRecyclerView(null)
                gridMode = true
                panelVisible = true
            }
            // Only after a grid tap: leaving the grid jumps and scrolls to the tapped item, while
            // entering the grid jumps to it and then scrolls to the first item that was visible in
            // the grid.
            if (lastClickedPosition >= 0) {
                list.scrollToPosition(lastClickedPosition)
                if (!gridMode) {
                    list.smoothScrollToPosition(lastClickedPosition)
                } else {
                    list.smoothScrollToPosition(firstVisiblePosition)
                }
            }
            updatePanelVisibility()

            adapter?.gridMode = gridMode
            // The adapter's gridMode flag affects how every item binds, so the whole list is
            // rebound.
            adapter?.notifyDataSetChanged()
        }
    }

    private fun updatePanelVisibility() {
        with(binding) {
            // The timestamp fades in only in grid mode; in pager mode only the panel is toggled.
            if (panelVisible) {
                if (gridMode) {
                    timestamp.show()
                    timestamp.animate().alpha(1f).setDuration(300).start()
                }
                panel.animate().alpha(0f).setDuration(300).start()
                panel.hide()
                panelVisible = false
            } else {
                // Going the other way always hides the timestamp and fades the panel back in.
                timestamp.animate().alpha(0f).setDuration(300).start()
                timestamp.hide()
                panel.show()
                panel.animate().alpha(1f).setDuration(300).start()
                panelVisible = true
            }
        }
    }

}

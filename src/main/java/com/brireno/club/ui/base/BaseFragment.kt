/*
 * Supplies a generic fragment base that resolves its view model from the subclass's type argument,
 * shows or hides a loading dialog from that model's request state, and turns resume, pause, hide
 * and user-visible-hint changes into one set of visibility callbacks. onCreate runs initVM, the
 * request-state observer and initData; onViewCreated then runs initView and initEvent. The visible
 * flag is shared by every entry point, so each callback fires once per transition, and the change
 * is passed down to child fragments of the same base. Page start and end events are reported on
 * resume and pause.
 */
package com.brireno.club.ui.base

import android.app.Activity
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.brireno.club.data.model.entity.RequestState
import com.brireno.club.ui.widget.LoadingDialog
import com.brireno.club.ui.widget.snackbar.MySnackBar
import com.brireno.club.utils.LogUtil
import com.brireno.club.utils.UmengHelper
import com.brireno.screen.R
import java.lang.reflect.ParameterizedType

/**
 * fragment基类
 *
 * 提供统一的可见性回调，以及统一的网络请求状态处理
 *
 * @constructor
 * Create fragment
 *
 * @param layoutId 布局id
 */
abstract class BaseFragment<VM : BaseViewModel> @JvmOverloads constructor(@LayoutRes layoutId: Int = 0) : Fragment(layoutId) {
	
	/**
	 * 是否启用懒加载
	 */
	private var lazyLoadEnabled = false
	/**
	 * 当前是否对用户可见
	 */
	private var visible = false
	/**
	 * Guards showLoading and hideLoading; while false, both return without touching the dialog.
	 */
	private var loadingEnabled = false

	/**
	 * Assigned in onCreate by initVM; because it is lateinit, reading it before onCreate throws.
	 */
	protected lateinit var viewModel: VM
	
	/**
	 * Every state other than Loading hides the dialog, whatever its kind.
	 */
	private fun handleRequestState(requestState: RequestState) {
		if (requestState is RequestState.Loading) {
			showLoading()
		} else {
			hideLoading()
		}
	}
	
	/**
	 * Returns true, so onResume and onPause report page events whenever the class name is
	 * non-empty.
	 */
	private fun isTrackingEnabled(): Boolean {
		return true
	}
	
	@Suppress("UNCHECKED_CAST")
	private fun getViewModelClass(): Class<VM> {
		// Reads the first type argument of the direct superclass. The concrete fragment must
		// extend BaseFragment with a concrete view model class. An intermediate generic or
		// non-parameterized subclass makes one of the casts fail at runtime.
		return ((this.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>)
	}
	
	private var snackBar: MySnackBar? = null
	private var loadingDialog: LoadingDialog? = null
	private var firstVisit = true
	
	private fun showLoading() {
		if (!loadingEnabled) {
			return
		}
		
		// The dialog is created on first use. Later calls only reshow it if it was dismissed, so
		// repeated Loading states never stack dialogs.
		if (loadingDialog == null) {
			val activity = requireActivity()
			loadingDialog = LoadingDialog(activity).apply {
				show()
			}
		} else if (!loadingDialog!!.isShowing) {
			loadingDialog!!.show()
		}
		
		LogUtil.instance.d("talku_", "${this.javaClass.simpleName} is now show loading")
	}
	
	private fun hideLoading() {
		if (!loadingEnabled) {
			return
		}
		
		// A null dialog means loading was never shown, so nothing happens.
		loadingDialog?.dismissIfShowing()
		LogUtil.instance.d("talku_", "${this.javaClass.simpleName} is now hide loading")
	}
	
	private fun dispatchInvisibleToChildren() {
		for (fragment in childFragmentManager.fragments) {
			if (fragment is BaseFragment<*>) {
				fragment.dispatchInvisible()
			}
		}
	}
	
	private fun dispatchInvisible() {
		// Acts only on a visible-to-invisible transition, so repeated pause, hide or hint calls
		// fire onInvisible once. Children are told after the parent's own callback.
		if (visible) {
			visible = false
			onInvisible()
			dispatchInvisibleToChildren()
		}
	}
	
	private fun dispatchVisibleToChildren() {
		for (fragment in childFragmentManager.fragments) {
			if (fragment is BaseFragment<*>) {
				fragment.dispatchVisible()
			}
		}
	}
	
	private fun dispatchVisible() {
		val parent = parentFragment
		// A child whose parent base fragment is not visible stays invisible even when resumed.
		// When the parent becomes visible, it reaches the child through dispatchVisibleToChildren.
		if (parent != null && parent is BaseFragment<*> && !parent.isUserVisible()) {
			return
		}
		
		// All conditions must hold together. For example, a resumed fragment with userVisibleHint
		// false stays invisible until setUserVisibleHint(true) arrives. Then onVisible runs,
		// followed by onVisibleFirst on the first transition of this instance and
		// onVisibleExceptFirst after that.
		if (isResumed && !isHidden && userVisibleHint && !visible) {
			visible = true
			onVisible()
			// firstVisit belongs to the instance and is not reset in onDestroyView, so a recreated
			// view of the same instance gets onVisibleExceptFirst.
			if (firstVisit) {
				firstVisit = false
				onVisibleFirst()
			} else {
				onVisibleExceptFirst()
			}
			dispatchVisibleToChildren()
		}
	}
	
	/**
	 * 在这个生命周期内需要初始化所有View的数据，以及各种监听回调
	 *
	 * @param view
	 */
	abstract fun initView(view: View)
	
	/**
	 * 最早初始化数据的生命周期
	 *
	 */
	abstract fun initData()
	
	/**
	 * 初始化数据订阅
	 *
	 */
	abstract fun initEvent()
	
	/**
	 * 初始化viewModel, 在onCreate函数内完成, 所以功能也可以用来监听网络请求情况
	 *
	 */
	private fun initVM() {
		val type = getViewModelClass()
		// Scoped to the hosting activity, so fragments in one activity that ask for the same class
		// share one instance and its request state.
		viewModel = ViewModelProvider(requireActivity()).get(type)
		viewModel.apply {
			lifecycle::addObserver
		}
	}
	
	/**
	 * 对用户可见时回调
	 */
	open fun onVisible() {
		LogUtil.instance.d("talku_app_path", "${this.javaClass.simpleName}.onVisible()")
	}
	
	/**
	 * 对用户首次可见时回调
	 */
	open fun onVisibleFirst() {
		LogUtil.instance.d("talku_app_path", "${this.javaClass.simpleName}.onVisibleFirst()")
	}
	
	/**
	 * 对用户可见时回调处理除第一次可见以外的其他可见情况
	 */
	open fun onVisibleExceptFirst() {
		LogUtil.instance.d("talku_app_path", "${this.javaClass.simpleName}.onVisibleExceptFirst()")
	}
	
	/**
	 * 对用户不可见时回调
	 */
	open fun onInvisible() {
		LogUtil.instance.d("talku_app_path", "${this.javaClass.simpleName}.onInvisible()")
	}

	open fun isUserVisible() = visible
	
	/* ---------------------------  fragment生命周期  --------------------------        */
	override fun onAttach(activity: Activity) {
		LogUtil.instance.d("talku_app_path", "${this.javaClass.simpleName}.onAttach(), activity = $activity")
		super.onAttach(activity)
		val rootView = activity.findViewById<View>(android.R.id.content).rootView as ViewGroup
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		LogUtil.instance.d("talku_app_path", "${this.javaClass.simpleName}.onCreate()")
		super.onCreate(savedInstanceState)
		initVM()
		// Uses the fragment as lifecycle owner, so the observer lives until onDestroy rather than
		// onDestroyView.
		viewModel.requestState.observe(this, Observer<RequestState> { this.handleRequestState(it) })
		if (!lazyLoadEnabled) {
			// Missing arguments or a missing "lazy_loading" key both yield false.
			lazyLoadEnabled = arguments?.getBoolean("lazy_loading", false) ?: false
		}
		// Runs before any view exists, so it must not touch views; initView comes later in
		// onViewCreated.
		initData()
		
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		LogUtil.instance.d("talku_app_path", "${this.javaClass.simpleName}.onViewCreated()")
		super.onViewCreated(view, savedInstanceState)
		initView(view)
		LogUtil.instance.d("talku_", "this is initView")
		// Follows initView so that subscriptions can update views that are already set up.
		initEvent()
		LogUtil.instance.d("talku_", "this is initEvent")
	}
	
	override fun onResume() {
		LogUtil.instance.d("talku_app_path", "${this.javaClass.simpleName}.onResume()")
		super.onResume()
		val pageName = this.javaClass.simpleName
		if (isTrackingEnabled() && !TextUtils.isEmpty(pageName)) {
			// Pairs with onPageEnd in onPause under the same simple class name.
			UmengHelper.instance.onPageStart(pageName)
		}
		// Called after super.onResume, so isResumed is already true when dispatchVisible checks
		// it.
		dispatchVisible()
	}
	
	override fun onPause() {
		LogUtil.instance.d("talku_app_path", "${this.javaClass.simpleName}.onPause()")
		super.onPause()
		val pageName = this.javaClass.simpleName
		if (isTrackingEnabled() && !TextUtils.isEmpty(pageName)) {
			UmengHelper.instance.onPageEnd(pageName)
		}
		dispatchInvisible()
	}
	
	override fun onDestroyView() {
		LogUtil.instance.d("talku_app_path", "${this.javaClass.simpleName}.onDestroyView()")
		// SnackBar
		snackBar?.apply {
			if (isShown()) {
				dismiss()
				snackBar = null
			}
		}
		
		// Dismissed and cleared with the view, so the next showLoading builds a new dialog from
		// the current activity.
		loadingDialog?.let {
			it.dismiss()
			loadingDialog = null
		}
		super.onDestroyView()
	}
	
	protected fun initImmersionBar(
		showTitleBar: Boolean,
		darkStatusFont: Boolean = true,
		@ColorRes navigationBarColorRes: Int = R.color.white
	) {
		val bar = ImmersionBar.with(this)
		if (showTitleBar) {
			bar.titleBar(R.id.toolbar)
		}
		if (darkStatusFont) {
			bar.statusBarDarkFont(true, 0.2f)
		}
		// A nonzero "force_fsg_nav_bar" global setting selects a transparent navigation bar with
		// fullScreen(false). Otherwise the bar takes the given colour with dark icons.
		if (Settings.Global.getInt(requireContext().contentResolver, "force_fsg_nav_bar", 0) != 0) {
			bar.transparentNavigationBar()
			bar.fullScreen(false)
		} else {
			bar.navigationBarColor(navigationBarColorRes)
				.navigationBarDarkIcon(true, 0.2f)
		}
		bar.init()
	}
	
	protected fun initTransparentBars(showTitleBar: Boolean, darkStatusFont: Boolean) {
		val bar = ImmersionBar.with(this)
		if (showTitleBar) {
			bar.titleBar(R.id.toolbar)
		}
		if (darkStatusFont) {
			bar.statusBarDarkFont(true, 0.2f)
		}
		bar.transparentNavigationBar()
			.init()
	}
	
	/**
	 * Pager-style hint changes map straight to dispatchVisible or dispatchInvisible, which apply
	 * their own guards.
	 */
	override fun setUserVisibleHint(isVisibleToUser: Boolean) {
		super.setUserVisibleHint(isVisibleToUser)
		if (isVisibleToUser) {
			dispatchVisible()
		} else {
			dispatchInvisible()
		}
	}
	
	override fun onHiddenChanged(hidden: Boolean) {
		// Hiding or showing through a transaction drives the same visibility path as pause and
		// resume.
		super.onHiddenChanged(hidden)
		if (hidden) {
			dispatchInvisible()
		} else {
			dispatchVisible()
		}
	}
	
}

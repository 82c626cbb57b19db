/*
 * Presents a bottom drawer with a report button and a cancel button. configureBottomDrawer builds
 * the dialog with a small centered handle, onCreateView attaches a hide-dismiss callback and
 * inflates the layout, and onViewCreated wires the clicks. A report tap is forwarded to the
 * caller's ActionListener, while a cancel tap closes the drawer.
 */
package com.brireno.club.ui.common.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.res.ResourcesCompat

import com.github.heyalex.bottomdrawer.BottomDrawerDialog
import com.github.heyalex.bottomdrawer.BottomDrawerFragment
import com.github.heyalex.handle.PlainHandleView
import com.github.heyalex.utils.HideDismissCallback
import com.gyf.immersionbar.ImmersionBar
import com.jakewharton.rxbinding4.view.clicks
import com.brireno.club.databinding.FragmentCommonActionBinding
import com.brireno.club.ui.common.listener.ActionListener
import com.brireno.screen.R

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class CommonActionFragment : BottomDrawerFragment() {

    companion object {
        fun newInstance(): CommonActionFragment {
            return CommonActionFragment()
        }
    }

    /**
     * Assigned in onCreateView and first read in initViews, which runs from onViewCreated, so it
     * is always set before use.
     */
    private lateinit var binding: FragmentCommonActionBinding

    /**
     * Set by the caller; when left null, a report tap does nothing.
     */
    var listener: ActionListener? = null

    override fun configureBottomDrawer(): BottomDrawerDialog {
        val builder = BottomDrawerDialog.Builder(requireContext())
        builder.theme = R.style.Plain
        // The handle bar is common_gap_size_30 wide and common_gap_size_5 tall, centered
        // horizontally and pushed down by common_gap_size_8.
        builder.handleView = PlainHandleView(builder.context).apply {
            layoutParams = FrameLayout.LayoutParams(
                resources.getDimensionPixelSize(R.dimen.common_gap_size_30),
                resources.getDimensionPixelSize(R.dimen.common_gap_size_5)
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                topMargin = resources.getDimensionPixelSize(R.dimen.common_gap_size_8)
            }
        }
        return builder.build()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The hide callback is attached only when the drawer dialog already exists at this point;
        // otherwise none is added.
        bottomDrawerDialog?.let { dialog ->
            addBottomSheetCallback(HideDismissCallback(requireContext(), dialog))
        }
        binding = FragmentCommonActionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        changeBackgroundColor(
            ResourcesCompat.getColor(
                resources,
                R.color.color_bg_common_edit_text,
                null
            )
        )
        ImmersionBar.with(this)
            .navigationBarColor(R.color.color_bg_common_edit_text)
            .keyboardEnable(true)
            .init()
        // This handler does not dismiss the drawer by itself.
        binding.report.clicks().subscribe {
            listener?.onAction()
        }
        binding.cancel.clicks().observeOn(AndroidSchedulers.mainThread()).subscribe {
            dismissWithBehavior()
        }
    }

}

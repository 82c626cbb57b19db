/*
 * Shows a bottom drawer in which the user picks one CommonPropertyBean from a wheel. onCreate
 * reads the title and the list from the arguments, and onCreateView inflates the binding.
 * onViewCreated then wires the cancel and confirm clicks and fills the wheel with the beans' names
 * in list order. Confirm dismisses the drawer and passes the bean at the wheel's selected index to
 * onConfirmListener. An empty list shows an error toast and closes the drawer at once.
 */
package com.brireno.club.ui.common.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.github.heyalex.bottomdrawer.BottomDrawerDialog
import com.github.heyalex.bottomdrawer.BottomDrawerFragment
import com.github.heyalex.handle.PlainHandleView
import com.github.heyalex.utils.HideDismissCallback
import com.gyf.immersionbar.ImmersionBar
import com.brireno.club.data.model.bean.CommonPropertyBean
import com.brireno.club.databinding.FragmentCommonSinglePickerBinding
import com.brireno.club.utils.ToastUtil
import com.brireno.screen.R
import com.jakewharton.rxbinding4.view.clicks

class CommonSinglePickerFragment : BottomDrawerFragment() {
    private lateinit var binding: FragmentCommonSinglePickerBinding

    /**
     * Called with the chosen bean after dismissal has started. If it is null, the choice is
     * dropped.
     */
    var onConfirmListener: ((CommonPropertyBean) -> Unit)? = null

    private var dataSource: MutableList<CommonPropertyBean> =
        mutableListOf()
    /**
     * Shown as the drawer title. It is set only from the "common_location_string" argument and
     * falls back to an empty string.
     */
    var location: String = ""
        private set

    private fun setUpViews() {
        ImmersionBar.with(this)
            .navigationBarColor(R.color.white)
            .keyboardEnable(true)
            .init()
        binding.title.text = location
        binding.cancel.clicks().subscribe { onCancelClicked() }
        binding.confirm.clicks().subscribe { onConfirmClicked(binding) }
        populateWheel(binding)
    }

    private fun onCancelClicked() {
        dismissWithBehavior()
    }

    private fun onConfirmClicked(binding: FragmentCommonSinglePickerBinding) {
        dismissWithBehavior()
        // The wheel position indexes dataSource directly because populateWheel fills the wheel
        // from dataSource in the same order. For example, position 2 yields the third bean.
        onConfirmListener?.invoke(dataSource[binding.picker.selectedItemPosition])
    }

    private fun populateWheel(binding: FragmentCommonSinglePickerBinding) {
        if (dataSource.isEmpty()) {
            ToastUtil.showToast(requireContext(), getString(R.string.crash_info))
            dismissWithBehavior()
            return
        }
        // Only the names go to the wheel. The beans themselves stay in dataSource for the lookup
        // on confirm.
        binding.picker
            .setData(dataSource.map { it.name })
    }

    /**
     * Builds the drawer with the Plain theme and a horizontally centred handle. The handle's
     * width, height and top margin come from the common gap dimensions.
     */
    override fun configureBottomDrawer(): BottomDrawerDialog {
        val builder = BottomDrawerDialog.Builder(requireContext())
        builder.theme = R.style.Plain
        builder.handleView = PlainHandleView(builder.context).apply {
            layoutParams = FrameLayout.LayoutParams(
                resources.getDimensionPixelSize(R.dimen.common_gap_size_30),
                resources.getDimensionPixelSize(R.dimen.common_gap_size_5), Gravity.CENTER_HORIZONTAL
            ).apply {
                topMargin = resources.getDimensionPixelSize(R.dimen.common_gap_size_8)
            }
        }
        return builder.build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            location = it.getString("common_location_string") ?: ""
            // A missing list becomes an empty one, which populateWheel then reports with a toast
            // and a dismiss.
            dataSource =
                if (it.getSerializable("common_picker_data_source") == null) mutableListOf()
                else it.getSerializable("common_picker_data_source") as MutableList<CommonPropertyBean>
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dialog: BottomDrawerDialog? = bottomDrawerDialog
        if (dialog != null) {
            // The callback is attached only when the drawer dialog already exists at view
            // creation.
            addBottomSheetCallback(HideDismissCallback(requireContext(), dialog))
        }
        binding = FragmentCommonSinglePickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
    }
}

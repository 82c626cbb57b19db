/*
 * Shows a two-wheel year and month picker in a bottom drawer and reports the chosen pair through
 * callback. onCreate reads the preselected values and both integer lists from the arguments,
 * initViews wires cancel and confirm, and setupWheels turns the integers into formatted labels.
 * When linkage is not 1, an extra "until now" entry is appended to the year wheel, and
 * PickerChangeListener empties the month wheel while that entry is selected; confirming on it
 * reports (-1, -1).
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
import com.jakewharton.rxbinding4.view.clicks
import com.brireno.club.databinding.FragmentCommonDoublePickerBinding
import com.brireno.club.ui.widget.wheelpicker.wheelview.WheelView
import com.brireno.club.utils.ToastUtil
import com.brireno.screen.R

class CommonDoublePickerFragment : BottomDrawerFragment() {

    /**
     * Receives the same mutable yearLabels list that setupWheels later appends the "until now"
     * label to, so its size minus one check targets that extra entry.
     */
    class PickerChangeListener(
        private val yearLabelsData: List<String>,
        private val binding: FragmentCommonDoublePickerBinding,
        private val monthLabelsData: List<String>,
        private val fragment: CommonDoublePickerFragment
    ) : WheelView.OnWheelChangedListener {

        override fun onItemChanged(oldPosition: Int, newPosition: Int) = Unit
        override fun onScrollStateChanged(state: Int) {
            // The month wheel is locked while the year wheel moves and is re-enabled only when the
            // scroll state is 0.
            binding.monthPicker.setEnabled(state == 0)
        }

        override fun onItemSelected(position: Int) {
            if (position == yearLabelsData.size - 1) {
                binding.monthPicker.setData(arrayListOf<String>())
            } else {
                binding.monthPicker.setData(monthLabelsData)
                // Reapplies the preselected month each time the month labels are put back.
                if (fragment.pickedMonth > 0) {
                    binding.monthPicker.setSelectedItemPosition(fragment.months.indexOf(fragment.pickedMonth),
                        true)
                }
            }
        }

        override fun onScroll(offset: Int) = Unit
    }

    private lateinit var binding: FragmentCommonDoublePickerBinding

    /**
     * title, linkage and callback are plain fields rather than arguments, so they must be set
     * before the view is created.
     */
    var title: String = ""

    /**
     * With 1 the wheels are unlinked; any other value adds the "until now" entry and the year
     * listener.
     */
    var linkage: Int = 1

    /**
     * When arguments are present, these are overwritten with 0 for missing keys because getInt
     * defaults to 0; the checks below treat only values above 0 as a preselection.
     */
    private var pickedYear = -1
    private var pickedMonth = -1

    private var years: List<Int> = listOf()
    private var months: List<Int> = listOf()


    var callback: ((Int, Int) -> Unit)? = null

    override fun configureBottomDrawer(): BottomDrawerDialog {
        val builder = BottomDrawerDialog.Builder(requireContext())
        builder.theme = R.style.Plain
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            pickedYear = it.getInt("common_picked_year")
            pickedMonth = it.getInt("common_picked_month")
            years = it.getIntegerArrayList("common_picker_data_source") ?: arrayListOf()
            months = it.getIntegerArrayList("common_picker_secondary_data_source") ?: arrayListOf()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bottomDrawerDialog?.let { dialog ->
            addBottomSheetCallback(HideDismissCallback(requireContext(), dialog))
        }
        binding = FragmentCommonDoublePickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        ImmersionBar.with(this)
            .navigationBarColor(R.color.white)
            .keyboardEnable(true)
            .init()
        binding.title.text = title
        // Cancel only closes the drawer; callback is not invoked.
        binding.cancel.clicks().subscribe {
            dismissWithBehavior()
        }
        binding.confirm.clicks().subscribe {
            // The drawer is dismissed before the wheel positions are read and the callback runs.
            dismissWithBehavior()
            // The extra "until now" entry sits right after the last year
            if (binding.yearPicker.selectedItemPosition == years.size) {
                // Example: years [2020, 2021, 2022] with linkage 2 give four year labels, and
                // position 3 equals years.size, so (-1, -1) is reported; positions 0 to 2 map
                // straight into years, and the month position into months.
                callback?.invoke(-1, -1)
            } else {
                callback?.invoke(years[binding.yearPicker.selectedItemPosition],
                    months[binding.monthPicker.selectedItemPosition])
            }
        }

        setupWheels(binding)
    }

    private fun setupWheels(binding: FragmentCommonDoublePickerBinding) {
        // Both lists are required; if either is empty, an error toast is shown and the sheet is
        // dismissed.
        if (years.isNotEmpty() && months.isNotEmpty()) {
            val yearLabels = years.map {
                getString(R.string.profile_year_picker_format, it)
            }.toMutableList()
            val monthLabels = months.map {
                getString(R.string.profile_month_picker_format, it)
            }
            val yearLabelsData = if (linkage == 1) {
                yearLabels.toList()
            } else {
                binding.yearPicker.setOnWheelChangedListener(PickerChangeListener(yearLabels,
                    binding, monthLabels, this))

                yearLabels.add(getString(R.string.time_until_now_title))
                yearLabels.toList()
            }
            binding.yearPicker.setData(yearLabelsData)

            if (pickedYear > 0) {
                binding.yearPicker.setSelectedItemPosition(years.indexOf(pickedYear),
                    true)
            } else {
                // With no preselected year, the last entry is chosen: the latest year when linkage
                // is 1, or "until now" otherwise.
                binding.yearPicker.setSelectedItemPosition(yearLabels.size - 1,
                    true)
            }
            binding.monthPicker.setData(monthLabels)
            if (pickedMonth > 0) {
                binding.monthPicker.setSelectedItemPosition(months.indexOf(pickedMonth),
                    true)
            }
        } else {
            ToastUtil.showToast(requireContext(),
                getString(R.string.crash_info))
            dismissWithBehavior()
        }

    }

}

/*
 * Shows a pager of topic strings with a title giving the current page number and the page total,
 * plus an indicator. Construction inflates the layout and sets up the adapter and the title
 * listener. Assigning topics later fills that adapter, then configures the indicator and attaches
 * it to the same pager.
 */
package com.brireno.club.ui.widget.meeting

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.jakewharton.rxbinding4.viewpager2.pageSelections
import com.brireno.club.databinding.TopicBoardViewBinding
import com.brireno.club.helper.dpToPx
import com.brireno.club.ui.widget.indicatorview.IndicatorView
import com.brireno.club.ui.widget.meeting.adapter.TopicBoardAdapter
import com.brireno.screen.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class TopicBoardView : ConstraintLayout {
    private val mContext: Context
    private var adapter: TopicBoardAdapter? = null
    private val binding: TopicBoardViewBinding

    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs
    ) {
        this.mContext = context
        // Inflated without attaching, so the binding root is added exactly once, by the addView
        // call below.
        binding = TopicBoardViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.getRoot())
        setupPager()
    }

    constructor(context: Context) : super(context) {
        this.mContext = context
        binding = TopicBoardViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.getRoot())
        setupPager()
    }

    private fun setupPager() {
        adapter = TopicBoardAdapter(mContext, null)
        // The title uses a 1-based position and reads the item count at each selection, e.g.
        // position 2 with 5 topics gives 3 and 5.
        binding.pager.setAdapter(adapter)

        // Show the selected page number and the page count in the title
        binding.pager.pageSelections()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { integer: Int ->
                binding.title.setText(
                    mContext.getString(
                        R.string.topic_board_title_format, integer + 1,
                        adapter?.getItemCount()
                    )
                )
            }
    }

    /**
     * A null assignment only clears the field; the adapter and indicator keep their previous
     * state.
     */
    var topics: MutableList<String>? = null
        set(topics) {
            field = topics
            if (topics != null) {
                adapter?.setList(topics)
                val indicatorView: IndicatorView = binding.indicator
                indicatorView.setSliderColor(
                    ResourcesCompat.getColor(indicatorView.resources, R.color.color_common_secondary_action_alpha_40, null),
                    ResourcesCompat.getColor(indicatorView.resources, R.color.white, null)
                )
                indicatorView.setSliderWidth(dpToPx(10), dpToPx(10))
                indicatorView.setSliderGap(indicatorView.resources.getDimension(R.dimen.common_gap_size_2))
                // IndicatorView interprets these numeric mode, style and orientation codes.
                indicatorView.setSlideMode(3)
                indicatorView.setIndicatorStyle(4)
                indicatorView.setOrientation(0)
                // Attached last, after color, size, gap and mode are configured; this repeats on
                // every non-null assignment.
                indicatorView.setupWithViewPager(binding.pager)
            }
        }
}

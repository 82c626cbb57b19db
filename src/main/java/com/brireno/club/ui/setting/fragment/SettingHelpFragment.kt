/*
 * Shows a three-page help guide in a ViewPager2 with a circle indicator, and an optional skip
 * button that leaves the guide. initView reads the guide_from_page argument, builds the three
 * entities from string arrays and images, fills the pager adapter, and then builds the indicator
 * sized from those entities. initEvent links the two controls both ways: pager scroll events go to
 * the indicator, and circle taps move the pager. Skip marks the guide as seen and opens
 * StartActivity or HomeActivity depending on login and invite state.
 */
package com.brireno.club.ui.setting.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brireno.club.base.BasicDataManager
import com.brireno.club.base.TalkUApplication
import com.brireno.club.data.model.entity.SettingHelpEntity
import com.brireno.club.databinding.FragmentSettingHelpBinding
import com.brireno.club.helper.hide
import com.brireno.club.helper.show
import com.brireno.club.ui.base.BaseFragment
import com.brireno.club.ui.home.HomeActivity
import com.brireno.club.ui.setting.adapter.SettingHelpPagerAdapter
import com.brireno.club.ui.start.StartActivity
import com.brireno.club.ui.start.viewmodel.StartViewModel
import com.brireno.club.ui.widget.common.ScaleCircleNavigator
import com.brireno.club.utils.SPUtil
import com.brireno.screen.R
import com.tencent.bugly.crashreport.CrashReport
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import net.lucode.hackware.magicindicator.MagicIndicator

class SettingHelpFragment : BaseFragment<StartViewModel>(R.layout.fragment_setting_help) {

    /**
     * Stays null until initView creates it, which is why the later setList call is null-safe.
     */
    private var pagerAdapter: SettingHelpPagerAdapter? = null

    private val binding: FragmentSettingHelpBinding by viewBinding(FragmentSettingHelpBinding::bind)

    private val backDispatcher: OnBackPressedDispatcher by lazy { requireActivity().onBackPressedDispatcher }

    override fun onVisible() {
        super.onVisible()
        initTransparentBars(false, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unlike the settings screen, back here only pops the navigation stack and leaves the host
        // activity open.
        backDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().popBackStack()
            }
        })
    }

    /**
     * Filled by initView. Its size decides how many circles the indicator draws.
     */
    private val entities = arrayListOf<SettingHelpEntity>()

    override fun initEvent() {
        with(binding) {
            // Forwards each pager event to the indicator so its circles follow swipes. The
            // opposite direction, tap to page, is set up in initIndicator.
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(
                    state: Int
                ) {
                    super.onPageScrollStateChanged(state)
                    indicator.onPageScrollStateChanged(state)
                }

                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)

                    indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageSelected(
                    position: Int
                ) {
                    super.onPageSelected(position)

                    indicator.onPageSelected(position)
                }
            })

            skip.clicks().observeOn(AndroidSchedulers.mainThread()).subscribe {
                onSkipClick(this, this@SettingHelpFragment, it)
            }
        }
    }

    private fun onSkipClick(
        binding: FragmentSettingHelpBinding, fragment: SettingHelpFragment, it: Unit
    ) {
        // The flag is written before any routing, so it is stored whether or not a user is logged
        // in.
        SPUtil.putBoolean(
            "key_guide_status", true
        )

        // This branch runs only when a logged-in user exists. The crash reporter then gets the
        // user's id and name before the screen changes.
        BasicDataManager.getLoginUser()?.let { user ->
            CrashReport.setUserId(user.uidStr)
            TalkUApplication.application.let {
                CrashReport.putUserData(
                    it, "用户 Id", user.uidStr
                )
                CrashReport.putUserData(
                    it, "用户昵称", user.userName
                )
            }

            // A missing invite_status reads as -1 and falls into else. Only a stored 0 leads back
            // to StartActivity, while -1, 1 or any other value opens HomeActivity.
            when (SPUtil.getInt("invite_status", -1)) {
                0 -> {
                    startActivity(
                        Intent(
                            fragment.requireContext(), StartActivity::class.java
                        )
                    )
                    requireActivity().finish()
                }
                else -> {
                    startActivity(
                        Intent(
                            fragment.requireContext(), HomeActivity::class.java
                        )
                    )
                    requireActivity().finish()
                }
            }
        } ?: run {
            // With no logged-in user, the app always goes to StartActivity.
            startActivity(
                Intent(
                    fragment.requireContext(), StartActivity::class.java
                )
            )
            requireActivity().finish()
        }
    }

    override fun initData() {
    }

    /**
     * Stays -1 when there are no arguments or the key is missing, which hides skip.
     */
    private var guideFromPage: Int = -1

    override fun initView(view: View) {
        arguments?.let {
            guideFromPage = it.getInt("guide_from_page", -1)
        }

        // Skip is shown only for positive values (the splash opens the guide with 1); zero, negative
        // values and a missing argument (the settings help) hide it.
        if (guideFromPage > 0) {
            binding.skip.show()
        } else {
            binding.skip.hide()
        }


        // Both arrays need at least three items. Otherwise seqList[2] or titleList[2] throws when
        // the loop reaches i = 3.
        val seqList: List<String> =
            resources.getStringArray(R.array.setting_help_seq).asList()
        val titleList: List<String> =
            resources.getStringArray(R.array.setting_help_title).asList()

        // Page number i reads array index i - 1. For example, i = 2 takes seq[1], title[1] and the
        // second image. Any i above 2 gets the third image.
        for (i in 1..3) {
            val entity = SettingHelpEntity().also { settingHelpEntity ->
                settingHelpEntity.seq = seqList[i - 1]

                settingHelpEntity.title = titleList[i - 1]

                when (i) {
                    1 -> settingHelpEntity.resId = R.mipmap.img_setting_help_one
                    2 -> settingHelpEntity.resId = R.mipmap.img_setting_help_two
                    else -> settingHelpEntity.resId = R.mipmap.img_setting_help_three
                }
            }
            entities.add(entity)
        }

        pagerAdapter = SettingHelpPagerAdapter(
            requireContext(), null
        )
        binding.pager.adapter = pagerAdapter
        // Runs after the adapter is attached to the pager, so the pager receives the three pages
        // through the adapter's own list update.
        pagerAdapter?.setList(entities)

        // Must come after the loop, because circleCount reads entities.size, which is 3 at this
        // point. Called earlier, the indicator would draw no circles.
        initIndicator(binding.indicator)
    }

    /**
     * 初始化滚动指示器
     */
    private fun initIndicator(indicator: MagicIndicator) {
        val context = requireContext()
        val navigator = ScaleCircleNavigator(context)
        navigator.circleCount = this.entities.size
        navigator.normalCircleColor = ResourcesCompat.getColor(
            resources, R.color.color_val_666, null
        )
        navigator.selectedCircleColor = ResourcesCompat.getColor(
            resources, R.color.color_accent, null
        )
        navigator.setCircleClickListener(object :
            ScaleCircleNavigator.CircleClickListener {
            override fun onCircleClick(index: Int) {
                // The scroll is smooth. The pager's onPageSelected callback then passes the new
                // index back to the indicator.
                binding.pager.setCurrentItem(index, true)
            }
        })

        // Marks the first circle as selected before the pager has reported any page.
        navigator.onPageSelected(0)
        indicator.navigator = navigator
    }
}

package com.brireno.club.ui.base

import androidx.lifecycle.LiveData

/**
 * Two levels of red-point flags; the combined state is true when either is shown.
 */
interface RedPointSource {
    /**
     * 设置一级红点状态
     * @param show should show red point
     */
    fun setPrimaryRedPoint(show: Boolean)
    /**
     * 设置二级红点状态
     * @param show should show red point
     */
    fun setSecondaryRedPoint(show: Boolean)
    /**
     * 合并所有订阅的红点状态
     *
     */
    fun getCombinedState(): LiveData<Boolean>
}

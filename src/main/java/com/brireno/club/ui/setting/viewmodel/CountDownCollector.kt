/*
 * Turns each countdown tick into the seconds remaining and posts it to the view model's
 * countDownSeconds.
 */
package com.brireno.club.ui.setting.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class CountDownCollector(
    private val flag: Int,
    private val model: RemovalViewModel,
    private val seconds: Int,
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        if (flag == 0)
            // With seconds 60, tick 1 posts 59 and tick 60 posts 0.
            model.countDownSeconds.postValue(seconds - value)
        else
            model.countDownSeconds.postValue(seconds - value)
        if (value == seconds) {
            model.countDownSeconds.postValue(0)
        }
    }
}

/*
 * Sends the goal string to putGoals and returns its untyped BaseResp.
 */
package com.brireno.club.data.repository

import com.brireno.club.data.model.bean.BaseResp

suspend inline fun UserRepository.putUserGoal(goal: String): BaseResp<Any?> = serviceOf().putGoals(goal)

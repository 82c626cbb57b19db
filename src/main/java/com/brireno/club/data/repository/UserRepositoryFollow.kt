/*
 * Follows a user by passing userId straight to addFocus on serviceOf().
 */
package com.brireno.club.data.repository

import com.brireno.club.data.model.bean.BaseResp

suspend inline fun UserRepository.follow(userId: String): BaseResp<Any?> = serviceOf().addFocus(userId)

/*
 * Calls logout on serviceOf() and returns its untyped BaseResp result.
 */
package com.brireno.club.data.repository

import com.brireno.club.data.model.bean.BaseResp

suspend inline fun UserRepository.logout(): BaseResp<Any?> = serviceOf().logout()

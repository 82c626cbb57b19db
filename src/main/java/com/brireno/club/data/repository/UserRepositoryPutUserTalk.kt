/*
 * Passes content to putTalk on serviceOf() and returns its BaseResp.
 */
package com.brireno.club.data.repository

import com.brireno.club.data.model.bean.BaseResp

suspend inline fun UserRepository.putUserTalk(content: String): BaseResp<Any?> = serviceOf().putTalk(content)

/*
 * Hands a caller-built RequestBody to service.saveWorkExperience and returns its BaseResp, adding
 * no fields or encoding of its own.
 */
package com.brireno.club.data.repository

import com.brireno.club.data.model.bean.BaseResp

import okhttp3.RequestBody

suspend fun UserRepository.userWorkExperienceSave(requestBody: RequestBody): BaseResp<*> {
    return service.saveWorkExperience(requestBody)
}

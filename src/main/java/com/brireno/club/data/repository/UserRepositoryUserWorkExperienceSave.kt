package com.brireno.club.data.repository

import com.brireno.club.data.model.bean.BaseResp

import okhttp3.z

/**
 * The caller builds the request body; this function forwards it without adding anything.
 */
suspend fun UserRepository.userWorkExperienceSave(requestBody: z): BaseResp<*> {
    return service.saveWorkExperience(requestBody)
}

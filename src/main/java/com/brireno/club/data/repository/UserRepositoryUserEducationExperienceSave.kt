/*
 * The caller builds the OkHttp RequestBody, including its media type, and it goes unchanged to
 * saveEducationExperience.
 */
package com.brireno.club.data.repository

import com.brireno.club.data.model.bean.BaseResp
import okhttp3.RequestBody

internal suspend fun UserRepository.userEducationExperienceSave(body: RequestBody): BaseResp<*> {
    return UserRepository.serviceOf(this).saveEducationExperience(body)
}

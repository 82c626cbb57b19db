package com.brireno.club.data.repository

import com.brireno.club.data.model.bean.BaseResp
import okhttp3.z

/**
 * Callers must build the complete body; it is forwarded unchanged.
 */
internal suspend fun UserRepository.userEducationExperienceSave(body: z): BaseResp<*> {
    return UserRepository.serviceOf(this).saveEducationExperience(body)
}

/*
 * Forwards experienceId, a String here, to deleteEducationExperience; the response is returned
 * without inspection.
 */
package com.brireno.club.data.repository

import com.brireno.club.data.model.bean.BaseResp

internal suspend fun UserRepository.userEducationExperienceDel(experienceId: String): BaseResp<*> {
    return UserRepository.serviceOf(this).deleteEducationExperience(experienceId)
}

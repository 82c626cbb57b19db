/*
 * Passes the experience id straight to service.deleteWorkExperience and returns that call's
 * BaseResp unchanged.
 */
package com.brireno.club.data.repository

import com.brireno.club.data.model.bean.BaseResp

suspend fun UserRepository.userWorkExperienceDel(experienceId: String): BaseResp<*> {
    return service.deleteWorkExperience(experienceId)
}

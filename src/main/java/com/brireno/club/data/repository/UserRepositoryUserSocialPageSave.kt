/*
 * Forwards the page id to service.saveSocialPage and returns its BaseResp unchanged.
 */
package com.brireno.club.data.repository

import com.brireno.club.data.model.bean.BaseResp

suspend fun UserRepository.userSocialPageSave(pageId: String): BaseResp<*> {
    return service.saveSocialPage(pageId)
}

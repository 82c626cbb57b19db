/*
 * Hands the contacts string as given to putContacts; no validation happens here.
 */
package com.brireno.club.data.repository

import com.brireno.club.data.model.bean.BaseResp

internal suspend fun UserRepository.uploadContacts(contacts: String): BaseResp<*> {
    return UserRepository.serviceOf(this).putContacts(contacts)
}

/*
 * Takes no arguments and returns the BaseResp contact list from listContacts on serviceOf().
 */
package com.brireno.club.data.repository

import com.brireno.club.data.model.bean.BaseResp
import com.brireno.club.data.model.bean.ContactBean

suspend inline fun UserRepository.getUserContactList(): BaseResp<List<ContactBean>> = serviceOf().listContacts()

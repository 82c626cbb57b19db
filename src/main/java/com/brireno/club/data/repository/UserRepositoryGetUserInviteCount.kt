/*
 * Returns the InviteCountBean response of getInviteCount, called on serviceOf() with no arguments.
 */
package com.brireno.club.data.repository

import com.brireno.club.data.model.bean.BaseResp
import com.brireno.club.data.model.bean.InviteCountBean

suspend inline fun UserRepository.getUserInviteCount(): BaseResp<InviteCountBean> = serviceOf().getInviteCount()

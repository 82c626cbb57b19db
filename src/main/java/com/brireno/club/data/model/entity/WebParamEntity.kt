/*
 * Carries a set of parameters as one immutable value: a list of rectangles plus many fields, most
 * of them nullable, for page URLs, room, contact, sharing and mini-program details.
 */
package com.brireno.club.data.model.entity

import com.brireno.club.data.model.bean.ProfileAppreciateBean

/**
 * Fields without ? must be non-null for Kotlin callers, while the nullable ones may be left null.
 */
data class WebParamEntity(val frames: List<GuideRect>, val url: String, val likeUidStr: String, val cbname: String,
                          val flag: Int, val roomIdStr: String?, val mobile: String?, val inviteSms: String?,
                          val webPageUrl: String?, val userName: String?, val path: String?, val title: String?,
                          val desc: String?, val picUrl: String?, val withShareTicket: Boolean?,
                          val miniProgramType: Int, val shareTitle: String?, val shareDescription: String?,
                          val shareIconUrl: String, val shareUrl: String, val shareType: Int,
                          val thankCardModelStr: ProfileAppreciateBean?) {

    /**
     * Holds four integers x, y, w and h with no range check, and equality compares all four by
     * value.
     */
    data class GuideRect(val x: Int, val y: Int, val w: Int, val h: Int)
}

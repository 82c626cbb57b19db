/*
 * Mutable, Serializable work-history entry; it nests ProfessionBean and CommonPropertyBean, which
 * must also be Serializable or serializing it throws, and only departureTime (null by default),
 * experience and logo may be null.
 */
package com.brireno.club.data.model.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class WorkExperienceBean(
    var company: String,
    var department: String,
    var departureTime: Long? = null,
    var entryTime: Long,
    var experience: String?,
    var idStr: String,
    var industry: ProfessionBean,
    var logo: String?,
    var statusInfo: CommonPropertyBean,
    var title: String,
): Serializable

package com.brireno.club.data.model.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 教育经历
 */
@Keep
data class EducationExperienceBean(
    var admissionTime: Long,
    var graduationTime: Long? = null,
    var idStr: String,
    var logo: String?,
    var major: String?,
    // 学历信息
    var qualifications: CommonPropertyBean,
    var school: String
) : Serializable

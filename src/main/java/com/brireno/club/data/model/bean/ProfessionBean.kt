package com.brireno.club.data.model.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * @param id 一级行业id
 * @param industry 一级行业名称
 * @param name 二级行业名称
 * @param subList 二级行业列表
 * @param subInfo 我的行业
 */
@Keep
data class ProfessionBean(
    var id: Int,
    var industry: String,
    var name: String,
    var subList: List<SubProfessionBean>?,
    var subInfo: SubProfessionBean?
): Serializable

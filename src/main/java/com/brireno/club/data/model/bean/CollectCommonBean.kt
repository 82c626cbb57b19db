/*
 * Pairs a named entry and its icon with a nullable, reassignable list of questions.
 */
package com.brireno.club.data.model.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CollectCommonBean(
    val iconUrl: String,
    val id: Int,
    val name: String,
    var questions: List<QuestionBean>?
) : Serializable

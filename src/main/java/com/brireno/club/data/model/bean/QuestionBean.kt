/*
 * Question with its sequenced options; chooseSeq starts at -1 and may also be null.
 */
package com.brireno.club.data.model.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class QuestionBean(
    var chooseSeq: Int? = -1,
    val options: List<Option>,
    val qid: Int,
    val questionName: String
) : Serializable {

    /**
     * Only isSelected is mutable, and it starts false.
     */
    @Keep
    data class Option(
        val seq: Int,
        val text: String,
        var isSelected: Boolean = false,
    ) : Serializable
}

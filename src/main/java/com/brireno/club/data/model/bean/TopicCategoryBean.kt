/*
 * A named group of TopicArrayBean items. Data-class equality also compares each item's isSelected
 * flag.
 */
package com.brireno.club.data.model.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class TopicCategoryBean(
    var name: String,
    var topicArray: List<TopicArrayBean>
) : Serializable

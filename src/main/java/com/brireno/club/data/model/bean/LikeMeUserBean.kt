/*
 * Mutable record that wraps a UserBean with an Int id and a status flag.
 */
package com.brireno.club.data.model.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class LikeMeUserBean(
    var id : Int,
    var statusFlag : Int,
    var user : UserBean
): Serializable

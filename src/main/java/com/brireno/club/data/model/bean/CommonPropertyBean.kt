/*
 * Pairs an integer id with a name, as a Serializable, kept class.
 */
package com.brireno.club.data.model.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CommonPropertyBean(var id: Int, var name: String) : Serializable

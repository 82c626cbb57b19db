/*
 * A mutable, serializable user record. Its profile, location and error fields all start as null,
 * while id and online_status start at zero.
 */
package com.brireno.club.data.model.bean

import java.io.Serializable

class SinaUserBean : Serializable {
    var location: String? = null
    var city: String? = null
    var profile_image_url: String? = null
    var avatar_large: String? = null
    var request: String? = null
    var error_code: Int? = null
    var error: String? = null

    var id: Long = 0
    var screen_name: String? = null
    var name: String? = null
    var province: String? = null
    var gender: String? = null

    var online_status: Int = 0

    companion object {
        /**
         * A fixed ID lets stored serialized copies still load after compatible class edits.
         */
        private const val serialVersionUID = 2890441034400789453L
    }
}

/*
 * Bundles an environment label with its API, resource and web base URLs.
 */
package com.brireno.club.data.model.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CommonAppEnv(
    var apiUrl: String,
    var env: String,
    var resourceUrl: String,
    var webUrl: String
) : Serializable

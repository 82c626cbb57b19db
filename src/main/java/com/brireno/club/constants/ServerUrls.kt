/*
 * Computes baseUrl, photoBaseUrl and talkuTag once, on first load, from AppConfig's values at that
 * moment.
 */
package com.brireno.club.constants

object ServerUrls {

    var extra: String = ""

    var baseUrl : String
    var photoBaseUrl :String
    val talkuTag = ";talku " + AppConfig.versionName




    init {
        // Adds a missing trailing slash, so .../v1 becomes .../v1/.
        baseUrl = if(AppConfig.apiBaseUrl.endsWith("/")) {
            AppConfig.apiBaseUrl
        } else {
            "${AppConfig.apiBaseUrl}/"
        }

        photoBaseUrl = "https://photo-bucket.example/"




    }
}

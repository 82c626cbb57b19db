/*
 * Carries an error code and message, either of which may be null.
 */
package com.brireno.club.data.model.entity

data class HttpError(val code: Int?, val errorMsg: String?)

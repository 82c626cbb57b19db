/*
 * A request result: Success carrying any data, or Failure carrying an HttpError.
 */
package com.brireno.club.data.model.entity

sealed class HttpResponse {
    data class Success<out T>(val data: T) : HttpResponse()
    data class Failure(val error: HttpError) : HttpResponse()
}

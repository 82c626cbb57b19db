/*
 * Immutable outcome of sending a code: a success flag and a message.
 */
package com.brireno.club.data.model.entity

data class SendCodeEntity(val isSuccess: Boolean, val message: String)

/*
 * Carries a numeric result code together with its message text.
 */
package com.brireno.club.data.model.entity

data class TRTCResultBean(var code: Int, var msg: String)

/*
 * Pairs a numeric id with text content as one immutable value.
 */
package com.brireno.club.data.model.entity

data class CollectStartUploadEntity(
    val id: Int,
    val content: String
)

/*
 * Immutable top, bottom and tabbar sizes, compared by value.
 */
package com.brireno.club.data.model.entity

data class SafeAreaEntity(val top: Int, val bottom: Int, val tabbar: Int)

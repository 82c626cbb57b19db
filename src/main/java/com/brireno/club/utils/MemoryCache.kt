/*
 * Holds no fields and caches nothing, and fail is its only member.
 */
package com.brireno.club.utils

class MemoryCache {
    // 总是抛出 NullPointerException
    fun fail(){
        throw NullPointerException()
    }
}

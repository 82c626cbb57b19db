package com.brireno.club.base

import androidx.lifecycle.MutableLiveData

/**
 * App-wide event bus: one LiveData per key, so an observer that becomes active later still gets
 * the last value posted under its key.
 */
class EventBus private constructor() {

    private val channels = HashMap<String, MutableLiveData<Any?>>()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> getLiveData(key: String, type: Class<T>): MutableLiveData<T> {
        return channels.getOrPut(key) { MutableLiveData() } as MutableLiveData<T>
    }

    companion object {
        val instance by lazy { EventBus() }
    }
}

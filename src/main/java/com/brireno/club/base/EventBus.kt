/*
 * Hands out one shared Channel per string key, created on first request, so every caller asking
 * for the same key posts to and observes the same LiveData. Each Channel counts its setValue
 * calls. It wraps observers so they pass on only values set after they subscribed, dropping the
 * current value that LiveData would otherwise replay.
 */
package com.brireno.club.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * App-wide event bus: one LiveData per key. A value goes to the observers there when it is posted,
 * not to ones that come later.
 */
class EventBus private constructor() {

    private val channels = HashMap<String, Channel<Any?>>()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> getLiveData(key: String, type: Class<T>): MutableLiveData<T> {
        // Synchronized so that two threads asking for a new key get the same channel.
        return channels.getOrPut(key) { Channel() } as MutableLiveData<T>
    }

    /** Each observer sees only the values set after it was added. */
    private class Channel<T> : MutableLiveData<T>() {
        private var version = 0
        private val forever = HashMap<Observer<in T>, Observer<in T>>()

        override fun setValue(value: T) {
            version++
            super.setValue(value)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) = super.observe(owner, later(observer))

        override fun observeForever(observer: Observer<in T>) =
            super.observeForever(later(observer).also { forever[observer] = it })

        override fun removeObserver(observer: Observer<in T>) {
            // observeForever stored the wrapper under the caller's observer, so removing by the
            // original finds the wrapper.
            val added: Observer<in T> = forever.remove(observer) ?: observer
            super.removeObserver(added)
        }

        private fun later(observer: Observer<in T>): Observer<T> {
            val since = version
            // A wrapper made at version 3 ignores the replay of value 3 and passes value 4 on.
            return Observer { if (version > since) observer.onChanged(it) }
        }
    }

    companion object {
        val instance by lazy { EventBus() }
    }
}

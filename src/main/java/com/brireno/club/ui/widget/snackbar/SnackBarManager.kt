/*
 * Keeps at most two snackbar records, one shown and one waiting, and dismisses the shown one when
 * its timer runs out. Each record holds its Callback weakly together with a duration code.
 * Timeouts are Handler messages on the main looper whose obj is the record; handleMessage passes
 * them to handleTimeout, which dismisses the record only if it still sits in either slot. Callers
 * report back through onDismissed, which empties the current slot and promotes the waiting record
 * through showNext. Every public instance method takes lock before it reads or changes the two
 * slots.
 */
package com.brireno.club.ui.widget.snackbar

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

internal class SnackBarManager {
    interface Callback {
        fun show()
        fun dismiss(@MySnackBar.DismissEvent event: Int)
    }

    private val lock: Any = Any()
    /**
     * Inside this SAM lambda, this is the enclosing manager, which is why handleMessage can live
     * in the companion and still reach instance state.
     */
    private val handler: Handler = Handler(Looper.getMainLooper(), Handler.Callback { message ->
        handleMessage(
            this,
            message
        )
    })

    private var messageWhat = 0

    private val shortDuration = 1500
    private val longDuration = 2750

    /**
     * The weak reference lets the callback's owner be collected; after that, get() returns null,
     * and showNext and dismissRecord treat the record as gone.
     */
    private class SnackBarRecord {
        val callback: WeakReference<Callback?>? = null
        val duration: Int = 0
        fun matches(other: Callback?): Boolean {
            return other != null && callback!!.get() === other
        }
    }

    private var currentRecord: SnackBarRecord? = null
    private var nextRecord: SnackBarRecord? = null

    /**
     * If the promoted record's callback was already collected, the current slot is left empty and
     * nothing is shown.
     */
    private fun showNext() {
        if (nextRecord != null) {
            currentRecord = nextRecord
            nextRecord = null
            val callback = currentRecord!!.callback!!.get()
            if (callback != null) {
                callback.show()
            } else {
                currentRecord = null
            }
        }
    }

    private fun handleTimeout(record: SnackBarRecord) {
        synchronized(lock) {
            if (currentRecord === record || nextRecord === record) {
                // 2 is the dismiss event passed when the timeout expires
                dismissRecord(record, 2)
            }
        }
    }

    /**
     * Pending messages for the record are removed first, so a timeout cannot fire for it after the
     * dismiss. The slots are not cleared here; the current slot is emptied when the callback
     * reports back through onDismissed. Returns false and does nothing when the callback is gone.
     */
    private fun dismissRecord(record: SnackBarRecord, event: Int): Boolean {
        val callback = record.callback!!.get()
        if (callback != null) {
            handler.removeCallbacksAndMessages(record)
            callback.dismiss(event)
            return true
        }
        return false
    }

    /** Returns true if the callback belongs to the SnackBar being shown.  */
    private fun isCurrent(callback: Callback): Boolean {
        return currentRecord != null && currentRecord!!.matches(callback)
    }

    /** Returns true if the callback belongs to the SnackBar scheduled to be shown next.  */
    private fun isNext(callback: Callback): Boolean {
        return nextRecord != null && nextRecord!!.matches(callback)
    }


    /** Returns true if the callback belongs to the SnackBar being shown or scheduled to be shown next.  */
    fun isCurrentOrNext(callback: Callback): Boolean {
        synchronized(lock) { return isCurrent(callback) || isNext(callback) }
    }

    fun onDismissed(callback: Callback) {
        synchronized(lock) {
            if (isCurrent(callback)) {
                // If the callback is from the SnackBar currently shown, remove it and show the next one
                currentRecord = null
                if (nextRecord != null) {
                    showNext()
                }
            }
        }
    }

    fun dismiss(callback: Callback, event: Int) {
        synchronized(lock) {
            if (isCurrent(callback)) {
                dismissRecord(currentRecord!!, event)
            } else if (isNext(callback)) {
                dismissRecord(nextRecord!!, event)
            }
        }
    }

    /**
     * pauseTimeout and cancelTimeout both only drop the shown record's pending timeout message;
     * the full duration starts over only when restartTimeout runs.
     */
    fun pauseTimeout(callback: Callback) {
        synchronized(lock) {
            if (isCurrent(callback)) {
                handler.removeCallbacksAndMessages(currentRecord)
            }
        }
    }

    fun cancelTimeout(callback: Callback) {
        synchronized(lock) {
            if (isCurrent(callback)) {
                handler.removeCallbacksAndMessages(currentRecord)
            }
        }
    }

    fun restartTimeout(callback: Callback) {
        synchronized(lock) {
            if (isCurrent(callback)) {
                scheduleTimeout(currentRecord!!)
            }
        }
    }

    /**
     * Duration codes: -2 never times out, a positive value is taken as milliseconds, -1 maps to
     * shortDuration, and anything else falls back to longDuration. For example, 4000 gives a 4000
     * ms delay and 0 gives 2750 ms. Any earlier timeout for the same record is removed, so
     * rescheduling replaces it rather than adding a second one.
     */
    private fun scheduleTimeout(record: SnackBarRecord) {
        // -2: no timeout
        if (record.duration == -2) {
            return
        }
        var timeout = longDuration
        if (record.duration > 0) {
            timeout = record.duration
        } else if (record.duration == -1) {
            // -1: short duration
            timeout = shortDuration
        }
        handler.removeCallbacksAndMessages(record)
        handler.sendMessageDelayed(Message.obtain(handler, messageWhat, record), timeout.toLong())
    }


    companion object {
        private var instance: SnackBarManager? = null
        val sInstance: SnackBarManager?
            get() {
                if (instance == null) {
                    instance = SnackBarManager()
                }
                return instance
            }

        /**
         * Returns true only for timeout messages, which it hands to handleTimeout with the record
         * taken from message.obj; for any other what it returns false.
         */
        private fun handleMessage(instance: SnackBarManager, message: Message): Boolean {
            when (message.what) {
                instance.messageWhat -> {
                    // timeout message for a record
                    val record = message.obj as SnackBarRecord
                    instance.handleTimeout(record)
                    return true
                }

                else -> {}
            }
            return false
        }
    }
}

/*
 * Guards main-thread-only Rx sources: it returns true on the main looper and false elsewhere.
 */
package rxjava.mainthread

import android.os.Looper
import androidx.annotation.RestrictTo
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

object MainThreadChecker {
    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun checkMainThread(observer: Observer<*>): Boolean {
        return if (Looper.myLooper() != Looper.getMainLooper()) {
            // Off the main thread, onSubscribe is delivered before onError so the observer gets a
            // disposable first.
            observer.onSubscribe(Disposable.empty())
            val exception = IllegalStateException(
                "Expected to be called on the main thread but was " + Thread.currentThread().name
            )
            observer.onError(exception)
            false
        } else {
            true
        }
    }
}

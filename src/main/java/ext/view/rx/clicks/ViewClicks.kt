package ext.view.rx.clicks

import android.view.View
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable

/**
 * Clicks on this view; the subscription lets go of the view once it is disposed.
 */
fun View.disposableClicks(): Observable<Unit> = clicks()

/*
 * Adds view helpers: a click stream that passes the first click in each one-second window as a
 * buffered Flowable, and a visibility toggle between VISIBLE and GONE that ignores null views.
 */
package ie.bravaza.kotlinextensions

import android.view.View
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import java.util.concurrent.TimeUnit

fun View.throttleClicks(): Flowable<Unit> =
    clicks()
        .throttleFirst(1000, TimeUnit.MILLISECONDS)
        .toFlowable(BackpressureStrategy.BUFFER)

fun View?.setVisible(visible: Boolean = true) {
    this?.apply {
        when {
            visible -> visibility = View.VISIBLE
            !visible -> visibility = View.GONE
        }
    }
}

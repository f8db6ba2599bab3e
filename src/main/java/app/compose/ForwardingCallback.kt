package app.compose

import android.view.View
import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.core.model.ad.SubUnits
import ie.lanveza.compose.components.ui.state.common.DropdownItemPair

/**
 * Callback that forwards its argument to [callback]; depending on [mode] it also reports errors to Crashlytics
 * or only passes on text that is empty or ends with a digit.
 */
class ForwardingCallback(val mode: Int, val callback: ((Any?) -> Unit)?) : (Any?) -> Unit {
    /**
     * Every mode except 2 needs a non-null callback and throws NullPointerException without one.
     */
    override fun invoke(p0: Any?) {
        when (mode) {
            0 -> callback!!.invoke(p0 as String)
            1 -> callback!!.invoke(p0 as View)
            2 -> {
                val throwable = p0 as Throwable?
                callback?.invoke(throwable)
                // The throwable is sent to Crashlytics even when there is no callback, and it may
                // itself be null.
                CrashlyticsUtil.recordException(throwable)
            }

            3 -> callback!!.invoke(p0 as DropdownItemPair)
            4 -> callback!!.invoke(p0 as String)
            5 -> callback!!.invoke(p0 as SubUnits.SubUnitItem)
            else -> {
                (p0 as String).apply {
                    // Empty text is always forwarded; other text is forwarded only if it ends in a
                    // digit, so "12" passes and "12a" is dropped.
                    if (isNotEmpty()) {
                        val lastOrNull =
                            if (this.isEmpty()) null else this[length - 1]
                        if (lastOrNull != null && lastOrNull.isDigit()) {
                            callback!!.invoke(
                                p0
                            )
                        }
                    } else {
                        callback!!.invoke(p0)
                    }
                }
            }
        }
    }
}

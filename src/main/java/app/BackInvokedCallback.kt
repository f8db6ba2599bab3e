/*
 * Forwards each back-invoked event to the stored lambda; types 0 and 1 throw on a null lambda,
 * while any other type skips it.
 */
package app

import android.window.OnBackInvokedCallback

public class BackInvokedCallback(@JvmField public val type: Int, @JvmField public val onInvoke: (() -> Unit)?) : OnBackInvokedCallback {
    override fun onBackInvoked() {
        when (type) {
            0 -> {
                onInvoke!!()
            }
            1 -> {
                onInvoke!!()
            }
            else -> {
                onInvoke?.invoke()
            }
        }
    }
}

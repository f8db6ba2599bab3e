/*
 * Wraps an optional no-argument callback as a function value and runs it on each invoke, with the
 * selector deciding only what happens when that callback is null. If the callback is present,
 * every branch makes the same single call. If it is null, the !! branches throw
 * NullPointerException and the safe-call branches do nothing.
 */
package app.ui.callbacks2

/**
 * Runs the wrapped callback; [selector] tells apart the call sites that share this class.
 * Selectors 8 and 12 tolerate a missing callback, all others require one.
 */
class ActionInvoker(private val selector: Int, private val callback: (() -> Unit)?) : () -> Unit {
    /**
     * Selectors that are not listed, such as 25 or -1, reach the else branch and behave like the
     * !! cases.
     */
    override fun invoke() {
        when (selector) {
            0 -> {
                callback!!()
            }
            1 -> {
                callback!!()
            }
            2 -> {
                callback!!()
            }
            3 -> {
                callback!!()
            }
            4 -> {
                callback!!()
            }
            5 -> {
                callback!!()
            }
            6 -> {
                callback!!()
            }
            7 -> {
                callback!!()
            }
            8 -> {
                // With a null callback this branch returns without calling anything.
                callback?.invoke()
            }
            9 -> {
                callback!!()
            }
            10 -> {
                callback!!()
            }
            11 -> {
                callback!!()
            }
            12 -> {
                callback?.invoke()
            }
            13 -> {
                callback!!()
            }
            14 -> {
                callback!!()
            }
            15 -> {
                callback!!()
            }
            16 -> {
                callback!!()
            }
            17 -> {
                callback!!()
            }
            18 -> {
                callback!!()
            }
            19 -> {
                callback!!()
            }
            20 -> {
                callback!!()
            }
            21 -> {
                callback!!()
            }
            22 -> {
                callback!!()
            }
            23 -> {
                callback!!()
            }
            24 -> {
                callback!!()
            }
            else -> callback!!()
        }
    }
}

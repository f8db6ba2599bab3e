/*
 * Runs the wrapped action only when the captured enabled flag is false.
 */
package app.ui.components

class ConditionalAction(private val action: () -> Unit, private val enabled: Boolean) : () -> Unit {
    override fun invoke() {
        if (!enabled) {
            action.invoke()
        }
    }
}

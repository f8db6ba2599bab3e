/*
 * Reacts to lifecycle events for one of two targets, chosen by the kind given at construction, and
 * does nothing until it is added to an owner's lifecycle. Kind 0 needs an AbstractComposeView and
 * disposes its composition on destroy. Any other kind needs a SavedStateRegistry, whose f it sets
 * true on start and false on stop.
 */
package app.lifecycle

import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

@Suppress("UNUSED_PARAMETER")
class LifecycleCallbackObserver(private val target: Any, private val kind: Int) :
    LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            // Every event except ON_DESTROY is ignored, and the composition is disposed only once
            // the owner is destroyed.
            0 -> if (event == Lifecycle.Event.ON_DESTROY) (target as AbstractComposeView).disposeComposition()
            else -> {
                val registry = target as SavedStateRegistry
                // Events other than ON_START and ON_STOP leave f unchanged.
                when (event) {
                    Lifecycle.Event.ON_START -> registry.f = true
                    Lifecycle.Event.ON_STOP -> registry.f = false
                    else -> {}
                }
            }
        }
    }
}

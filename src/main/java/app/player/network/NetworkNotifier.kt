/*
 * A Runnable that, for kind 0, goes through the observer's b and calls a() on each element.
 */
package app.player.network

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.NetworkObserver
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.`LegacyYouTubePlayerView$3`

class NetworkNotifier(
    private val observer: NetworkObserver,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Each element is cast to `LegacyYouTubePlayerView$3`, so an element of another
                // type throws ClassCastException and stops the loop.
                for (listener in observer.b) {
                    (listener as `LegacyYouTubePlayerView$3`).a()
                }
            }
            else -> {
                // The listeners have no work to do for this event
                for (listener in observer.b) {
                }
            }
        }
    }
}

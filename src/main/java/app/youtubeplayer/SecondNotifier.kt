/*
 * Runnable that, for each registered listener, fetches the player instance and passes it, along
 * with the stored seconds, to that listener's a method.
 */
package app.youtubeplayer

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge

class SecondNotifier(
    val bridge: YouTubePlayerBridge,
    val seconds: Float
) : Runnable {
    override fun run() {
        val callbacks = bridge.a
        for (listener in callbacks.getListeners()) {
            val youTubePlayer = callbacks.getInstance()
            listener.a(youTubePlayer, seconds)
        }
    }
}

package app.youtubeplayer

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebViewYouTubePlayer

class BridgeTask(
    val bridge: YouTubePlayerBridge,
    val mode: Int
) : Runnable {

    // the float value is not kept
    constructor(bridge: YouTubePlayerBridge, value: Float, mode: Int) : this(bridge, mode)

    /**
     * Mode 0 requires bridge.a to be a WebViewYouTubePlayer. Mode 3 calls d on each listener.
     * Every other mode only casts each listener, so one that is not an
     * AbstractYouTubePlayerListener throws ClassCastException. An empty listener set does nothing.
     */
    override fun run() {
        val callbacks = bridge.a
        when (mode) {
            0 -> {
                val player = callbacks as WebViewYouTubePlayer
                player.youTubePlayerInitListener.invoke(player.b)
            }
            1 -> {
                for (listener in callbacks.getListeners()) {
                    val youTubePlayer = callbacks.getInstance()
                    // the listener's handler for this event is the empty default
                    listener as AbstractYouTubePlayerListener
                }
            }
            2 -> {
                for (listener in callbacks.getListeners()) {
                    val youTubePlayer = callbacks.getInstance()
                    // the listener's handler for this event is the empty default
                    listener as AbstractYouTubePlayerListener
                }
            }
            3 -> {
                for (listener in callbacks.getListeners()) {
                    listener.d(callbacks.getInstance())
                }
            }
            else -> {
                for (listener in callbacks.getListeners()) {
                    val youTubePlayer = callbacks.getInstance()
                    // the listener's handler for this event is the empty default
                    listener as AbstractYouTubePlayerListener
                }
            }
        }
    }
}

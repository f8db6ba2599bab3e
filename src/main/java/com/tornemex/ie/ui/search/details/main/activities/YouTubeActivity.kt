/*
 * Plays one YouTube video, whose id arrives as the intent extra "you_tube_url_key", in an embedded
 * player. onCreate stores the id, sets up the player by hand and attaches the two listeners. When
 * the player is ready, the id is loaded and played. Any player error is recorded and closes the
 * activity. The fullscreen listener swaps the inline player view for a separate container that
 * holds the player's fullscreen view. Because the player view observes the activity lifecycle, it
 * follows the activity's start, stop and destroy.
 */
package com.tornemex.ie.ui.search.details.main.activities

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.R
import com.tornemex.ie.util.applyEdgeToEdge
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class YouTubeActivity : AppCompatActivity() {

    /**
     * Both views are assigned in onCreate before any listener can fire.
     */
    private lateinit var youTubePlayerView: YouTubePlayerView
    private lateinit var fullscreenViewContainer: FrameLayout

    /**
     * Must be assigned before initialize is called, because onReady reads it and an unset lateinit
     * throws.
     */
    private lateinit var youTubeVideoId: String

    companion object {
        const val defaultFlag: Int = 0
    }

    /**
     * controls(1) shows the player's controls; rel gets defaultFlag.
     */
    private val playerOptions: IFramePlayerOptions =
        IFramePlayerOptions.Builder().controls(1).rel(defaultFlag).build()

    private val fullscreenListener = object : FullscreenListener {

        override fun onEnterFullscreen(fullscreenView: View, exitFullscreen: () -> Unit) {
            youTubePlayerView.visibility = View.GONE
            fullscreenViewContainer.visibility = View.VISIBLE
            // The library's fullscreen view is moved into the container while the inline player is
            // hidden.
            fullscreenViewContainer.addView(fullscreenView)
        }

        override fun onExitFullscreen() {
            youTubePlayerView.visibility = View.VISIBLE
            fullscreenViewContainer.visibility = View.GONE
            // Clearing the container lets the next fullscreen entry add a view again, since a view
            // that still has a parent cannot be added elsewhere.
            fullscreenViewContainer.removeAllViews()
        }

    }

    private val youTubePlayerListener = object : AbstractYouTubePlayerListener() {
        override fun onReady(youTubePlayer: YouTubePlayer) {
            // A start time of 0f plays from the beginning.
            youTubePlayer.loadVideo(youTubeVideoId, 0f)
            youTubePlayer.play()
        }

        override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {
            // The error kind is not recorded; every error gives the same message and closes the
            // screen.
            CrashlyticsUtil.recordException(IllegalStateException("Youtube initialization error"))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val activity = this
        activity.applyEdgeToEdge()

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sp_you_tube)

        // A missing extra is recorded and the activity closes before the player is set up.
        intent?.getStringExtra("you_tube_url_key")?.run { youTubeVideoId = this }
            ?: run {
                CrashlyticsUtil.recordException(IllegalStateException("You tube URL should not be null"))
                finish()
                return
            }

        youTubePlayerView = findViewById(R.id.youtube_player_view)
        fullscreenViewContainer = findViewById(R.id.full_screen_view_container)

        // Automatic initialization must be off so the explicit initialize call below can pass
        // playerOptions.
        youTubePlayerView.enableAutomaticInitialization = false
        youTubePlayerView.addFullscreenListener(fullscreenListener)


        // Readiness arrives later through onReady, which loads youTubeVideoId.
        youTubePlayerView.initialize(youTubePlayerListener, true, playerOptions)
        // Lets the player view follow the activity's lifecycle.
        lifecycle.addObserver(youTubePlayerView)

        // Looks up the same container again to attach the insets listener.
        val fullScreenViewContainer = findViewById<View>(R.id.full_screen_view_container)
        // Pads the fullscreen container by the navigation bar insets.
        ViewCompat.setOnApplyWindowInsetsListener(fullScreenViewContainer) { view, insets ->
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            view.setPadding(navigationBars.left, navigationBars.top, navigationBars.right, navigationBars.bottom)
            // Returns the insets unchanged, so other listeners still receive them.
            insets
        }
    }

}

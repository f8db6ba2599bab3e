/*
 * Hosts the event logger screen as Compose content, wrapped in the app theme, with no other setup.
 */
package com.tornemex.ie.ui.debug

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.tornemex.ie.core.designsystem.compose.theme.DaftTheme
import com.tornemex.ie.event.logger.ui.EventLoggerScreen

class DebugActivity : ComponentActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            DaftTheme {
                // Passing finish as a callback lets the screen close this activity itself.
                EventLoggerScreen(::finish)
            }
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
    }
}

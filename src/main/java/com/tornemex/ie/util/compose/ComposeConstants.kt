/*
 * Holds shared layout constants: a panel width and two label text sizes in sp.
 */
package com.tornemex.ie.util.compose

import androidx.compose.ui.unit.sp

object ComposeConstants {
    const val panelWidth = 160f

    object Daft {
        object Labels {
            val smallLabelSize = 14.sp
            val largeLabelSize = 20.sp
        }
    }
}

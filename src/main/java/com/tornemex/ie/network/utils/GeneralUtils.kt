/*
 * Returns the Android release version string that the platform reports for the device.
 */
package com.tornemex.ie.network.utils

import android.os.Build

class GeneralUtils {
    fun getOSVersion(): String {
        return Build.VERSION.RELEASE
    }
}

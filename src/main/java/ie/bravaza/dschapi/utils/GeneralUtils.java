/*
 * Reports the device's Android release string from Build.VERSION.RELEASE.
 */
package ie.bravaza.dschapi.utils;

import android.os.Build;

public final class GeneralUtils {
    public final String getOSVersion() {
        return Build.VERSION.RELEASE;
    }
}

/*
 * Joins an Android geocoder Address into one comma-separated line: street number and street first,
 * the feature name only when both are absent, then the sub-locality and locality.
 */
package com.tornemex.ie.util

import android.location.Address
import android.text.TextUtils
import android.util.Log
import java.util.regex.Pattern

private val EIRCODE_PATTERN =
    Pattern.compile("[0-9AC-FHKNPRTV-Y]{3}\\s[0-9AC-FHKNPRTV-Y]{4}")

fun Address.formatAddress(): String {
    val streetComponents = ArrayList<String>()

    subThoroughfare?.let { streetComponents.add(it) }
    thoroughfare?.let { streetComponents.add(it) }

    if (streetComponents.isEmpty()) {
        featureName?.let { streetComponents.add(it) }
    }

    subLocality?.let { streetComponents.add(it) }
    locality?.let { streetComponents.add(it) }

    // The postal code is only checked against the eircode pattern and logged at verbose level. It
    // never becomes part of the returned string.
    postalCode?.let {
        if (EIRCODE_PATTERN.matcher(it).find()) {
            Log.v("GeocodeUtil", "Found eircode $it")
        }
    }

    return TextUtils.join(", ", streetComponents)
}

@file:JvmName("AvailableForUtilKt")

package com.tornemex.ie.util

import com.tornemex.ie.constants.Constants
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Full month name then unpadded day of month, in Constants.locale.
 */
val monthDayFormat = SimpleDateFormat("MMMM d", Constants.locale)

/** Now, for comparing with an ad's available-from date. */
fun getCurrentDate(): Date = Date()

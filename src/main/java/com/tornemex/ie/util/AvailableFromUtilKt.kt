package com.tornemex.ie.util

import com.tornemex.ie.constants.Constants
import java.text.SimpleDateFormat

/**
 * Full month name then unpadded day of month, in Constants.LOCALE.
 */
val monthDayFormat = SimpleDateFormat("MMMM d", Constants.LOCALE)

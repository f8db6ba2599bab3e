package com.tornemex.ie.util

import android.text.util.Linkify

/**
 * One filter instance is shared by every caller in the process: it lets Linkify link only runs
 * of at least five digits as phone numbers.
 */
@JvmField
val linkMovementHandler: Linkify.MatchFilter = Linkify.sPhoneNumberMatchFilter

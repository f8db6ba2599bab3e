/*
 * String constants for two notification frequencies and two notification channels.
 */
package com.tornemex.ie.network.models.myaccount

const val NOTIFICATION_FREQUENCY_INSTANT = "INSTANT"
const val NOTIFICATION_FREQUENCY_NONE = "NONE"
const val NOTIFICATION_CHANNEL_EMAIL = "email"
const val NOTIFICATION_CHANNEL_MOBILE = "mobile"

/*
 * Builds the analytics map for a screen view event.
 */
@file:JvmName("ScreenViewEventParamsKt")

package com.tornemex.ie.domain.model

/**
 * Adds the fixed brand alongside both properties.
 */
fun ScreenViewEventParams.toScreenViewMap(): Map<String, Any?> = mapOf(
    "user_id" to this.userId,
    "distilled_brand" to "daft",
    "user_login_status" to this.userLoginStatus
)

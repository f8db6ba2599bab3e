/*
 * Holds a Context as a private property and declares no other members.
 */
package com.tornemex.ie.domain.mapper

import android.content.Context

class HomeSearchbarEventParamsMapper(
    private val context: Context,
)

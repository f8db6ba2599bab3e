/*
 * Wraps an Android Context and declares nothing beyond that property.
 */
package com.tornemex.ie.core.preferences

import android.content.Context

class SharedPreferencesRepository(val context: Context)

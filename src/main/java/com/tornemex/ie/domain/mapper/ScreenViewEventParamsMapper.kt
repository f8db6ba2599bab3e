/*
 * Builds screen-view parameters from preferences: the user id and the login status, both queried
 * on each createParams call.
 */
package com.tornemex.ie.domain.mapper

import android.content.Context
import com.tornemex.ie.core.preferences.SharedDaftPreferencesUtils
import com.tornemex.ie.domain.model.ScreenViewEventParams

class ScreenViewEventParamsMapper(
    private val context: Context,
) {

    fun createParams(): ScreenViewEventParams {
        // A stored id of -1 maps to null and then to the text "null".
        val userId = SharedDaftPreferencesUtils.getUserId(context).takeIf { it != -1 }.toString()
        val isLoggedIn = SharedDaftPreferencesUtils.isUserLoggedIn(context)
        return ScreenViewEventParams(
            userId = userId,
            userLoginStatus = isLoggedIn
        )
    }
}

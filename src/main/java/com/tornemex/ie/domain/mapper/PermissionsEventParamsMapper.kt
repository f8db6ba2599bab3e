/*
 * Builds permission-event parameters from preferences: the stored user id as text and the login
 * status, both queried on each createParams call.
 */
package com.tornemex.ie.domain.mapper

import android.content.Context
import com.tornemex.ie.core.preferences.SharedDaftPreferencesUtils
import com.tornemex.ie.domain.model.PermissionsEventParams

class PermissionsEventParamsMapper(
    private val context: Context
) {

    fun createParams(): PermissionsEventParams {
        // The id is not filtered here, so -1 is sent as "-1".
        return PermissionsEventParams(
            userId = SharedDaftPreferencesUtils.getUserId(context).toString(),
            userLoginStatus = SharedDaftPreferencesUtils.isUserLoggedIn(context)
        )
    }
}

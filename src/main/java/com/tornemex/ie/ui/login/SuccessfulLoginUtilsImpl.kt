/*
 * Converts a fetched UserInfo into preference entries and writes them as a single bundle.
 * fetchUserInfo calls it after login. It also exposes context and spRepository to the classes that
 * cast to it.
 */
package com.tornemex.ie.ui.login

import android.content.Context
import android.os.Bundle
import com.tornemex.ie.api.singleplatform.SPRepository
import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.network.models.auth.userinfo.UserInfo
import com.tornemex.ie.ui.login.interfaces.SuccessfulLoginUtils
import com.google.gson.Gson

internal class SuccessfulLoginUtilsImpl(
    val context: Context,
    val spRepository: SPRepository
) : SuccessfulLoginUtils {
    fun saveUserInfo(userInfo: UserInfo) {
        // Each segment object becomes its name; a null list gives an empty list, which Gson writes
        // as [].
        val segments = mutableListOf<String>().apply {
            userInfo.segments?.forEach { segment ->
                add(segment.segment)
            }
        }
        val emailAddress = userInfo.username
        val userEmail = userInfo.email
        val userName = userInfo.name
        val userId = userInfo.userId
        val firstLogin = userInfo.createdAt.toInt()
        val hasBuyingBudget = userInfo.hasBuyingBudget()

        val bundle = Bundle().apply {
            putString("mydaft_user_name", emailAddress)
            putString("first_name", userName)
            putString("mydaft_user_email", userEmail)
            putString("mydaft_user_segments", Gson().toJson(segments))
            // Marks the user as logged in in the same write as the details.
            putBoolean("mydaft_user_logged_OK_V2", true)
            putInt("user_id", userId)
            putInt("first_login", firstLogin)
            // The description id is always stored as -1 here.
            putInt("mydaft_user_desc_id", -1)
            putBoolean("HAS_BUYING_BUDGET", hasBuyingBudget)
        }

        PreferencesManager.saveBundle(context, bundle)
    }
}

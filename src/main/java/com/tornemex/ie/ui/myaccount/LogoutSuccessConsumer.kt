/*
 * Handles a completed logout: logs the returned status name at info level, shows the logout
 * message, then has the view model delete this device's push token, which the error path never
 * does.
 */
package com.tornemex.ie.ui.myaccount

import android.util.Log
import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.network.models.auth.LogoutStatus
import io.reactivex.rxjava3.functions.Consumer

internal class LogoutSuccessConsumer(private val viewModel: MyAccountViewModel) :
    Consumer<LogoutStatus> {
    override fun accept(result: LogoutStatus) {
        CrashlyticsUtil.log(
            Log.INFO,
            viewModel::class.java.simpleName,
            "Logout successful with a status ${result.name}"
        )
        viewModel.showLogoutSuccessMessage()
        viewModel.handleDeletePushToken()
    }
}

/*
 * Handles a failed logout by recording the error, then shows the same message a successful logout
 * shows.
 */
package com.tornemex.ie.ui.myaccount

import com.tornemex.daftlogger.utils.CrashlyticsUtil
import io.reactivex.rxjava3.functions.Consumer

internal class LogoutErrorConsumer(private val viewModel: MyAccountViewModel) : Consumer<Throwable> {
    override fun accept(result: Throwable) {
        CrashlyticsUtil.recordException(result)
        viewModel.showLogoutSuccessMessage()
    }
}

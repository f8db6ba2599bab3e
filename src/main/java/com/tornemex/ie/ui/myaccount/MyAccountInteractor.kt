package com.tornemex.ie.ui.myaccount

import com.tornemex.ie.network.models.auth.LogoutStatus
import io.reactivex.rxjava3.core.Single

/** Data access of the account tab. */
interface MyAccountInteractor {
    /** Logs the stored user out of the native (password) session. */
    fun logout(): Single<LogoutStatus>
}

package com.tornemex.ie.ui.myaccount

import com.tornemex.ie.network.models.auth.LogoutStatus
import io.reactivex.rxjava3.core.Single

/**
 * What the my-account tab asks of the account backend.
 */
interface MyAccountInteractor {
    fun logout(): Single<LogoutStatus>
}

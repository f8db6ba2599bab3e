package com.tornemex.ie.network.utils

import com.tornemex.ie.network.models.auth.AuthHeader
import com.tornemex.ie.network.models.auth.RefreshResponse

interface NewAccessTokenSource {
    fun getValidToken(): AuthHeader
    /**
     * Runs the given suspend refresh call and returns the resulting token pair.
     */
    fun getNewAccessTokenWithType(nativeRefreshCall: suspend () -> RefreshResponse): AccessTokenWithType
}

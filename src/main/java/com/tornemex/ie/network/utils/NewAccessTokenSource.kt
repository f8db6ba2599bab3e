package com.tornemex.ie.network.utils

import com.tornemex.ie.network.models.auth.AuthHeader
import com.tornemex.ie.network.models.auth.RefreshResponse

interface NewAccessTokenSource {
    fun getValidToken(): AuthHeader
    /**
     * Runs the given suspend refresh call and returns the resulting token pair, or null when the
     * refresh failed.
     */
    fun getNewAccessTokenWithType(nativeRefreshCall: suspend () -> RefreshResponse): AccessTokenWithType?
}

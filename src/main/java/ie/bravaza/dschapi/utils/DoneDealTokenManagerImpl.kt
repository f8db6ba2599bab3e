/*
 * Replaces the inherited token refresh so it goes through authApi, sending the stored
 * ACCESS_TOKEN_USER value along with the refresh token.
 */
package ie.bravaza.dschapi.utils

import ie.bravaza.dschapi.api.daft.NativeAuthApi
import ie.bravaza.dschapi.api.donedeal.DoneDealAuthApi
import ie.bravaza.dschapi.models.auth.RefreshResponse

class DoneDealTokenManagerImpl(
    private val nativeAuthApi: NativeAuthApi,
    private val authApi: DoneDealAuthApi,
    private val dataSource: TokenDataSource) :
    TokenManagerImpl(nativeAuthApi, dataSource) {

    override suspend fun updateTokenNatively(): RefreshResponse {
        // Either !! throws when its value is absent.
        return authApi.refreshSession(dataSource.loadString("ACCESS_TOKEN_USER")!!, refreshToken!!)
    }
}

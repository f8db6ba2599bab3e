/*
 * Inherits all token handling from TokenManagerImpl, built from the native auth API and the token
 * data source.
 */
package ie.bravaza.dschapi.utils

import ie.bravaza.dschapi.api.daft.NativeAuthApi
import ie.bravaza.dschapi.api.dealerhub.DealerHubAuthApi

class DealerHubTokenManagerImpl(
    private val nativeAuthApi: NativeAuthApi,
    private val dealerHubApi: DealerHubAuthApi,
    private val dataSource: TokenDataSource
) : TokenManagerImpl(nativeAuthApi, dataSource)

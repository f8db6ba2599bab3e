/*
 * Implements the memberless interactor interface, so it only exposes its three
 * constructor-supplied dependencies as public properties: the repository, login manager and remote
 * config helper.
 */
package com.tornemex.ie.ui.search.details.main.interactors

import com.tornemex.ie.api.singleplatform.SPPropertyDetailsRepository
import com.tornemex.ie.remoteconfig.RemoteConfigHelper
import com.tornemex.ie.ui.login.interfaces.DaftLoginManager

class SPPropertyDetailsInteractorImpl(
    val repo: SPPropertyDetailsRepository,
    val daftLoginManager: DaftLoginManager,
    val remoteConfigHelper: RemoteConfigHelper
) : SPPropertyDetailsInteractor {
}

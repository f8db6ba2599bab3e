package com.tornemex.ie.ui.search.details.main.contact

import com.tornemex.ie.api.singleplatform.SPPropertyDetailsRepository
import com.tornemex.ie.remoteconfig.RemoteConfigHelper
import com.tornemex.ie.ui.search.details.main.contact.interfaces.ContactModalInteractor

/**
 * Declares no members. RecaptchaMessageSendAction casts the presenter's interactor to this class
 * to reach repository.
 */
class ContactModalInteractorImpl(
    val repository: SPPropertyDetailsRepository,
    val remoteConfigHelper: RemoteConfigHelper
) : ContactModalInteractor {

}

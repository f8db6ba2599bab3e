/*
 * Declares the presenter callback that receives the Consent to store when preferences are saved.
 */
package com.tornemex.ie.ui.widget.termsofuse.interfaces

import com.tornemex.ie.network.models.auth.userinfo.Consent

interface UserConsentPresenter {
    fun savePreferencesClicked(consent: Consent)
}

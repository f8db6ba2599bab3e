/*
 * Holds the SPRepository that UserConsentPresenterImpl reaches through a cast to send consent
 * updates.
 */
package com.tornemex.ie.ui.widget.termsofuse

import android.content.Context
import com.tornemex.ie.api.singleplatform.SPRepository
import com.tornemex.ie.ui.widget.termsofuse.interfaces.UserConsentInteractor

class UserConsentInteractorImpl(context: Context, val spRepository: SPRepository) : UserConsentInteractor

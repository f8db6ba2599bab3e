/*
 * Passes the prompt fragment, host activity and sign-on manager straight to
 * RegisterPromptInteractorImpl and overrides nothing; SavedAdsPromptFragment creates it for its
 * presenter.
 */
package com.tornemex.ie.ui.favourites.ads

import androidx.fragment.app.FragmentActivity
import com.tornemex.ie.core.auth.SingleSignOnManager
import com.tornemex.ie.ui.login.prompt.RegisterPromptFragment
import com.tornemex.ie.ui.login.prompt.RegisterPromptInteractorImpl

class SavedAdsPromptInteractorImpl(
    fragment: RegisterPromptFragment,
    activity: FragmentActivity,
    ssm: SingleSignOnManager
) : RegisterPromptInteractorImpl(fragment, activity, ssm)

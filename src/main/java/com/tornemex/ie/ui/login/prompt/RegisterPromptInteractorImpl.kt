/*
 * Holds a fragment, an activity and a SingleSignOnManager as open properties, with no behaviour.
 */
package com.tornemex.ie.ui.login.prompt

import androidx.fragment.app.FragmentActivity
import com.tornemex.ie.core.auth.SingleSignOnManager

open class RegisterPromptInteractorImpl(
    val fragment: RegisterPromptFragment,
    val context: FragmentActivity,
    val singleSignOnManager: SingleSignOnManager
)

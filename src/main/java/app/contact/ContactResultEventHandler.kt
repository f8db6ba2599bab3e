/*
 * Handles results for the contact result fragment, selected by kind. Event arguments are consumed
 * once through takeContentIfNotHandled, so redelivering the same event does nothing for kinds 1
 * and 2. Kind 0 dismisses the fragment, kind 1 opens a URL in a custom tab, kind 2 starts a
 * recaptcha login, and any other kind shows a recaptcha error.
 */
package app.contact

import com.tornemex.ie.ui.base.Event
import com.tornemex.ie.ui.main.DaftCustomTabsIntent
import com.tornemex.ie.ui.search.details.main.contact.SpContactModalResultFragment
import com.tornemex.ie.util.showRecaptchaError
import com.tornemex.ie.core.auth.AuthConfiguration
import net.openid.appauth.AuthorizationService

class ContactResultEventHandler(
    val fragment: SpContactModalResultFragment,
    val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        // Any kind other than 0, 1 or 2 expects p1 to be a Throwable; any other value throws
        // ClassCastException.
        when (kind) {
            0 -> {
                (p1 as Event<Unit?>?)?.takeContentIfNotHandled()
                // Dismisses even when the event is null or already handled, because the taken
                // content is discarded.
                fragment.dismiss()
            }
            1 -> (p1 as Event<String?>?)?.takeContentIfNotHandled()?.let {
                DaftCustomTabsIntent.openUrlInCustomTab(fragment.requireContext(), it)
            }
            2 -> (p1 as Event<Unit?>?)?.takeContentIfNotHandled()?.let {
                fragment.apply {
                    // The AuthorizationService is built on first use and stored on the fragment,
                    // so later login events reuse it.
                    if (authorizationService == null) {
                        authorizationService = AuthorizationService(
                            /* context = */ requireContext(), AuthConfiguration.appAuthConfiguration()
                        )
                    }

                    singleSignOnManager.apply {
                        // The callback casts its argument to Throwable and shows the recaptcha
                        // error in the fragment's context.
                        loginWithRecaptcha(
                            lifecycleOwner = fragment,
                            launchingActivity = requireActivity(),
                            logInAttempt = 260,
                            service = authorizationService,
                            callback = { t ->
                                showRecaptchaError(
                                    context = requireContext(),
                                    exception = t as Throwable
                                )
                            }
                        )
                    }
                }
            }
            else -> showRecaptchaError(
                context = fragment.requireContext(),
                exception = p1 as Throwable
            )
        }
    }
}

/** Returns the content once and marks the event handled; null when it was already handled. */
private fun <T> Event<T>.takeContentIfNotHandled(): T? =
    if (handled) {
        null
    } else {
        // Marking the event handled before returning means only the first caller gets the content;
        // a second call on the same event returns null.
        handled = true
        content
    }

/*
 * Maps a login-state Boolean to what the account screen shows, chosen by caseIndex. Case 0 passes
 * the flag through, case 1 yields the stored first name, and any other index yields the stored
 * email. Every case casts the value to Boolean first, so a non-Boolean input throws
 * ClassCastException.
 */
package myaccount.ui

import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.ui.myaccount.MyAccountInteractorImpl
import com.tornemex.ie.ui.myaccount.MyAccountViewModel

class MyAccountValueMapper(
    val viewModel: MyAccountViewModel,
    val caseIndex: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val isLoggedIn = value as Boolean
        return when (caseIndex) {
            0 -> {
                // The logout message is shown once: clearing the flag stops a later false from
                // repeating it.
                if (!isLoggedIn && viewModel.isSingleSignOnLogout) {
                    viewModel.showLogoutSuccessMessage()
                    viewModel.isSingleSignOnLogout = false
                }

                isLoggedIn
            }
            1 -> {
                // A logged-out state yields "", and so does the stored "Private User"; for
                // example, true with "Ann" stored gives "Ann".
                var name: String = ""
                if (isLoggedIn) {
                    val storedName: String = PreferencesManager.getStringPreference(
                        (viewModel.myAccountInteractor as MyAccountInteractorImpl).context,
                        "first_name",
                        "",
                    )
                    // A stored name of "Private User" is not shown.
                    if (storedName != "Private User") {
                        name = PreferencesManager.getStringPreference(
                            viewModel.myAccountInteractor.context,
                            "first_name",
                            ""
                        )
                    }
                }
                name
            }
            else -> {
                // When logged out this returns "" without reading preferences.
                if (isLoggedIn) PreferencesManager.getStringPreference(
                    (viewModel.myAccountInteractor as MyAccountInteractorImpl).context,
                    "mydaft_user_email",
                    "",
                ) else ""
            }
        }
    }
}

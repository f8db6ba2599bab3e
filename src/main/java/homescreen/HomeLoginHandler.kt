/*
 * Acts as a one-argument callback whose branch is fixed by kind at construction. The error branch
 * needs a Throwable argument and an attached fragment. The sign-in branch ignores its argument and
 * reaches the view and the analytics objects by casting through the fragment's presenter.
 */
package homescreen

import com.tornemex.ie.core.analytics.firebase.FirebaseAnalyticsInteractorImpl
import com.tornemex.ie.core.analytics.firebase.trackEventWithParam
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractorImpl
import com.tornemex.ie.ui.main.homescreen.HomeScreenFragment
import com.tornemex.ie.ui.main.homescreen.HomeScreenInteractorImpl
import com.tornemex.ie.ui.main.homescreen.HomeScreenPresenterImpl
import com.tornemex.ie.util.showRecaptchaError

// Kind 0 reports a reCAPTCHA failure; any other kind opens sign-in from the home screen.
class HomeLoginHandler(
    private val fragment: HomeScreenFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Callers of kind 0 must pass a Throwable, or this cast throws ClassCastException.
                val throwable = p1 as Throwable
                // requireContext throws IllegalStateException when the fragment is detached, so
                // this branch must run only while it is attached.
                val context = fragment.requireContext()
                showRecaptchaError(context, throwable)
            }
            else -> {
                val presenter = fragment.presenter as HomeScreenPresenterImpl
                (presenter.view as HomeScreenFragment).startSignIn(6)

                val firebaseInteractor = ((presenter.interactor as HomeScreenInteractorImpl).analyticsInteractor as AnalyticsInteractorImpl)
                        .firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
                // login_form_opened goes out twice, through trackEventWithParam and straight to
                // Firebase, with form_load_label set to home both times.
                trackEventWithParam("login_form_opened", "form_load_label", "home")
                val bundle = FirebaseAnalyticsInteractorImpl.createSingleParamBundle("form_load_label", "home")
                firebaseInteractor.firebaseAnalytics.logEvent("login_form_opened", bundle)
            }
        }
    }
}

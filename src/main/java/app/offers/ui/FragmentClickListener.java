/*
 * Routes a single View click to one of four fragment actions chosen by kind: closing the bidder or
 * offer dialogs, hiding the offers list, or starting sign-in from the register prompt. Each branch
 * casts the fragment to the type that kind expects, so the pair passed to the constructor must
 * match or onClick throws ClassCastException. In the sign-in path the prompt's presenter supplies
 * an interactor whose activity, fragment and single sign-on manager drive a reCAPTCHA-guarded
 * login, and a Firebase event records which prompt was opened.
 */
package app.offers.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tornemex.ie.core.analytics.firebase.FirebaseAnalyticsInteractorImpl;
import com.tornemex.ie.core.analytics.firebase.FirebaseAnalyticsInteractorImplKt;
import com.tornemex.ie.ui.login.interfaces.RegisterPromptPresenter;
import com.tornemex.ie.ui.login.prompt.RegisterPromptFragment;
import com.tornemex.ie.ui.login.prompt.RegisterPromptInteractorImpl;
import com.tornemex.ie.ui.login.prompt.RegisterPromptPresenterImpl;
import com.tornemex.ie.ui.search.details.offer.CreateBidderFragment;
import com.tornemex.ie.ui.search.details.offer.MakeOfferFragment;
import com.tornemex.ie.ui.search.details.offer.OffersListFragment;
import com.tornemex.ie.util.RecaptchaUtilKt;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.openid.appauth.AuthorizationService;

public final class FragmentClickListener implements View.OnClickListener {
    /**
     * Selects the action: 0 and 1 dismiss dialogs, 2 hides the offers list, and any other value
     * runs the register prompt path.
     */
    public final int kind;
    public final Fragment fragment;

    public FragmentClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((CreateBidderFragment) fragment).dismissAllowingStateLoss();
                break;
            case 1:
                ((MakeOfferFragment) fragment).dismissAllowingStateLoss();
                break;
            case 2:
                {
                    Fragment offersListFragment = (OffersListFragment) fragment;
                    FragmentActivity activity = offersListFragment.getActivity();

                    // Without an attached activity there is no fragment manager to hide through,
                    // so the click is ignored.
                    if (activity != null) {
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();

                        if (supportFragmentManager != null) {
                            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                            transaction.hide(offersListFragment);
                            // commit() schedules the hide on the main thread rather than running
                            // it at once.
                            transaction.commit();
                        }
                    }
                    break;
                }
            default:
                {
                    RegisterPromptFragment promptFragment = (RegisterPromptFragment) fragment;
                    RegisterPromptPresenter presenter = promptFragment.registerPromptPresenter;

                    // With no presenter nothing happens at all, neither login nor analytics.
                    if (presenter != null) {
                        int layoutResId = promptFragment.getLayoutResId();
                        AuthorizationService authorizationService = promptFragment.getAuthorizationService();
                        RegisterPromptInteractorImpl interactor = ((RegisterPromptPresenterImpl) presenter).getInteractor();
                        FragmentActivity context = interactor.getContext();

                        // A finishing activity skips the login, but the analytics below still run
                        // because the tracking sits outside this check.
                        if (!context.isFinishing()) {
                            // A reCAPTCHA failure is shown on the interactor's activity.
                            Function1<Object, Unit> onRecaptchaError = error -> {
                                RecaptchaUtilKt.showRecaptchaError(interactor.getContext(), (Throwable) error);
                                return Unit.INSTANCE;
                            };
                            RegisterPromptFragment registerPromptFragment = interactor.getFragment();
                            FragmentActivity hostActivity = interactor.getContext();
                            interactor.getSingleSignOnManager().loginWithRecaptcha(registerPromptFragment, hostActivity, layoutResId, authorizationService, onRecaptchaError);
                        }

                        // Only the saved searches and saved ads prompts are tracked
                        FirebaseAnalytics analytics = new FirebaseAnalyticsInteractorImpl(context).getFirebaseAnalytics();
                        // The layout id picks the label: 225 logs saved searches, 226 logs saved
                        // ads, and any other id logs nothing. Each label is sent twice, once
                        // through trackEventWithParam and once through the Firebase instance's
                        // logEvent.
                        if (layoutResId != 225) {
                            if (layoutResId == 226) {
                                FirebaseAnalyticsInteractorImplKt.trackEventWithParam("login_form_opened", "form_load_label", "saved ads");
                                analytics.logEvent("login_form_opened", FirebaseAnalyticsInteractorImpl.Companion.createSingleParamBundle("form_load_label", "saved ads"));
                            }
                        } else {
                            FirebaseAnalyticsInteractorImplKt.trackEventWithParam("login_form_opened", "form_load_label", "saved searches");
                            analytics.logEvent("login_form_opened", FirebaseAnalyticsInteractorImpl.Companion.createSingleParamBundle("form_load_label", "saved searches"));
                        }
                    }
                    break;
                }
        }
    }
}

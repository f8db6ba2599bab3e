/*
 * Starts a single sign-on login when invoked with a String argument, using the activity, request
 * code, AuthorizationService and SingleSignOnManager captured at construction. It logs the
 * activity's simple class name to CrashlyticsUtil and reuses or creates the shared, weakly held
 * AuthConfiguration. It then asks AppAuth to fetch the discovery document from the configuration's
 * discovery URI, and hands the result to an SsoAuthRequestStarter built from the same inputs and
 * the argument.
 */
package app.auth.sso;

import android.app.Activity;
import android.net.Uri;

import com.tornemex.daftlogger.utils.CrashlyticsUtil;
import com.tornemex.ie.core.auth.AuthConfiguration;
import com.tornemex.ie.core.auth.SingleSignOnManager;

import java.lang.ref.WeakReference;

import kotlin.Unit;

import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;

public final class SingleSignOnLoginAction implements kotlin.jvm.functions.Function1 {
    public final Activity $activity;
    public final int $requestCode;
    public final AuthorizationService $service;
    public final SingleSignOnManager manager;

    public SingleSignOnLoginAction(SingleSignOnManager singleSignOnManager, Activity activity, int i, AuthorizationService authorizationService) {
        this.manager = singleSignOnManager;
        this.$activity = activity;
        this.$requestCode = i;
        this.$service = authorizationService;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.$requestCode;
        AuthorizationService authorizationService = this.$service;
        String captchaToken = (String) obj;
        Activity activity = this.$activity;
        CrashlyticsUtil.logMessage("login_screen", activity.getClass().getSimpleName());
        // A null result, such as when the weakly held configuration has been collected, creates a
        // fresh one from the activity and stores it weakly as the shared instance again.
        AuthConfiguration authConfiguration = AuthConfiguration.Companion.getInstance().get();
        if (authConfiguration == null) {
            authConfiguration = new AuthConfiguration(activity);
            AuthConfiguration.Companion.setInstance(new WeakReference<>(authConfiguration));
        }
        try {
            Uri discoveryUri = authConfiguration.getMDiscoveryUri();
            // With no discovery URI nothing is fetched, and the call still returns Unit.
            if (discoveryUri != null) {
                SsoAuthRequestStarter ssoAuthRequestStarter = new SsoAuthRequestStarter(this.manager, authConfiguration, activity, authorizationService, i, captchaToken);
                AuthorizationServiceConfiguration.fetchFromUrl(discoveryUri, ssoAuthRequestStarter, AuthConfiguration.appAuthConfiguration().getConnectionBuilder());
            }
        } catch (Exception e) {
            // IllegalStateException is dropped without being recorded, while every other exception
            // goes to CrashlyticsUtil.
            if (!(e instanceof IllegalStateException)) {
                CrashlyticsUtil.recordException(e);
            }
        }
        return Unit.INSTANCE;
    }
}

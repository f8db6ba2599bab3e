/*
 * Builds a RecaptchaManager for the dependency graph, choosing its site key from a stored debug
 * flag. Each get() call resolves the Application and the LogEventUseCase, creates a fresh
 * RecaptchaEnterpriseImpl, and returns a new manager rather than a cached one.
 */
package com.tornemex.ie.di.app

import android.app.Application

import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.core.recaptcha.RecaptchaManager
import com.tornemex.ie.core.recaptcha.enterprise.RecaptchaEnterpriseImpl
import com.tornemex.ie.domain.usecase.analytics.LogEventUseCase
import com.tornemex.ie.domain.usecase.analytics.LogEventUseCase_Factory

import dagger.internal.InstanceFactory
import dagger.internal.Provider

class AppModule_ProvideDaftRecaptchaFactory(
    module: AppModule,
    private val applicationProvider: InstanceFactory<Application>,
    private val logEventUseCaseProvider: LogEventUseCase_Factory
) : Provider<RecaptchaManager> {

    override fun get(): RecaptchaManager {
        val application = applicationProvider.get()
        val logEventUseCase = logEventUseCaseProvider.get() as LogEventUseCase
        // The DEBUG_SERVER_ON preference defaults to false, so a missing preference selects the
        // production key, and the flag is reread on every get().
        val siteKey =
            if (PreferencesManager.getBooleanPreference(application, "DEBUG_SERVER_ON", false)) {
                "YOUR_DEBUG_RECAPTCHA_SITE_KEY"
            } else {
                "YOUR_PROD_RECAPTCHA_SITE_KEY"
            }
        return RecaptchaManager(
            application, RecaptchaEnterpriseImpl(), logEventUseCase, siteKey
        )
    }
}

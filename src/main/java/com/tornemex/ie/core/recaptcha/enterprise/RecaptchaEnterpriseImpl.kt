/*
 * Asks the reCAPTCHA library for a client for the given site key and hands its Result back
 * unchanged, so callers handle failure.
 */
package com.tornemex.ie.core.recaptcha.enterprise

import android.app.Application
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaClient

class RecaptchaEnterpriseImpl {

    suspend fun getClient(app: Application, siteKey: String): Result<RecaptchaClient> {
        return Recaptcha.getClient(app, siteKey)
    }
}

// Stand-in for reCAPTCHA Enterprise (com.google.android.recaptcha:recaptcha, not served by the registry):
// only the members the app calls. Clients always start, and a token is a string built from the action.
package com.google.android.recaptcha

import android.app.Application

object Recaptcha {
    suspend fun getClient(application: Application, siteKey: String): Result<RecaptchaClient> =
        Result.success(RecaptchaClient())
}

class RecaptchaClient internal constructor() {
    suspend fun execute(action: RecaptchaAction, timeout: Long = 10_000L): Result<String> =
        Result.success("token-${action.action}")
}

class RecaptchaAction private constructor(val action: String) {
    companion object {
        fun custom(customAction: String) = RecaptchaAction(customAction)
    }
}

class RecaptchaException(val errorCode: RecaptchaErrorCode) : Exception(errorCode.name)

enum class RecaptchaErrorCode { NETWORK_ERROR }

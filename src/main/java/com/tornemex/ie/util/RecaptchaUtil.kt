/*
 * Shows a long toast for a failed reCAPTCHA call. The network message is used only for the SDK's
 * network error code, and the generic message for anything else.
 */
package com.tornemex.ie.util

import android.content.Context
import com.tornemex.ie.R
import com.google.android.recaptcha.RecaptchaErrorCode
import com.google.android.recaptcha.RecaptchaException

fun showRecaptchaError(context: Context, exception: Throwable) {
    if (exception is RecaptchaException && exception.errorCode == RecaptchaErrorCode.NETWORK_ERROR) {
        showLongToast(context, R.string.recaptcha_network_error)
    } else {
        showLongToast(context, R.string.recaptcha_generic_error)
    }
}

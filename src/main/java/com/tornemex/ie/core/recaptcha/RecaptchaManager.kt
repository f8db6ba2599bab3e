/*
 * Obtains reCAPTCHA tokens for actions, creating the client lazily and retrying failed steps up to
 * three times. tryGetToken is the entry point. With a cached client it resets the token counter
 * and calls getToken. Otherwise initializeRecaptchaClient fetches a client and, on success,
 * re-enters tryGetToken. Both steps log success or failure events with the attempt number and
 * report the final outcome through the optional callbacks.
 */
package com.tornemex.ie.core.recaptcha

import android.app.Application

import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.core.recaptcha.enterprise.RecaptchaEnterpriseImpl
import com.tornemex.ie.domain.usecase.analytics.LogEventUseCase
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaClient
import com.google.android.recaptcha.RecaptchaException

class RecaptchaManager constructor(
   private val application: Application,
   private val recaptchaEnterpriseImpl: RecaptchaEnterpriseImpl,
   private val logEventUseCase: LogEventUseCase,
   val siteKey: String
) {
   /**
    * Null until the first successful init. No method here clears it.
    */
   internal var recaptchaClient: RecaptchaClient? = null
   /**
    * No method in this class resets initAttempts, so its limit counts across every call on this
    * manager.
    */
   internal var initAttempts: Int = 0
   internal var getTokenAttempts: Int = 0

   private suspend fun getToken(
      client: RecaptchaClient,
      action: RecaptchaAction,
      onSuccessGetToken: ((String) -> Unit)?,
      onFailureGetToken: ((Throwable) -> Unit)?
   )
   {
      CrashlyticsUtil.getFirebaseCrashlytics().log("Recaptcha getToken action: ${action.action}")

      // Incremented before execute, so the first try logs attempt "1".
      getTokenAttempts++
      val result = client.execute(action)

      result.onSuccess { token ->
         val payload = mapOf(
            "action" to action.action,
            "attempt" to getTokenAttempts.toString()
         )

         logEventUseCase.logEvent(
            "recaptcha_success_token",
            payload
         )

         onSuccessGetToken?.invoke(token)
      }

      result.onFailure { throwable ->
         val payload = mapOf(
            "recaptcha_error_code" to
                    ((throwable as? RecaptchaException)?.errorCode?.name ?: "UNRECOGNISED_ERROR"),
            "action" to action.action,
            "attempt" to getTokenAttempts.toString()
         )

         logEventUseCase.logEvent(
            "recaptcha_fail_token",
            payload
         )

         CrashlyticsUtil.recordException(throwable)

         // Retries by recursion. With MAX_ATTEMPTS 3, tries 1 and 2 fail and retry, and try 3
         // failing reaches onFailureGetToken, so execute runs at most three times.
         if(getTokenAttempts < MAX_ATTEMPTS) {
            getToken(client, action, onSuccessGetToken, onFailureGetToken)
         } else {
            onFailureGetToken?.invoke(throwable)
         }
      }
   }

   internal suspend fun initializeRecaptchaClient(
      action: RecaptchaAction?,
      onSuccessGetToken: ((String) -> Unit)?,
      onFailureGetToken: ((Throwable) -> Unit)?
   )
   {
      CrashlyticsUtil.getFirebaseCrashlytics().log("Recaptcha init action: ${action?.action}")

      initAttempts++
      val response = recaptchaEnterpriseImpl.getClient(application, siteKey)

      response.onSuccess { initRecaptchaClient ->

         logEventUseCase.logEvent(
            "recaptcha_success_init",
            mapOf("attempt" to initAttempts.toString()),
         )

         recaptchaClient = initRecaptchaClient
         // With a null action, init only caches the client and no token is requested.
         action?.let {
            tryGetToken(
               it,
               onSuccessGetToken,
               onFailureGetToken
            )
         }
      }

      response.onFailure { throwable ->

         logEventUseCase.logEvent(
            "recaptcha_fail_init",
            mapOf(
               "recaptcha_error_code" to
                     ((throwable as? RecaptchaException)?.errorCode?.name ?: "UNRECOGNISED_ERROR"),
               "attempt" to initAttempts.toString()
            )
         )

         // The retry goes through tryGetToken, which calls init again because recaptchaClient is
         // still null. Attempts 1 and 2 retry, and attempt 3 records the error and invokes the
         // failure callback. A null action gives no retry and no callback.
         if(initAttempts < MAX_ATTEMPTS) {
            action?.let {
               tryGetToken(
                  it,
                  onSuccessGetToken,
                  onFailureGetToken
               )
            }
         } else {
            CrashlyticsUtil.recordException(throwable)
            onFailureGetToken?.invoke(throwable)
         }
      }
   }

   suspend fun tryGetToken(
      action: RecaptchaAction,
      onSuccessGetToken: ((String) -> Unit)?,
      onFailureGetToken: ((Throwable) -> Unit)?
   )
   {
      recaptchaClient?.let { client ->
         getTokenAttempts = 0
         getToken(
            client,
            action,
            onSuccessGetToken,
            onFailureGetToken
         )
      } ?: initializeRecaptchaClient(
         action,
         onSuccessGetToken,
         onFailureGetToken
      )
   }

   companion object {
      private const val MAX_ATTEMPTS = 3
   }
}

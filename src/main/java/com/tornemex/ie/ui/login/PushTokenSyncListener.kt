/*
 * Handles the result of the Firebase push-token request made after login. On success it launches a
 * job, stored in the presenter so that a later login can cancel it, which associates the token
 * with the user. Failures are only reported to Crashlytics.
 */
package com.tornemex.ie.ui.login

import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.api.dapi.response.MDAuthenticateResponseModel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PushTokenSyncListener(
    private val model: MDAuthenticateResponseModel,
    private val presenter: DaftLoginManagerPresenterImpl,
    private val userId: Int
) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        // The check uses the model's userId, but the call sends the userId passed in; both come
        // from the same claim.
        if (task.isSuccessful && model.userId != null) {
            presenter.loginJob = CoroutineScope(presenter.coroutineContext).launch {
                try {
                    (presenter.successfulLoginUtils as SuccessfulLoginUtilsImpl).spRepository.associatePushToken(
                        userId, task.result
                    )
                } catch (t: Throwable) {
                    CrashlyticsUtil.recordException(t)
                }
            }
        } else {
            // A successful task whose model has no userId has no exception, so nothing is
            // recorded.
            task.exception?.let { CrashlyticsUtil.recordException(it) }
        }
    }
}

/*
 * Backs the account screen: exposes login-derived values and one-shot events as LiveData, and runs
 * logout, push-token deletion and buying-budget lookups. Native logout runs through an Rx chain
 * whose consumers call back into showLogoutSuccessMessage and, on success, handleDeletePushToken.
 * Coroutine work uses viewModelScope and Rx work sits in disposables, so both stop when the view
 * model is cleared. Several members cast the injected interactor and login manager to their Impl
 * classes, so only those implementations work here.
 */
package com.tornemex.ie.ui.myaccount

import android.content.Context
import android.util.Log
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.R
import com.tornemex.ie.core.DaftApiPreferences
import com.tornemex.ie.core.logout
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractor
import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.core.preferences.SharedDaftPreferencesUtils
import com.tornemex.ie.domain.mapper.ScreenViewEventParamsMapper
import com.tornemex.ie.domain.usecase.analytics.screens.LogScreenViewEventsUseCase
import com.tornemex.ie.remoteconfig.RemoteConfigHelper
import com.tornemex.ie.ui.login.DaftLoginManagerImpl
import com.tornemex.ie.ui.login.interfaces.DaftLoginManager
import com.tornemex.ie.util.SingleLiveEvent
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import myaccount.ui.MyAccountValueMapper

class MyAccountViewModel(
    val appContext: Context,
    val myAccountInteractor: MyAccountInteractor,
    val daftLoginManager: DaftLoginManager,
    val analyticsInteractor: AnalyticsInteractor,
    debugDapiPreferences: DaftApiPreferences,
    val backgroundScheduler: Scheduler,
    val mainScheduler: Scheduler,
    private val logScreenViewEventsUseCase: LogScreenViewEventsUseCase,
    private val screenViewEventParamsMapper: ScreenViewEventParamsMapper
) : ViewModel() {

    val disposables: CompositeDisposable = CompositeDisposable()

    /** Set once this showing of the account screen is logged; the tab clears it when it is left. */
    var isScreenViewLogged: Boolean = false

    /**
     * The flag check makes repeat calls no-ops until isScreenViewLogged is reset; the flag is set
     * only after the use case returns, so a call that throws is retried next time.
     */
    fun logScreenView() {
        if (isScreenViewLogged) return
        logScreenViewEventsUseCase.logScreenView(
            screenViewEventParamsMapper.createParams(),
            "MyAccountFragment",
            LogScreenViewEventsUseCase.ScreenViewEventType.MyAccountScreen
        )
        isScreenViewLogged = true
    }

    /**
     * Passing any DaftLoginManager other than DaftLoginManagerImpl makes construction fail with
     * ClassCastException; logoutSingleSignOn writes into this value directly.
     */
    val loginStateLiveData =
        (daftLoginManager as DaftLoginManagerImpl).isLoggedIn

    /**
     * loggedInState, userName and userEmail all derive from the same login state through
     * MyAccountValueMapper, told apart only by the index 0, 1 or 2, and update only while
     * observed.
     */
    val loggedInState = loginStateLiveData.map(MyAccountValueMapper(this, 0))

    val userName = loginStateLiveData.map(MyAccountValueMapper(this, 1))

    val userEmail = loginStateLiveData.map(MyAccountValueMapper(this, 2))

    // Events
    val navigateToLoginEvent: SingleLiveEvent<Intent> = SingleLiveEvent()

    val errorEvent: SingleLiveEvent<Intent> = SingleLiveEvent()

    val buyingBudgetTextEvent: SingleLiveEvent<String> = SingleLiveEvent()

    val navigationEvent: SingleLiveEvent<Int> = SingleLiveEvent()

    val toastEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()

    val messageEvent: SingleLiveEvent<String> = SingleLiveEvent()

    /**
     * Read once when the view model is built, so later remote config changes do not reach this
     * value.
     */
    val showBuyingBudgetEntry: MutableLiveData<Boolean> =
        MutableLiveData(
            RemoteConfigHelper().remoteConfig
                .getBoolean("should_show_buying_budget_entry")
        )

    private val showVersionInfo: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        value = false
    }

    private val showAppcenterButton: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        value = true
    }

    private val showDeleteAccountButton: MutableLiveData<Boolean> =
        MutableLiveData<Boolean>().apply {
            value = false
        }

    private val showHomeAsUpIndicator: MutableLiveData<Boolean> =
        MutableLiveData<Boolean>().apply {
            // Starts from the DEBUG_SERVER_ON preference, defaulting to false, read through the
            // context of MyAccountInteractorImpl.
            value = PreferencesManager.getBooleanPreference(
                (myAccountInteractor as MyAccountInteractorImpl).context,
                "DEBUG_SERVER_ON", false
            )
        }

    private val appCenterVisibility: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    fun handleNativeLogout() {
        // subscribeOn applies wherever it sits in the chain, so logout runs on backgroundScheduler
        // and the consumers get results on mainScheduler.
        disposables.add(
            myAccountInteractor.logout()
                .observeOn(mainScheduler)
                .subscribeOn(backgroundScheduler)
                .subscribe(
                    LogoutSuccessConsumer(this),
                    LogoutErrorConsumer(this)
                )
        )
    }

    /**
     * Fetches the Firebase messaging token asynchronously; the server delete runs only when the
     * task succeeds with a non-null token, and a failed fetch is dropped silently.
     */
    fun handleDeletePushToken() {
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    task.result?.let { token ->
                        deletePushTokenForUser(
                            token
                        )
                    }
                }
            }
    }

    /**
     * Cancelled along with viewModelScope if the view model is cleared first. A non-numeric user
     * id makes toInt() throw, which the catch records like a network failure; an unsuccessful
     * response is only logged verbosely.
     */
    private fun deletePushTokenForUser(pushToken: String) {
        viewModelScope.launch {
            try {
                val deletePushTokenRequestStatus =
                    (myAccountInteractor as MyAccountInteractorImpl).apiService.deletePushToken(
                        SharedDaftPreferencesUtils.getUserId(appContext).toInt(),
                        pushToken
                    )

                if (deletePushTokenRequestStatus.isSuccessful) {
                    Log.v(TAG, "Push Token: $pushToken deleted successfully")
                } else {
                    Log.v(
                        TAG,
                        "Push Token: $pushToken deleted failure: - ${deletePushTokenRequestStatus.message()}"
                    )
                }
            } catch (throwable: Throwable) {
                CrashlyticsUtil.recordException(throwable)
            }
        }
    }

    /**
     * Emits one of two fixed strings chosen by hasBuyingBudget(); any failure, including a
     * non-numeric user id, is recorded and becomes the display error on messageEvent.
     */
    fun getBuyingBudgetUrlAndDisplay() {
        viewModelScope.launch {
            try {
                val interactor = myAccountInteractor as MyAccountInteractorImpl
                val userInfo =
                    interactor.apiService.getUserDetails(
                        SharedDaftPreferencesUtils.getUserId(
                            interactor.context
                        ).toInt()
                    )
                val buyingBudgetText =
                    if (userInfo.hasBuyingBudget()) appContext.getString(R.string.daft_mortgages_my_account_existing_budget)
                    else appContext.getString(R.string.daft_mortgages_my_account_unknown_budget)

                // setValue is allowed here because viewModelScope dispatches on the main thread.
                buyingBudgetTextEvent.setValue(buyingBudgetText)
            } catch (throwable: Throwable) {
                CrashlyticsUtil.recordException(throwable)
                messageEvent.setValue(appContext.getString(R.string.daft_mortgages_display_error_message))
            }
        }
    }

    /** Set when the logout in progress goes through single sign-on rather than the native session. */
    var isSingleSignOnLogout: Boolean = false

    /** Signs out of single sign-on locally (the browser ends the server session): drops the stored auth state and access token. */
    fun logoutSingleSignOn() {
        PreferencesManager.savePreferenceAsync(appContext, "PREFERENCE_KEY_AUTH_STATE", "")
        (myAccountInteractor as MyAccountInteractorImpl).apiService.api.accessTokenManager.removeAccessToken()
        logout(appContext)
        // Setting false pushes the logged-out state through every mapped value above; this must
        // run on the main thread.
        loginStateLiveData.value = false
    }

    /**
     * Both logout consumers call this, so a failed native logout shows the same message as a
     * successful one.
     */
    fun showLogoutSuccessMessage() {
        val logoutSuccessMessage = appContext.getString(R.string.logout_success_my_account)
        messageEvent.setValue(logoutSuccessMessage)
    }

    override fun onCleared() {
        // Disposes the pending logout so its consumers cannot call back into a cleared view model.
        disposables.clear()
        super.onCleared()
    }
}

private val TAG = MyAccountViewModel::class.java.canonicalName

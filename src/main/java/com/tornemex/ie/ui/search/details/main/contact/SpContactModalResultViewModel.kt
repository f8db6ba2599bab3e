package com.tornemex.ie.ui.search.details.main.contact

import android.app.Application
import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.tornemex.ie.R
import com.tornemex.ie.core.DaftApp
import com.tornemex.ie.core.analytics.firebase.FirebaseAnalyticsInteractorImpl
import com.tornemex.ie.core.designsystem.compose.theme.colorDivider
import com.tornemex.ie.domain.mapper.ScreenViewEventParamsMapper
import com.tornemex.ie.domain.usecase.analytics.screens.LogScreenViewEventsUseCase
import com.tornemex.ie.ui.base.Event
import com.tornemex.ie.ui.uidata.common.ButtonType
import com.tornemex.ie.ui.uidata.common.ButtonUIData
import com.tornemex.ie.ui.uidata.contact.ContactResultUIData
import com.tornemex.ie.ui.uidata.contact.DaftMortgagesUIData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import androidx.compose.runtime.mutableStateOf
import app.contact.ContactResultViewModelAction

/**
 * Builds the result screen's UI data. Clicks are reported only by setting the LiveData fields,
 * which the screen observes, and by logging the button's analytics event.
 */
class SpContactModalResultViewModel(
    @JvmField val firebaseAnalytics: FirebaseAnalyticsInteractorImpl,
    val logScreenViewEventsUseCase: LogScreenViewEventsUseCase,
    val screenViewEventParamsMapper: ScreenViewEventParamsMapper,
    application: Application
) : AndroidViewModel(application) {

    // The result shown by the screen; null closes it.
    val fundPurchaseState = mutableStateOf<ContactResultUIData?>(null)

    // Sign in asked for from the logged-out result.
    @JvmField val mortgagesLiveData = MutableLiveData<Event<Unit>>()
    // Link behind a clicked call to action, opened in a custom tab.
    @JvmField val valuationLiveData = MutableLiveData<Event<String>>()

    // Closes the result.
    val resultLiveData = MutableLiveData<Event<Unit>>()

    @JvmField val remoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * Built once when the view model is created, so its titles stay fixed for its lifetime. The
     * contained button opens the logged-out link, and the outlined one asks for sign in.
     */
    val loggedOutResultUIData = ContactResultUIData.DetailedUIData(
        title = remoteConfig.getString("pem_logged_out_title"),
        subtitle = remoteConfig.getString("pem_logged_out_subtitle"),
        primaryButton = ButtonUIData(
            text = remoteConfig.getString("pem_logged_out_main_button_title"),
            buttonType = ButtonType.CONTAINED,
            action = ContactResultViewModelAction(this, 0)
        ),
        secondaryButton = ButtonUIData(
            text = R.string.detailed_sign_in_or_create_account_btn.getLocalizedString(),
            buttonType = ButtonType.OUTLINED,
            action = ContactResultViewModelAction(this, 1)
        )
    )

    /**
     * Each call makes a new button that opens its own link and logs its own event.
     */
    fun createMortgagesUIData(
        title: String,
        explanation: String,
        ctaText: String,
        url: String,
        eventName: String
    ): DaftMortgagesUIData {
        // The action sets the value directly, so the click must arrive on the main thread.
        return DaftMortgagesUIData(
            title = title,
            explanation = explanation,
            buttonUIDataList = listOf(
                ButtonUIData(
                    text = ctaText,
                    buttonType = ButtonType.CONTAINED,
                    action = { openLink(url, eventName) }
                )
            )
        )
    }

    fun createValuationUIData(
        url: String,
        eventName: String
    ): DaftMortgagesUIData {
        val valuationTitle = R.string.valuation_title.getLocalizedString()
        val valuationExplanation = R.string.valuation_explanation.getLocalizedString()
        val valuationCta = R.string.valuation_btn_text.getLocalizedString()
        return DaftMortgagesUIData(
            imageID = R.drawable.ic_icon_real_estate_insurance,
            title = valuationTitle,
            explanation = valuationExplanation,
            buttonUIDataList = listOf(
                ButtonUIData(
                    text = valuationCta,
                    buttonType = ButtonType.OUTLINED,
                    action = { openLink(url, eventName) }
                )
            ),
            backgroundColor = Color.White,
            borderStroke = BorderStroke(1.dp, colorDivider)
        )
    }

    /**
     * The approval-assist card; its texts and link come from remote config.
     */
    fun createApprovalAssistUIData(
        eventName: String
    ): DaftMortgagesUIData {
        return createMortgagesUIData(
            remoteConfig.getString("pem_mtgna_all_title"),
            remoteConfig.getString("pem_mtgna_all_subtitle"),
            remoteConfig.getString("pem_mtgna_all_main_button_title"),
            remoteConfig.getString("pem_mtgna_all_main_button_url"),
            eventName
        )
    }

    private fun openLink(url: String, eventName: String) {
        valuationLiveData.value = Event(url)
        firebaseAnalytics.logEvent(eventName)
    }

    /**
     * The application must be a DaftApp. Otherwise the cast throws ClassCastException.
     */
    private fun Int.getLocalizedString() =
        (getApplication<DaftApp>()).applicationContext.getString(this)

}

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
import com.tornemex.ie.network.models.ad.daft.FundPurchaseEnum
import com.tornemex.ie.ui.uidata.common.ButtonType
import com.tornemex.ie.ui.uidata.common.ButtonUIData
import com.tornemex.ie.ui.uidata.contact.ContactResultUIData
import com.tornemex.ie.ui.uidata.contact.DaftMortgagesUIData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import androidx.compose.runtime.mutableStateOf

/**
 * Builds the result screen's UI data. Clicks are reported only by setting the LiveData fields,
 * which the screen observes.
 */
class SpContactModalResultViewModel(
    private val firebaseAnalyticsInteractorImpl: FirebaseAnalyticsInteractorImpl,
    private val logScreenViewEventsUseCase: LogScreenViewEventsUseCase,
    private val screenViewEventParamsMapper: ScreenViewEventParamsMapper,
    application: Application
) : AndroidViewModel(application) {

    val fundPurchaseState = mutableStateOf<FundPurchaseEnum?>(null)

    // Ad id and phone number behind a clicked mortgage call to action.
    val mortgagesLiveData = MutableLiveData<Pair<String, String?>>()
    // Ad id and phone number behind the clicked valuation call to action.
    val valuationLiveData = MutableLiveData<Pair<String, String>>()

    // true when sign in was requested, false when the result was closed.
    val resultLiveData = MutableLiveData<Boolean>()

    val remoteConfig = FirebaseRemoteConfig.e()

    /**
     * Built once when the view model is created, so its titles stay fixed for its lifetime. The
     * contained button closes the result (false), and the outlined one asks for sign in (true).
     */
    val detailedUIData = ContactResultUIData.DetailedUIData(
        title = remoteConfig.f("pem_logged_out_title"),
        summary = remoteConfig.f("pem_logged_out_subtitle"),
        primaryButton = ButtonUIData(
            title = remoteConfig.f("pem_logged_out_main_button_title"),
            buttonType = ButtonType.CONTAINED,
            onClick = { resultLiveData.value = false }
        ),
        secondaryButton = ButtonUIData(
            title = R.string.detailed_sign_in_or_create_account_btn.getLocalizedString(),
            buttonType = ButtonType.OUTLINED,
            onClick = { resultLiveData.value = true }
        )
    )

    /**
     * Each call makes a new button that reports its own adId and mobile. Here the phone is never
     * null, unlike in buildMortgageAllUIData.
     */
    fun buildMortgageUIData(
        title: String,
        explanation: String,
        ctaText: String,
        adId: String,
        mobile: String
    ): DaftMortgagesUIData {
        // onClick sets the value directly, so the click must arrive on the main thread.
        return DaftMortgagesUIData(
            title = title,
            explanation = explanation,
            buttons = listOf(
                ButtonUIData(
                    title = ctaText,
                    buttonType = ButtonType.CONTAINED,
                    onClick = {
                        mortgagesLiveData.value = adId to mobile
                    }
                )
            )
        )
    }

    fun buildValuationUIData(
        adId: String,
        mobile: String
    ): DaftMortgagesUIData {
        val valuationTitle = R.string.valuation_title.getLocalizedString()
        val valuationExplanation = R.string.valuation_explanation.getLocalizedString()
        val valuationCta = R.string.valuation_btn_text.getLocalizedString()
        return DaftMortgagesUIData(
            icon = R.drawable.ic_icon_real_estate_insurance,
            title = valuationTitle,
            explanation = valuationExplanation,
            buttons = listOf(
                ButtonUIData(
                    title = valuationCta,
                    buttonType = ButtonType.OUTLINED,
                    onClick = {
                        valuationLiveData.value = adId to mobile
                    }
                )
            ),
            background = Color.c,
            border = BorderStroke(1.dp, colorDivider)
        )
    }

    /**
     * Reports policyId in the ad id slot with a null phone. Observers of mortgagesLiveData must
     * accept both pair shapes.
     */
    fun buildMortgageAllUIData(
        policyId: String
    ): DaftMortgagesUIData {
        return DaftMortgagesUIData(
            title = remoteConfig.f("pem_mtgna_all_title"),
            explanation = remoteConfig.f("pem_mtgna_all_subtitle"),
            buttons = listOf(
                ButtonUIData(
                    title = remoteConfig.f("pem_mtgna_all_main_button_title"),
                    buttonType = ButtonType.CONTAINED,
                    onClick = {
                        mortgagesLiveData.value = policyId to null
                    }
                )
            )
        )
    }

    /**
     * The application must be a DaftApp. Otherwise the cast throws ClassCastException.
     */
    private fun Int.getLocalizedString() =
        (getApplication<DaftApp>()).applicationContext.getString(this)

}

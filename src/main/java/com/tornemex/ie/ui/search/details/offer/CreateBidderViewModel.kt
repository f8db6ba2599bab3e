/*
 * Backs a form that registers the user as a bidder on the ad held by the shared
 * PropertyDetailsManager. Compose state objects hold each text input and the two optional tab
 * groups. The screen reads these and passes a CreateBidderBody to createBidder. That call moves
 * formState to Loading and then to Completed. On failure it returns to Form and either attaches
 * server field errors to the inputs or shows a generic connection error.
 */
package com.tornemex.ie.ui.search.details.offer

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.R
import com.tornemex.ie.core.DaftApp
import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.domain.usecase.CreateBidderForOffersUseCase
import com.tornemex.ie.domain.usecase.analytics.LogEventUseCase
import com.tornemex.ie.network.models.ad.daft.error.getDaftErrorResponse
import com.tornemex.ie.network.models.ad.daft.offers.CreateBidderBody
import com.tornemex.ie.ui.base.BaseViewModel
import com.tornemex.ie.ui.base.Event
import com.tornemex.ie.ui.search.details.main.PropertyDetailsManager
import com.tornemex.ie.ui.uidata.offer.CreateBidderScreenState
import com.tornemex.ie.util.compose.applyFieldError
import ie.lanveza.compose.components.ui.state.common.LabelStateForInputs
import ie.lanveza.compose.components.ui.state.common.MultiSelectTabItemState
import ie.lanveza.compose.components.ui.state.common.MultiSelectTabState
import ie.lanveza.compose.components.ui.state.common.TextInputState
import kotlinx.coroutines.launch

class CreateBidderViewModel(
    application: Application,
    private val propertyDetailsManager: PropertyDetailsManager,
    private val createBidderForOffersUseCase: CreateBidderForOffersUseCase,
    val logEventUseCase: LogEventUseCase
) : BaseViewModel(application) {

    /**
     * Set only after a successful response; the Event carries no payload, only the fact that
     * creation finished.
     */
    val completedEvent = MutableLiveData<Event<Unit>>()

    /**
     * Starts at Form; createBidder switches it to Loading while the request runs and back to Form
     * on any failure.
     */
    val formState = mutableStateOf<CreateBidderScreenState>(CreateBidderScreenState.Form)

    /**
     * Prefilled from the stored "mydaft_user_email" preference, or left empty when none is saved.
     */
    val emailInput = mutableStateOf(
        value = TextInputState(
            labelData = LabelStateForInputs(
                label = getString(R.string.create_bidder_email_label)
            ),
            text = PreferencesManager.getStringPreference(
                getApplication<DaftApp>().applicationContext,
                "mydaft_user_email",
                ""
            )
        )
    )

    val firstNameInput = mutableStateOf(
        value = TextInputState(
            labelData = LabelStateForInputs(
                label = getString(R.string.create_bidder_first_name_label)
            )
        )
    )

    val lastNameInput = mutableStateOf(
        value = TextInputState(
            labelData = LabelStateForInputs(
                label = getString(R.string.create_bidder_last_name_label)
            )
        )
    )

    val phoneInput = mutableStateOf(
        value = TextInputState(
            labelData = LabelStateForInputs(
                label = getString(R.string.create_bidder_phone_number_label)
            )
        )
    )

    /**
     * Labelled as optional and starts with no selection; the tags, not the display text, identify
     * each choice.
     */
    val buyerTypeTabs = mutableStateOf(
        value = MultiSelectTabState(
            labelData = LabelStateForInputs(
                label = getString(R.string.create_bidder_buyer_type_label),
                getString(R.string.optional_label)
            ),
            buttons = listOf(
                MultiSelectTabItemState(
                    tag = "FIRST_TIME_BUYER",
                    text = getString(R.string.create_bidder_buyer_type_first_time)
                ),
                MultiSelectTabItemState(
                    tag = "MOVER",
                    text = getString(R.string.create_bidder_buyer_type_mover)
                )
            ),
            selectedButton = null
        )
    )

    /**
     * Same shape as buyerTypeTabs, with "MORTGAGE" and "CASH" as the tags.
     */
    val purchaseTypeTabs = mutableStateOf(
        value = MultiSelectTabState(
            labelData = LabelStateForInputs(
                label = getString(R.string.create_bidder_purchase_type_label),
                getString(R.string.optional_label)
            ),
            buttons = listOf(
                MultiSelectTabItemState(
                    tag = "MORTGAGE",
                    text = getString(R.string.create_bidder_purchase_type_mortgage)
                ),
                MultiSelectTabItemState(
                    tag = "CASH",
                    text = getString(R.string.create_bidder_purchase_type_cash)
                )
            ),
            selectedButton = null
        )
    )

    /**
     * Holds the contactStructure read at construction; reassigning it in the manager later does
     * not update this LiveData.
     */
    val propertyDetails = MutableLiveData(propertyDetailsManager.contactStructure)

    init {
        // Runs once per ViewModel instance, so the modal view is logged when the ViewModel is
        // created.
        logEventUseCase("viewing_modal_create_bidder")
    }

    /**
     * Returns true when the field failed, which happens when its text is blank (for example "
     * "), and marks it with the error text. A filled field returns false and keeps any earlier
     * error state unchanged.
     */
    fun validateRequired(state: MutableState<TextInputState>, errorStringRes: Int): Boolean {
        return if (state.value.text.isBlank()) {
            state.value = state.value.copy(
                isError = true,
                errorText = getString(errorStringRes)
            )
            true
        } else {
            false
        }
    }

    fun createBidder(body: CreateBidderBody) {
        viewModelScope.launch {
            try {
                // Set before the request starts so the screen can show progress during the
                // suspended call.
                formState.value = CreateBidderScreenState.Loading

                // Goes straight to offersApi through the use case's apiProvider; the manager's
                // pageIndex is passed along with the body.
                val response = createBidderForOffersUseCase.apiProvider.offersApi.createBidder(
                    propertyDetailsManager.pageIndex,
                    body
                )

                // Success is judged on the raw HTTP status, so any 2xx response counts even
                // without checking the body.
                if (response.raw().isSuccessful) {
                    completedEvent.value = Event(Unit)
                    formState.value = CreateBidderScreenState.Completed
                } else {

                    // Parsed once and shared by every field check below.
                    val errorResponse = response.getDaftErrorResponse()

                    // Each applyFieldError result is kept as a Boolean and used below. All four
                    // calls run, so several fields can show server errors at once.
                    val emailHasFieldError = emailInput.applyFieldError(
                        errorResponse = errorResponse,
                        fieldName = "email",
                    )

                    val firstNameHasFieldError = firstNameInput.applyFieldError(
                        errorResponse = errorResponse,
                        fieldName = "firstName",
                    )

                    val lastNameHasFieldError = lastNameInput.applyFieldError(
                        errorResponse = errorResponse,
                        fieldName = "lastName",
                    )

                    val phoneHasFieldError = phoneInput.applyFieldError(
                        errorResponse = errorResponse,
                        fieldName = "phone",
                    )

                    // The generic error appears only when no field claimed an error, so a field
                    // message is never paired with a connection error.
                    if (!emailHasFieldError && !firstNameHasFieldError && !lastNameHasFieldError && !phoneHasFieldError) {
                        showConnectError()
                    }
                    // Back to Form in either case, so the user can edit and resubmit.
                    formState.value = CreateBidderScreenState.Form
                }
            } catch (e: Throwable) {
                // A thrown error, such as a network failure, restores Form, shows the generic
                // error and is reported to Crashlytics.
                formState.value = CreateBidderScreenState.Form
                showConnectError()
                CrashlyticsUtil.logException(e)
            }
        }
    }
}

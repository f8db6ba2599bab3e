/*
 * Holds Compose state for the contact form's adults stepper, pets yes/no tabs, pet description
 * text and optional move-in date. Every label is resolved once, when the view model is built. Each
 * update method writes a new copy into its state, so composables that read it recompose.
 */
package com.tornemex.ie.ui.search.details.main.contact

import android.app.Application
import com.tornemex.ie.R
import com.tornemex.ie.domain.mapper.AdEventParamsMapper
import com.tornemex.ie.domain.mapper.ScreenViewEventParamsMapper
import com.tornemex.ie.domain.usecase.analytics.ads.LogAdLeadsEventsUseCase
import com.tornemex.ie.domain.usecase.analytics.screens.LogScreenViewEventsUseCase
import com.tornemex.ie.ui.base.BaseViewModel
import ie.lanveza.compose.components.ui.state.common.DateInputState
import ie.lanveza.compose.components.ui.state.common.LabelStateForInputs
import ie.lanveza.compose.components.ui.state.common.MultiSelectTabItemState
import ie.lanveza.compose.components.ui.state.common.MultiSelectTabState
import ie.lanveza.compose.components.ui.state.common.StepperState
import ie.lanveza.compose.components.ui.state.common.TextInputState
import ie.lanveza.compose.components.ui.util.SelectableDatesFromToday
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.mutableStateOf

@OptIn(ExperimentalMaterial3Api::class)
class SpContactModalViewModel(
    val logAdEventUseCase: LogAdLeadsEventsUseCase,
    val adEventParamsMapper: AdEventParamsMapper,
    val logScreenViewEventsUseCase: LogScreenViewEventsUseCase,
    val screenViewEventParamsMapper: ScreenViewEventParamsMapper,
    application: Application
) : BaseViewModel(application) {

    /**
     * Starts at one adult, within adultsRange.
     */
    val adultsState = mutableStateOf(
        StepperState(
            name = getString(R.string.adults_input_label),
            value = 1,
            range = adultsRange
        )
    )

    /**
     * No pets answer is selected at first.
     */
    val petsState = mutableStateOf(
        MultiSelectTabState(
            labelData = LabelStateForInputs(
                label = getString(R.string.pets_input_label),
                lightLabelOnRight = getString(R.string.optional_label)
            ),
            buttons = listOf(
                MultiSelectTabItemState(
                    tag = "yes",
                    text = getString(R.string.yes)
                ),
                MultiSelectTabItemState(
                    tag = "no",
                    text = getString(R.string.no)
                )
            ),
            selectedButton = null
        )
    )

    val petDescriptionState = mutableStateOf(
        TextInputState(
            labelData = LabelStateForInputs(
                label = getString(R.string.pet_description_input_label)
            ),
            text = ""
        )
    )

    val moveInDateState = mutableStateOf(
        DateInputState(
            primaryLabel = getString(R.string.move_in_date_input_label),
            secondaryLabel = getString(R.string.optional_label),
            datePlaceholder = null,
            pickerConfirmText = null,
            pickerDismissText = null,
            clearIcon = null,
            selectionIcon = null,
            selectableDates = SelectableDatesFromToday(),
            value = null
        )
    )

    /** The stepper's buttons: one adult fewer or more. */
    fun removeAdult() {
        // The value is copied into a new state, so Compose sees a change; for example, 3 becomes
        // 2. This method does not check the range itself.
        adultsState.value = adultsState.value.run { copy(value = value - 1) }
    }

    fun addAdult() {
        // For example, a count of 3 becomes 4.
        adultsState.value = adultsState.value.run { copy(value = value + 1) }
    }

    /** A tag that matches no button clears the selection. */
    fun petsOptionSelected(option: MultiSelectTabItemState?) {
        // Stores the state's own button whose tag matches. An option tagged "no" selects the no
        // button, while a null option or an unknown tag clears the choice.
        petsState.value = petsState.value.run { copy(selectedButton = buttons.firstOrNull { it.tag == option?.tag }) }
    }

    fun petDescriptionUpdated(text: String?) {
        // Any edit clears an error shown on the field, and null text is stored as an empty string.
        petDescriptionState.value = petDescriptionState.value.copy(text = text.orEmpty(), isError = false, errorText = null)
    }

    /** Null clears the date. */
    fun moveInDateUpdated(date: Long?) {
        // The date is stored as given.
        moveInDateState.value = moveInDateState.value.copy(value = date)
    }

    companion object {
        /**
         * An inclusive range of 1 to 15. As a companion value, it is ready before adultsState is
         * built.
         */
        val adultsRange = 1..15
    }

}

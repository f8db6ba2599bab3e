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
import ie.lanveza.compose.components.ui.util.selectableDatesFromToday
import androidx.compose.runtime.mutableStateOf

/**
 * Holds Compose state for the enquiry inputs. Labels are resolved once, when the view model is
 * created.
 */
class SpContactModalViewModel(
    private val logAdEventUseCase: LogAdLeadsEventsUseCase,
    private val adEventParamsMapper: AdEventParamsMapper,
    private val logScreenViewEventsUseCase: LogScreenViewEventsUseCase,
    private val screenViewEventParamsMapper: ScreenViewEventParamsMapper,
    application: Application
) : BaseViewModel(application) {

    /**
     * Starts at 1, the lower bound of adultsRange.
     */
    val adultsState = mutableStateOf(
        StepperState(
            labelText = R.string.adults_input_label.getString(),
            initialValue = 1,
            range = adultsRange
        )
    )

    /**
     * No option starts selected, so the field stays empty until the user picks yes or no.
     */
    val petsState = mutableStateOf(
        MultiSelectTabState(
            label = LabelStateForInputs(
                labelText = R.string.pets_input_label.getString(),
                optionalText = R.string.optional_label.getString()
            ),
            options = listOf(
                MultiSelectTabItemState(
                    value = "yes",
                    displayText = R.string.yes.getString()
                ),
                MultiSelectTabItemState(
                    value = "no",
                    displayText = R.string.no.getString()
                )
            ),
            selectedOption = null
        )
    )

    val petDescriptionState = mutableStateOf(
        TextInputState(
            labelData = LabelStateForInputs(
                labelText = R.string.pet_description_input_label.getString()
            ),
            text = ""
        )
    )

    val moveInDateState = mutableStateOf(
        DateInputState(
            labelText = R.string.move_in_date_input_label.getString(),
            optionalText = R.string.optional_label.getString(),
            selectableDates = selectableDatesFromToday()
        )
    )

    companion object {
        // Both ends are inclusive, which gives 15 allowed counts from 1 to 15.
        val adultsRange = 1..15
    }

}

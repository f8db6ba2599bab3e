package com.tornemex.ie.ui.search.details.main.contact.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

import com.tornemex.ie.ui.search.details.main.contact.SpContactModalViewModel

import ie.lanveza.compose.components.ui.components.common.MultiSelectTabGroup
import ie.lanveza.compose.components.ui.components.common.Stepper
import ie.lanveza.compose.components.ui.components.common.renderDateInput
import ie.lanveza.compose.components.ui.components.common.textinput.TextInput
import ie.lanveza.compose.components.ui.theme.currentDimensions

/**
 * Copies view-model state and callbacks into plain holders, so FieldsColumn never depends on the
 * view model itself.
 */
@Composable
fun SpContactModalFields(
    viewModel: SpContactModalViewModel
) {
    val adultsData = AdultsData(
        state = viewModel.adultsState.value,
        onRemove = { viewModel.removeAdult() },
        onAdd = { viewModel.addAdult() }
    )

    // A null selection or description is forwarded unchanged; handling it is up to the view model.
    val petData = PetData(
        state = viewModel.petsState.value,
        onChange = { newButton ->
            viewModel.petsOptionSelected(newButton)
        },
        descriptionState = viewModel.petDescriptionState.value,
        onChangeDescription = { newValue ->
            viewModel.petDescriptionUpdated(newValue)
        }
    )

    val moveInDateData = MoveInDateData(
        state = viewModel.moveInDateState.value,
        onDateSelected = { date ->
            viewModel.moveInDateUpdated(date)
        }
    )

    FieldsColumn(
        adultsData = adultsData,
        petData = petData,
        moveInDateData = moveInDateData
    )
}

/**
 * Fields appear in a fixed order: adults, pets, optional pet description, then move-in date.
 * Spacing comes from the theme dimension M32.
 */
@Composable
fun FieldsColumn(adultsData: AdultsData, petData: PetData, moveInDateData: MoveInDateData) {
    Column(
        verticalArrangement = Arrangement.spacedBy(currentDimensions().M32),
        horizontalAlignment = Alignment.Start
    ) {
        Stepper(
            state = adultsData.state,
            onRemove = { adultsData.onRemove() },
            onAdd = { adultsData.onAdd() }
        )

        MultiSelectTabGroup(
            state = petData.state,
            action = { petData.onChange(it) },
            autoSpacing = false
        )

        // The pet description is only asked for when "yes" is selected
        if (petData.state.selectedButton?.tag == "yes") {
            // The tag must equal "yes" exactly, so a null selection or any other tag hides this
            // input. Its height is fixed at 120dp.
            TextInput(
                state = petData.descriptionState,
                height = 120.dp,
                onTextUpdated = { petData.onChangeDescription(it) }
            )
        }

        // The callback is passed on directly rather than wrapped in a new lambda.
        renderDateInput(
            state = moveInDateData.state,
            onDateSelected = moveInDateData.onDateSelected
        )
    }
}

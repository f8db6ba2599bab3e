/*
 * Bundles the adults stepper's state with its remove and add callbacks.
 */
package com.tornemex.ie.ui.search.details.main.contact.ui

import ie.lanveza.compose.components.ui.state.common.StepperState

data class AdultsData(
    val state: StepperState,
    val onRemove: () -> Unit,
    val onAdd: () -> Unit
)

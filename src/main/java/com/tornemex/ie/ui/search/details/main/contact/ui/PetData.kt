/*
 * Bundles the pets tab group's state and change callback with the pet description input's state
 * and text callback.
 */
package com.tornemex.ie.ui.search.details.main.contact.ui

import ie.lanveza.compose.components.ui.state.common.MultiSelectTabItemState
import ie.lanveza.compose.components.ui.state.common.MultiSelectTabState
import ie.lanveza.compose.components.ui.state.common.TextInputState

/**
 * Both callbacks accept null values.
 */
data class PetData(
    val state: MultiSelectTabState,
    val onChange: (MultiSelectTabItemState?) -> Unit,
    val descriptionState: TextInputState,
    val onChangeDescription: (String?) -> Unit
)

/*
 * Pairs the move-in date input's state with its selection callback.
 */
package com.tornemex.ie.ui.search.details.main.contact.ui

import ie.lanveza.compose.components.ui.state.common.DateInputState

data class MoveInDateData(
    val state: DateInputState,
    val onDateSelected: (Long?) -> Unit
)

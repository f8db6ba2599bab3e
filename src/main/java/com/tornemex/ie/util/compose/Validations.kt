package com.tornemex.ie.util.compose

import androidx.compose.runtime.MutableState
import com.tornemex.ie.network.models.ad.daft.error.DaftErrorResponse
import ie.lanveza.compose.components.ui.state.common.TextInputState

/**
 * Applies an API field error to a stateful text input. Returns whether an error was found for the field.
 */
fun MutableState<TextInputState>.applyFieldError(
    errorResponse: DaftErrorResponse?,
    fieldName: String?
): Boolean {
    // Only the first error whose field matches is applied, and a null message becomes empty text.
    // A null error returns false.
    return (errorResponse?.errors?.find { it.field == fieldName })?.run {
        this@applyFieldError.value = this@applyFieldError.value.copy(
            isError = true,
            errorText = message.orEmpty()
        )
        return true
    }
    ?: return false
}

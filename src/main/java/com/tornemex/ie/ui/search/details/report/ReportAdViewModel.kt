package com.tornemex.ie.ui.search.details.report

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.tornemex.ie.R
import com.tornemex.ie.api.singleplatform.SPRepository
import com.tornemex.ie.remoteconfig.RemoteConfigHelper
import com.tornemex.ie.ui.base.BaseViewModel
import ie.lanveza.compose.components.ui.state.common.DropdownItemPair
import ie.lanveza.compose.components.ui.state.common.DropdownState
import ie.lanveza.compose.components.ui.state.common.LabelStateForInputs
import ie.lanveza.compose.components.ui.state.common.TextInputState
import ie.lanveza.compose.components.ui.state.dialogs.BasicDialogState
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Holds the Compose state for the report-ad screen. uiState loads reasons from the repository
 * eagerly, and the init collector turns each Success into dropdown suggestions. The input handlers
 * clear field errors as the user edits. onSendReport hands off to RadiusButtonClickListener, which
 * reads and writes these same state holders and calls showDialog.
 */
class ReportAdViewModel(
    val spRepository: SPRepository,
    application: Application,
    remoteConfigHelper: RemoteConfigHelper,
) : BaseViewModel(application) {

    /**
     * With SharingStarted.Eagerly the fetch starts as the view model is built, and uiState stays
     * Loading until the first list arrives.
     */
    val uiState: StateFlow<ReportAdUiState> = spRepository.fetchReportAdReasons()
        .map { reasons -> ReportAdUiState.Success(suggestions = reasons) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, ReportAdUiState.Loading)

    val reasonDropdown = mutableStateOf(
        DropdownState(
            labelData = LabelStateForInputs(
                label = getString(R.string.reason_title),
            ),
            selected = DropdownItemPair(key = "0", value = "Please select a reason"),
            suggestions = listOf(),
            errorText = "",
        ),
    )

    fun getDropdownState(): DropdownState = reasonDropdown.value

    val isSubmitting = mutableStateOf(false)

    /**
     * This block must come after uiState and reasonDropdown, because Kotlin initializes properties
     * in declaration order and the collector writes reasonDropdown.
     */
    init {
        viewModelScope.launch {
            uiState.collect { state ->
                when (state) {
                    is ReportAdUiState.Success -> {
                        // Each reason is keyed by its 1-based position, so reasons [A, B, C]
                        // become ("1", A), ("2", B) and ("3", C). A null text becomes an empty
                        // label.
                        val suggestions: List<DropdownItemPair> =
                            state.suggestions.mapIndexed { index, reason ->
                                DropdownItemPair((index + 1).toString(), reason.text ?: "")
                            }

                        // Only the suggestions are replaced, so the current selection and any
                        // error stay as they are.
                        reasonDropdown.value = getDropdownState().copy(
                            suggestions = suggestions,
                        )

                    }

                    ReportAdUiState.Error -> {}

                    ReportAdUiState.Loading -> {

                    }
                }
            }
        }
    }

    val descriptionInput = mutableStateOf(
        TextInputState(LabelStateForInputs(label = "Details"),
            text = "",
            placeHolder = "Please help us by providing a short description of the problem",
            errorText = "",
        )
    )

    /**
     * The remote config flag is read once, when the view model is built.
     */
    val showIllegalContentOption =
        mutableStateOf(remoteConfigHelper.remoteConfig.getBoolean("should_show_report_illegal_content"))


    val dialogState = mutableStateOf(
        BasicDialogState(
            title = "",
            body = "",
            heroIconPosition = BasicDialogState.HeroIcon.LEFT,
            primaryCta = "OK",
            secondaryCta = "",
            showDialog = false,
        )
    )

    val statusMessage = mutableStateOf("")

    /**
     * A new BasicDialogState replaces the old one. Fields not passed here take the constructor's
     * defaults rather than the previous values.
     */
    fun showDialog(
        show: Boolean,
        title: String = "",
        message: String = "",
    ) {
        dialogState.value = BasicDialogState(
            title = title,
            body = message,
            primaryCta = "OK",
            showDialog = show,
        )
    }

    fun onReasonDropdownUpdated(selection: DropdownItemPair) {
        // Picking a reason clears any "no reason" error the submit check set.
        reasonDropdown.value = getDropdownState().copy(selected = selection, isError = false, errorText = "")
    }

    fun onReasonInputChanged(input: String) {
        // Typing clears the missing-description error that the "other" check sets.
        descriptionInput.value = descriptionInput.value.copy(text = input, isError = false, errorText = "")
    }

    /** The selected reason's key is its dropdown position (0 = the placeholder), as the submit handler reads it. */
    fun onSendReport(adId: Int, textInput: TextInputState, dropdown: DropdownState, onFinish: () -> Unit) {
        // A null selection or key becomes 0, which the listener treats as no reason chosen.
        RadiusButtonClickListener(this, adId, onFinish)(textInput.text, dropdown.selected?.key?.toInt() ?: 0)
    }

    fun onDialogDismiss() = showDialog(false)

    fun showGenericErrorDialog() =
        showDialog(true, getString(R.string.error), getString(R.string.reporting_ad_error_msg))
}

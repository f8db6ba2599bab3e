/*
 * Builds the report-an-ad form: ReportAdScreen reads state from ReportAdViewModel and passes plain
 * values and method references to the stateless ReportAdContent, which draws them. ReportAdContent
 * switches on ReportAdUiState: a spinner while loading, the reason dropdown, description input and
 * send button on success, and nothing drawn on error. A BasicDialog showing a status message
 * appears whenever the view model's dialog state asks for it. User input flows up through
 * callbacks, and the view model's updated state recomposes the form.
 */
package com.tornemex.ie.ui.search.details.report

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.tornemex.ie.R
import ie.lanveza.compose.components.ui.components.common.ButtonSize
import ie.lanveza.compose.components.ui.components.common.CircularProgress
import ie.lanveza.compose.components.ui.components.common.PrimaryButton
import ie.lanveza.compose.components.ui.components.common.dropdown.Dropdown
import ie.lanveza.compose.components.ui.components.common.textinput.TextInput
import ie.lanveza.compose.components.ui.components.dialogs.BasicDialog
import ie.lanveza.compose.components.ui.components.molecule.legalact.LegalAct
import ie.lanveza.compose.components.ui.state.common.DropdownItemPair
import ie.lanveza.compose.components.ui.state.common.DropdownState
import ie.lanveza.compose.components.ui.state.common.TextInputState
import ie.lanveza.compose.components.ui.state.common.button.LinkButtonState
import ie.lanveza.compose.components.ui.state.dialogs.BasicDialogState
import ie.lanveza.compose.components.ui.theme.currentColors
import ie.lanveza.compose.components.ui.theme.currentDimensions
import ie.lanveza.compose.components.ui.theme.currentFont
import java.util.Locale

@Composable
fun ReportAdScreen(
    viewModel: ReportAdViewModel,
    adId: Int,
    onFinish: () -> Unit,
    onReportIllegalContentClicked: () -> Unit
) {
    // The parameter names of ReportAdContent do not match what is wired into them, so go by the
    // view model member each one receives. onSubmit closes the dialog through onDialogDismiss.
    // isSubmitEnabled carries isSubmitting. onDismiss shows the generic error dialog. isLoading
    // carries showIllegalContentOption. onBack opens the illegal-content report.
    ReportAdContent(
        uiState = viewModel.uiState.collectAsStateWithLifecycle().value,
        dropdownState = viewModel.reasonDropdown.value,
        onSelectionChange = viewModel::onReasonDropdownUpdated,
        textInputState = viewModel.descriptionInput.value,
        onTextChange = viewModel::onReasonInputChanged,
        dialogContent = { textInput, dropdown ->
            viewModel.onSendReport(adId, textInput, dropdown) {
                // onFinish is the trailing lambda handed to onSendReport, so the view model
                // decides whether and when the screen finishes after a send.
                onFinish()
            }
        },
        dialogState = viewModel.dialogState.value,
        reportText = viewModel.statusMessage.value,
        onSubmit = viewModel::onDialogDismiss,
        isSubmitEnabled = viewModel.isSubmitting.value,
        onDismiss = viewModel::showGenericErrorDialog,
        isLoading = viewModel.showIllegalContentOption.value,
        onBack = onReportIllegalContentClicked
    )
}

@Composable
fun ReportAdContent(
    uiState: ReportAdUiState,
    dropdownState: DropdownState,
    onSelectionChange: (selection: DropdownItemPair) -> Unit,
    textInputState: TextInputState,
    onTextChange: (input: String) -> Unit,
    dialogContent: (textInput: TextInputState, dropdown: DropdownState) -> Unit,
    dialogState: BasicDialogState,
    reportText: String,
    onSubmit: () -> Unit,
    isSubmitEnabled: Boolean,
    onDismiss: () -> Unit,
    isLoading: Boolean,
    onBack: () -> Unit
) {
    // The dialog sits outside the when block below, so it can be drawn over any ui state.
    // Dismissing or confirming it both call onSubmit, which closes it through onDialogDismiss.
    if (dialogState.showDialog) {
        BasicDialog(
            state = dialogState,
            onDismiss = { onSubmit() },
            onConfirm = { onSubmit() },
            content = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = reportText,
                        color = currentColors().secondary.darker,
                        style = currentFont().body.mediumLight
                    )
                }
            }
        )
    }

    // This state is rebuilt on every composition but is only used when the illegal-content link is
    // shown.
    val illegalContentButton = LinkButtonState(
        text = stringResource(id = R.string.report_illegal_content),
        trailingIcon = R.drawable.ic_open_externally_daft,
    )

    when (uiState) {
        is ReportAdUiState.Loading -> {
            Box {
                // align comes from the Box scope and centres the spinner only within the Box's own
                // bounds.
                CircularProgress(modifier = Modifier.align(Alignment.Center))
            }
        }
        is ReportAdUiState.Success -> {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Dropdown(
                    modifier = Modifier.padding(top = currentDimensions().S8),
                    state = dropdownState,
                    onOptionSelected = { onSelectionChange(it) }
                )

                // The description field has a fixed height of 120dp. Each edit goes to
                // onReasonInputChanged, which updates descriptionInput and recomposes this field.
                TextInput(
                    modifier = Modifier.padding(top = currentDimensions().M16),
                    state = textInputState,
                    onTextUpdated = { onTextChange(it) },
                    height = 120.dp
                )

                // The click passes the text input and dropdown states captured in this composition
                // to dialogContent, which sends the report for adId. The button is enabled only
                // while isSubmitting is true.
                PrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = currentDimensions().M24),
                    text = stringResource(id = R.string.send).uppercase(Locale.ROOT),
                    onClick = { dialogContent(textInputState, dropdownState) },
                    enabled = isSubmitEnabled,
                    buttonSize = ButtonSize.LARGE
                )

                // This flag comes from showIllegalContentOption and only controls whether the link
                // to the separate illegal-content report appears.
                if (isLoading) {
                    LegalAct(
                        modifier = Modifier.padding(top = currentDimensions().M16),
                        dividerText = "or",
                        state = illegalContentButton,
                        text = stringResource(id = R.string.report_illegal_content_description),
                        onClick = { onBack() }
                    )
                }
            }
        }
        // The error state draws nothing. It calls onDismiss, which is the view model's
        // showGenericErrorDialog, directly during composition, so the call repeats on every
        // recomposition while the state stays Error.
        ReportAdUiState.Error -> onDismiss()
    }
}

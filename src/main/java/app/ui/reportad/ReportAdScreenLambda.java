/*
 * A Function2 that calls ReportAdContent again with the thirteen values it captured. These are the
 * report screen's UI state, the dropdown and text input states with their change callbacks, the
 * dialog content and state, the report text, the submit, dismiss and back callbacks, and the
 * submit-enabled and loading flags. invoke adds the Composer it receives plus two flag words, each
 * passed through updateChangedFlags. The call passes the fields in declaration order, so the two
 * lists must stay aligned when either one changes.
 */
package app.ui.reportad;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.tornemex.ie.ui.search.details.report.ReportAdScreenKt;
import com.tornemex.ie.ui.search.details.report.ReportAdUiState;

import ie.lanveza.compose.components.ui.state.common.DropdownState;
import ie.lanveza.compose.components.ui.state.common.TextInputState;
import ie.lanveza.compose.components.ui.state.dialogs.BasicDialogState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReportAdScreenLambda implements Function2 {
    public final ReportAdUiState uiState;
    public final DropdownState dropdownState;
    public final Function1 onSelectionChange;
    public final TextInputState textInputState;
    public final Function1 onTextChange;
    public final Function2 dialogContent;
    public final BasicDialogState dialogState;
    public final String reportText;
    public final Function0 onSubmit;
    public final boolean isSubmitEnabled;
    public final Function0 onDismiss;
    public final boolean isLoading;
    public final Function0 onBack;
    public final int changed;
    /**
     * The second flag word, which, unlike changed, gets no bit set before updateChangedFlags.
     */
    public final int defaultFlags;

    public ReportAdScreenLambda(ReportAdUiState uiState, DropdownState dropdownState, Function1 onSelectionChange,
                                TextInputState textInputState, Function1 onTextChange, Function2 dialogContent, BasicDialogState dialogState,
                                String reportText, Function0 onSubmit, boolean isSubmitEnabled, Function0 onDismiss,
                                boolean isLoading, Function0 onBack, int changed, int defaultFlags) {
        this.uiState = uiState;
        this.dropdownState = dropdownState;
        this.onSelectionChange = onSelectionChange;
        this.textInputState = textInputState;
        this.onTextChange = onTextChange;
        this.dialogContent = dialogContent;
        this.dialogState = dialogState;
        this.reportText = reportText;
        this.onSubmit = onSubmit;
        this.isSubmitEnabled = isSubmitEnabled;
        this.onDismiss = onDismiss;
        this.isLoading = isLoading;
        this.onBack = onBack;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object intObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) intObj).intValue();

        // The intValue call on the second argument only checks that it is a non-null Integer, and
        // its value is dropped. changed gets bit 0 forced, so 2 becomes 3, while defaultFlags goes
        // into updateChangedFlags as is, so 6 stays 6.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updatedDefaultFlags = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);

        ReportAdScreenKt.ReportAdContent(
                this.uiState,
                this.dropdownState,
                this.onSelectionChange,
                this.textInputState,
                this.onTextChange,
                this.dialogContent,
                this.dialogState,
                this.reportText,
                this.onSubmit,
                this.isSubmitEnabled,
                this.onDismiss,
                this.isLoading,
                this.onBack,
                composer,
                updatedChanged,
                updatedDefaultFlags
        );

        return Unit.INSTANCE;
    }
}

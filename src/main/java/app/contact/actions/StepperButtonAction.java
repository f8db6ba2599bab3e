/*
 * Moves the adults stepper in an SpContactModalViewModel by one step. It replaces the state object
 * held in adultsState rather than changing it in place, and the kind picks the direction.
 */
package app.contact.actions;

import androidx.compose.runtime.SnapshotMutableStateImpl;

import com.tornemex.ie.ui.search.details.main.contact.SpContactModalViewModel;

import ie.lanveza.compose.components.ui.state.common.StepperState;

import kotlin.Unit;

public final class StepperButtonAction implements kotlin.jvm.functions.Function0 {
    // 0 decrements the stepper value, any other kind increments it
    public final int kind;
    public final SpContactModalViewModel viewModel;

    public StepperButtonAction(SpContactModalViewModel spContactModalViewModel, int i) {
        this.kind = i;
        this.viewModel = spContactModalViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SnapshotMutableStateImpl snapshotMutableState = this.viewModel.adultsState;
                // withValue builds the new StepperState from the current one with only the value
                // changed. For a current value of 3, kind 0 stores 2 and any other kind stores 4.
                snapshotMutableState.setValue(StepperState.withValue((StepperState) snapshotMutableState.getValue(), ((StepperState) snapshotMutableState.getValue()).value - 1));
                return Unit.INSTANCE;
            default:
                SnapshotMutableStateImpl snapshotMutableState2 = this.viewModel.adultsState;
                snapshotMutableState2.setValue(StepperState.withValue((StepperState) snapshotMutableState2.getValue(), ((StepperState) snapshotMutableState2.getValue()).value + 1));
                return Unit.INSTANCE;
        }
    }
}

/*
 * A Function2 that runs one of two full-width button composables again with the captured
 * ButtonUIData and modifier. The kind set at construction picks the composable: 0 gives
 * FullWidthButton, and any other value gives FullWidthSecondaryButton.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.tornemex.ie.core.designsystem.compose.common.ButtonKt;
import com.tornemex.ie.ui.uidata.common.ButtonUIData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ButtonLambda implements Function2 {
    /**
     * Passed last to the constructor but checked first in invoke, and 0 is the only value that is
     * told apart.
     */
    public final int kind;
    public final ButtonUIData data;
    public final Modifier modifier;
    public final int changed;

    public ButtonLambda(ButtonUIData data, Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.data = data;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object intObj) {
        // Both branches cast the Composer, null-check the Integer, set bit 0 of changed and update
        // the flags. They differ only in which composable they call.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerObj;
                ((Integer) intObj).getClass();
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ButtonKt.FullWidthButton(this.data, this.modifier, composer, newChanged);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerObj;
                ((Integer) intObj).getClass();
                int newChanged2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ButtonKt.FullWidthSecondaryButton(this.data, this.modifier, composer2, newChanged2);
                return Unit.INSTANCE;
        }
    }
}

/*
 * A Function2 that calls the CircularProgress composable again with the modifier, color and stroke
 * width it captured, plus the Composer it is given.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import ie.lanveza.compose.components.ui.components.common.CircularProgressKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CircularProgressLambda implements Function2 {
    public final Modifier modifier;
    public final long color;
    public final float strokeWidth;
    /**
     * Compose change-flag bits from the call that created this lambda, kept so the repeated call
     * reports the same parameter states.
     */
    public final int changed;

    public CircularProgressLambda(Modifier modifier, long color, float strokeWidth, int changed) {
        this.modifier = modifier;
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object intObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) intObj).getClass();

        // OR-ing in 1 sets the lowest flag bit before updateChangedFlags adjusts the rest, so
        // changed 0b0110 goes in as 0b0111. The Integer argument is only null-checked through
        // getClass and is otherwise ignored.
        int n = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        CircularProgressKt.CircularProgress(this.modifier, this.color, this.strokeWidth, composer, n);

        return Unit.INSTANCE;
    }
}

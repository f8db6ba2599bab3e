/*
 * A Function2 that draws DividerLine again with a captured color. invoke casts its first argument
 * to Composer, null-checks the Integer second argument, and passes the color with updated flags.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ie.lanveza.compose.components.ui.components.common.CustomDividerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DividerLambda implements Function2 {
    public final long color;
    public final int changed;

    public DividerLambda(long color, int changed) {
        this.color = color;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object intObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) intObj).getClass();

        // Bit 0 is forced on, so changed 2 is passed in as 3 before updateChangedFlags.
        int n = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        CustomDividerKt.DividerLine(this.color, composer, n);

        return Unit.INSTANCE;
    }
}

/*
 * A Function2 that calls CustomDivider again with the captured text, text color, background color
 * and modifier, using the Composer passed to invoke. Its second argument must be a non-null
 * Integer, but its value is never read.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import ie.lanveza.compose.components.ui.components.common.CustomDividerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CustomDividerLambda implements Function2 {
    public final String text;
    public final long textColor;
    public final long backgroundColor;
    public final Modifier modifier;
    public final int changed;

    public CustomDividerLambda(String text, long textColor, long backgroundColor,
                               Modifier modifier, int changed) {
        this.text = text;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object i) {
        Composer composer = (Composer) composerObj;
        ((Integer) i).getClass();

        // changed | 1 always has bit 0 set, so 4 becomes 5 before updateChangedFlags processes it.
        // The result is the only flags argument CustomDivider receives.
        int n = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        CustomDividerKt.CustomDivider(this.text, this.textColor, this.backgroundColor, this.modifier, composer, n);

        return Unit.INSTANCE;
    }
}

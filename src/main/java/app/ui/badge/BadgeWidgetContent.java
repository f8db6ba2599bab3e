/*
 * Restartable Compose content lambda that calls BadgeWidget again with the modifier, text, color
 * and change flags captured at construction, using the Composer passed as the first argument.
 */
package app.ui.badge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.tornemex.ie.core.designsystem.component.BadgeWidgetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BadgeWidgetContent implements Function2 {
    public final long $color;
    public final int $$changed$0;
    public final Modifier modifier;
    public final String text;

    public BadgeWidgetContent(Modifier modifier, String str, long j, int i) {
        this.$$changed$0 = i;
        this.modifier = modifier;
        this.text = str;
        this.$color = j;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The lowest bit is forced on before updateChangedFlags adjusts the captured flags for
        // this call.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed$0 | 1);
        BadgeWidgetKt.BadgeWidget(this.modifier, this.text, this.$color, composer, changed);
        return Unit.INSTANCE;
    }
}

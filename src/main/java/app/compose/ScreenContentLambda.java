/*
 * Calls one of three composables again with the same content callback, chosen by kind: 0 draws
 * EventLoggerScreen, 1 draws ContactView, and any other value draws GalteVanGallery. Each branch
 * passes on the stored changed flags after forcing bit 0 on.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.tornemex.ie.core.designsystem.compose.ContactViewsKt;
import com.tornemex.ie.event.logger.ui.EventLoggerScreenKt;
import com.tornemex.ie.ui.search.results.card.gallery.GalteVanGalleryKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final int kind;
    public final Function0 content;
    public final int changed;

    public ScreenContentLambda(int changed, int kind, Function0 content) {
        this.kind = kind;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Bit 0 marks a forced recomposition. For example, stored flags 6 become 7 before
                // updateChangedFlags adjusts them, so the composable runs again even if content is
                // unchanged.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EventLoggerScreenKt.EventLoggerScreen(this.content, composer, changed);
                return Unit.INSTANCE;
            case 1:
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ContactViewsKt.ContactView(this.content, composer, changed2);
                return Unit.INSTANCE;
            default:
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                GalteVanGalleryKt.GalteVanGallery(this.content, composer, changed3);
                return Unit.INSTANCE;
        }
    }
}

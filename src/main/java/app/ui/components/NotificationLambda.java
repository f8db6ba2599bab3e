/*
 * A Function2 that repeats a SizedNotification call with the message, optional icon resource,
 * type, size and modifier it captured. invoke adds the Composer it receives and two flag ints: the
 * first is rebuilt from changed, and the second is passed through as is.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import ie.lanveza.compose.components.ui.components.common.NotificationKt;
import ie.lanveza.compose.components.ui.components.common.NotificationSize;
import ie.lanveza.compose.components.ui.components.common.NotificationType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NotificationLambda implements Function2 {
    public final String message;
    /**
     * A boxed Integer, so it may be null, and it is forwarded unchanged.
     */
    public final Integer iconRes;
    public final NotificationType type;
    public final NotificationSize size;
    public final Modifier modifier;
    public final int changed;
    /**
     * A second flag word that reaches SizedNotification untouched, unlike changed, which goes
     * through updateChangedFlags.
     */
    public final int changedFlags;

    public NotificationLambda(String message, Integer iconRes, NotificationType type, NotificationSize size,
                              Modifier modifier, int changed, int changedFlags) {
        this.message = message;
        this.iconRes = iconRes;
        this.type = type;
        this.size = size;
        this.modifier = modifier;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object intObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) intObj).getClass();

        // Only changed gets bit 0 set and is passed through updateChangedFlags, so changed 8 goes
        // in as 9.
        int n = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        NotificationKt.SizedNotification(
                this.message,
                this.iconRes,
                this.type,
                this.size,
                this.modifier,
                composer,
                n,
                this.changedFlags
        );

        return Unit.INSTANCE;
    }
}

/*
 * A Function2 that runs one of five composables again, each taking the updated flags, the
 * Composer, the captured modifier and the text, in that order. kind selects the target: 0 calls
 * LargeText, 1 MediumText, 2 SmallText, 3 CustomDividerWithText, and 4 or any other value
 * AgentLogo. The second argument to invoke must be a non-null Integer but is not otherwise used.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.tornemex.ie.core.designsystem.compose.common.TextKt;
import com.tornemex.ie.ui.search.results.card.gallery.GalteVanGalleryKt;

import ie.lanveza.compose.components.ui.components.common.CustomDividerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextLambda implements Function2 {
    public final int kind;
    public final String text;
    public final Modifier modifier;
    public final int changed;


    /**
     * A shortcut that takes the modifier first and fixes kind at 4, so invoke always reaches the
     * default branch. For example, new TextLambda(m, "abc", 0) draws AgentLogo with "abc".
     */
    public TextLambda(Modifier modifier, String text, int changed) {
        this.kind = 4;
        this.modifier = modifier;
        this.text = text;
        this.changed = changed;
    }

    /**
     * The general constructor. Any kind below 0 or above 3 also falls through to AgentLogo.
     */
    public TextLambda(String text, Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.text = text;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object intObj) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerObj;
                ((Integer) intObj).getClass();
                // Every branch sets bit 0 of changed before updateChangedFlags, so 16 becomes 17,
                // and passes the result first, ahead of the Composer.
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String text = this.text;
                TextKt.LargeText(newChanged, composer, this.modifier, text);
                return Unit.INSTANCE;

            case 1:
                Composer composer2 = (Composer) composerObj;
                ((Integer) intObj).getClass();
                int newChanged2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String text2 = this.text;
                TextKt.MediumText(newChanged2, composer2, this.modifier, text2);
                return Unit.INSTANCE;

            case 2:
                Composer composer3 = (Composer) composerObj;
                ((Integer) intObj).getClass();
                int newChanged3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String text3 = this.text;
                TextKt.SmallText(newChanged3, composer3, this.modifier, text3);
                return Unit.INSTANCE;

            case 3:
                Composer composer4 = (Composer) composerObj;
                ((Integer) intObj).getClass();
                int newChanged4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String text4 = this.text;
                CustomDividerKt.CustomDividerWithText(newChanged4, composer4, this.modifier, text4);
                return Unit.INSTANCE;

            default:
                Composer composer5 = (Composer) composerObj;
                ((Integer) intObj).getClass();
                int newChanged5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String text5 = this.text;
                // Reached for kind 4 from the shortcut constructor and for any kind not listed
                // above.
                GalteVanGalleryKt.AgentLogo(newChanged5, composer5, this.modifier, text5);
                return Unit.INSTANCE;
        }
    }
}

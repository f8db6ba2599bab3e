/*
 * Stores the arguments of one SubcomposeAsyncImageKt.b call and repeats that call when invoked
 * with a Composer. Unlike the kind-switched lambdas it has a single behaviour, and it converts its
 * changed mask the same way they do.
 */
package app.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;

import coil.compose.SubcomposeAsyncImageKt;
import coil.compose.SubcomposeAsyncImageScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SubcomposeImageLambda implements Function2 {

    public final SubcomposeAsyncImageScope scope;

    public final Modifier modifier;

    public final Painter painter;

    public final String imageUrl;

    public final Alignment alignment;

    public final ContentScale contentScale;

    public final float alpha;

    public final ColorFilter colorFilter;

    public final boolean enabled;

    /**
     * Changed mask captured at creation; invoke ORs in bit 1 before RecomposeScopeImplKt.a, so a
     * captured 4 becomes 5.
     */
    public final int changedBits;

    public SubcomposeImageLambda(SubcomposeAsyncImageScope subcomposeAsyncImageScope, Modifier modifier2, Painter painter2, String str, Alignment alignment2, ContentScale contentScale2, float f, ColorFilter colorFilter2, boolean z, int i) {
        this.scope = subcomposeAsyncImageScope;
        this.modifier = modifier2;
        this.painter = painter2;
        this.imageUrl = str;
        this.alignment = alignment2;
        this.contentScale = contentScale2;
        this.alpha = f;
        this.colorFilter = colorFilter2;
        this.enabled = z;
        this.changedBits = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int a = RecomposeScopeImplKt.a(this.changedBits | 1);
        SubcomposeAsyncImageKt.b(this.scope, this.modifier, this.painter, this.imageUrl, this.alignment, this.contentScale, this.alpha, this.colorFilter, this.enabled, composer, a);
        return Unit.a;
    }
}

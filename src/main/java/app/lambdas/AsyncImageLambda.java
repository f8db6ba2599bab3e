/*
 * Captures every argument of an image composable call and repeats that call when invoked with a
 * Composer and an Integer. The constructor used fixes kind. The overload taking two Function1
 * values gives kind 0, which calls AsyncImageKt.a. The overload taking a LambdaBase and a
 * ComposableLambdaImpl gives kind 1, which calls SubcomposeAsyncImageKt.a. Both paths convert the
 * stored changed masks with RecomposeScopeImplKt.a before the call.
 */
package app.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.layout.ContentScale;

import coil.compose.AsyncImageKt;
import coil.compose.AsyncImageState;
import coil.compose.SubcomposeAsyncImageKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AsyncImageLambda implements Function2 {

    /**
     * Set to 0 or 1 only by the constructors; invoke treats any non-zero value as kind 1.
     */
    public final int kind;

    public final AsyncImageState imageState;

    public final String imageUrl;

    public final Modifier modifier;

    public final Function1 transform;

    /**
     * Holds a Function1 for kind 0 or a ComposableLambdaImpl for kind 1, and invoke casts it back
     * according to kind.
     */
    public final Function content;

    public final Alignment alignment;

    public final ContentScale contentScale;

    public final float alpha;

    public final ColorFilter colorFilter;

    public final int paramFlags;

    public final boolean enabled;

    public final int changedBits;

    public final int changedBits2;

    /**
     * Only the kind 1 constructor sets this; it is null for kind 0 and is read only in the default
     * branch.
     */
    private final LambdaBase onStateCallback;

    /**
     * In the kind 1 overload, lambdaBase is the fifth parameter and the ComposableLambdaImpl comes
     * after enabled.
     */
    public AsyncImageLambda(AsyncImageState asyncImageState, String str, Modifier modifier2, Function1 function1, LambdaBase lambdaBase, Alignment alignment2, ContentScale contentScale2, float f, ColorFilter colorFilter2, int i, boolean z, ComposableLambdaImpl composableLambdaImpl, int i2, int i3) {
        this.kind = 1;
        this.onStateCallback = lambdaBase;
        this.imageState = asyncImageState;
        this.imageUrl = str;
        this.modifier = modifier2;
        this.transform = function1;
        this.alignment = alignment2;
        this.contentScale = contentScale2;
        this.alpha = f;
        this.colorFilter = colorFilter2;
        this.paramFlags = i;
        this.enabled = z;
        this.content = composableLambdaImpl;
        this.changedBits = i2;
        this.changedBits2 = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 1 is ORed into the first mask before conversion, so a captured 6 becomes 7,
                // while the second mask is converted unchanged.
                int a = RecomposeScopeImplKt.a(this.changedBits | 1);
                int a2 = RecomposeScopeImplKt.a(this.changedBits2);
                AsyncImageKt.a(this.imageState, this.imageUrl, this.modifier, this.transform, (Function1) this.content, this.alignment, this.contentScale, this.alpha, this.colorFilter, this.paramFlags, this.enabled, composer, a, a2);
                return Unit.a;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int a3 = RecomposeScopeImplKt.a(this.changedBits | 1);
                int a4 = RecomposeScopeImplKt.a(this.changedBits2);
                AsyncImageState asyncImageState2 = this.imageState;
                // This cast holds because only the kind 1 constructor stores a
                // ComposableLambdaImpl in content.
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.content;
                SubcomposeAsyncImageKt.a(asyncImageState2, this.imageUrl, this.modifier, this.transform, (Function1) this.onStateCallback, this.alignment, this.contentScale, this.alpha, this.colorFilter, this.paramFlags, this.enabled, composableLambdaImpl, composer2, a3, a4);
                return Unit.a;
        }
    }

    /**
     * Kind 0 overload: the second Function1 is kept in content and onStateCallback stays null.
     */
    public AsyncImageLambda(AsyncImageState asyncImageState, String str, Modifier modifier2, Function1 function1, Function1 function12, Alignment alignment2, ContentScale contentScale2, float f, ColorFilter colorFilter2, int i, boolean z, int i2, int i3) {
        this.kind = 0;
        this.onStateCallback = null;
        this.imageState = asyncImageState;
        this.imageUrl = str;
        this.modifier = modifier2;
        this.transform = function1;
        this.content = function12;
        this.alignment = alignment2;
        this.contentScale = contentScale2;
        this.alpha = f;
        this.colorFilter = colorFilter2;
        this.paramFlags = i;
        this.enabled = z;
        this.changedBits = i2;
        this.changedBits2 = i3;
    }
}

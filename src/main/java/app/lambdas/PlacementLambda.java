/*
 * Passes a captured Placeable and offset 0, 0 to a PlacementScope static method: d for kind 0 and
 * f for any other kind.
 */
package app.lambdas;

import androidx.compose.ui.layout.Placeable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlacementLambda implements Function1 {

    public final int kind;

    public final Placeable placeable;

    public PlacementLambda(Placeable placeable2, int i) {
        this.kind = i;
        this.placeable = placeable2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Placeable.PlacementScope.d((Placeable.PlacementScope) obj, this.placeable, 0, 0);
                return Unit.a;
            default:
                Placeable.PlacementScope.f((Placeable.PlacementScope) obj, this.placeable, 0, 0);
                return Unit.a;
        }
    }
}

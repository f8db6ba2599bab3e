/*
 * Adapts a Kotlin one-argument function to DoubleUnaryOperator so it can be passed where platform
 * APIs want that interface, such as the ColorSpace.Rgb factory in RgbColorSpaces.
 */
package colorspace.rgb;

import java.util.function.DoubleUnaryOperator;

import kotlin.jvm.functions.Function1;

public final class DoubleUnaryAdapter implements DoubleUnaryOperator {

    public final int mode;

    public final Function1 function;

    public DoubleUnaryAdapter(int mode, Function1 function) {
        this.mode = mode;
        this.function = function;
    }

    @Override // java.util.function.DoubleUnaryOperator
    public final double applyAsDouble(double value) {
        switch (this.mode) {
            case 0:
                // The input is boxed to Double and the result is cast to Number and unboxed, so a
                // null or non-numeric return throws here.
                return ((Number) this.function.invoke(Double.valueOf(value))).doubleValue();
            default:
                return ((Number) this.function.invoke(Double.valueOf(value))).doubleValue();
        }
    }
}

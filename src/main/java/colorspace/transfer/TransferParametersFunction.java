/*
 * Evaluates piecewise transfer curves from Compose TransferParameters, each switching between a
 * linear piece and a power piece at a threshold. Modes 2 and 3 map an input forward. Modes 0 and 1
 * solve those same pieces for the input. Modes 1 and 3 add the offsets f and g that modes 0 and 2
 * leave out.
 */
package colorspace.transfer;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.TransferParameters;

public final class TransferParametersFunction implements DoubleFunction {

    public final int mode;
    public final TransferParameters parameters;

    public TransferParametersFunction(TransferParameters parameters, int mode) {
        this.mode = mode;
        this.parameters = parameters;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double value) {
        switch (this.mode) {
            case 0: {
                TransferParameters params = this.parameters;
                double linearSlope = params.d;
                // The split is at e*d, where mode 2's linear piece lands for input e. With a=2,
                // b=1, c=0, d=10, e=0.05 the threshold is 0.5: 0.81 takes the power branch and
                // gives 0.9, while 0.2 takes the linear branch and gives 0.02.
                return value >= params.e * linearSlope ? (Math.pow(value, 1.0d / params.a) - params.c) / params.b : value / linearSlope;
            }
            case 1: {
                TransferParameters params = this.parameters;
                double scale = params.b;
                double linearSlope = params.d;
                // Same as mode 0, but f is removed before the root and g before dividing by d.
                // With the values above plus f=0.1, g=0.1, input 0.91 gives 0.9 and 0.3 gives
                // 0.02.
                return value >= params.e * linearSlope ? (Math.pow(value - params.f, 1.0d / params.a) - params.c) / scale : (value - params.g) / linearSlope;
            }
            case 2: {
                TransferParameters params = this.parameters;
                // The raw input is compared with e. With a=2, b=1, c=0, d=10, e=0.05, input 0.9
                // gives 0.81 and 0.02 gives 0.2, which mode 0 maps back.
                return value >= params.e ? Math.pow((params.b * value) + params.c, params.a) : value * params.d;
            }
            default: {
                TransferParameters params = this.parameters;
                double scale = params.b;
                // Mode 2 plus the offsets f and g. With f=0.1, g=0.1, input 0.9 gives 0.91 and
                // 0.02 gives 0.3, which mode 1 maps back.
                double result = value >= params.e ? Math.pow((scale * value) + params.c, params.a) + params.f : (params.d * value) + params.g;
                return result;
            }
        }
    }
}

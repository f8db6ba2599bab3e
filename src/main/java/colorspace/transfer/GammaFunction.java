/*
 * Pure power-law transfer curve as a Compose DoubleFunction: mode 0 raises the input to 1/gamma
 * and any other mode raises it to gamma.
 */
package colorspace.transfer;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

public final class GammaFunction implements DoubleFunction {

    public final int mode;
    public final double gamma;

    public GammaFunction(int mode, double gamma) {
        this.mode = mode;
        this.gamma = gamma;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double d) {
        switch (this.mode) {
            case 0:
                // Negative inputs clamp to zero, so Math.pow never gets a negative base. With
                // gamma 2.2, mode 0 maps 0.25 to about 0.533 and mode 1 maps -0.1 to 0.
                if (d < 0.0d) {
                    d = 0.0d;
                }
                return Math.pow(d, 1.0d / this.gamma);
            default:
                if (d < 0.0d) {
                    d = 0.0d;
                }
                return Math.pow(d, this.gamma);
        }
    }
}

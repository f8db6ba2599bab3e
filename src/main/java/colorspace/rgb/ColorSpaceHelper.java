/*
 * Static helpers around the platform ColorSpace API. One builds transfer parameters from seven
 * doubles in the order given. The other two read the minimum and maximum of a color space's first
 * component only.
 */
package colorspace.rgb;

import android.graphics.ColorSpace;

public abstract class ColorSpaceHelper
{
    public static ColorSpace.Rgb.TransferParameters createTransferParameters(double a, double b, double c, double d, double e, double f, double g) {
        return new ColorSpace.Rgb.TransferParameters(a, b, c, d, e, f, g);
    }

    public static float minComponentValue(ColorSpace colorSpace) {
        return colorSpace.getMinValue(0);
    }

    public static float maxComponentValue(ColorSpace colorSpace) {
        return colorSpace.getMaxValue(0);
    }
}

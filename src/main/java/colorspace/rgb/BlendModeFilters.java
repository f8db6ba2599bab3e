/*
 * Wraps construction of a BlendModeColorFilter from a color and blend mode in a static helper, and
 * noop does nothing.
 */
package colorspace.rgb;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;

public abstract class BlendModeFilters
{
    public static void noop() {}

    public static BlendModeColorFilter createBlendModeFilter(int color, BlendMode mode) {
        return new BlendModeColorFilter(color, mode);
    }
}

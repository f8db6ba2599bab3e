/*
 * Static setters and readers for display-cutout layout modes, the minimum music stream volume and
 * precomputed text parameters. The cutout setters only write a field on the LayoutParams they are
 * given; the window sees the change once those params are applied to it.
 */
package app;

import android.media.AudioManager;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.DisplayCutout;
import android.view.WindowManager;

public abstract class DisplayCompat {
    // 3 = LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
    public static void setCutoutModeAlways(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = 3;
    }

    // 3 = STREAM_MUSIC
    public static int getMusicStreamMinVolume(AudioManager audioManager) {
        return audioManager.getStreamMinVolume(3);
    }

    public static PrecomputedText.Params.Builder newPrecomputedTextParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void buildPrecomputedTextParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }

    public static void readSafeInsetBottom(DisplayCutout displayCutout) {
        displayCutout.getSafeInsetBottom();
    }

    // 1 = LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    public static void setCutoutModeShortEdges(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = 1;
    }

    public static void setCutoutMode(WindowManager.LayoutParams layoutParams, int i) {
        // Writes i unchecked, so the caller must pass a platform cutout-mode constant such as the
        // 1 or 3 used by the setters above.
        layoutParams.layoutInDisplayCutoutMode = i;
    }
}

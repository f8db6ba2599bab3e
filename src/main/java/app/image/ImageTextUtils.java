/*
 * Static wrappers that each make a single platform call to configure an ImageDecoder, a Typeface,
 * a span or a StaticLayout builder. They either change the object passed in or return a new one,
 * and they keep no state of their own.
 */
package app.image;

import android.graphics.ImageDecoder;
import android.graphics.Typeface;
import android.text.StaticLayout;
import android.text.style.TypefaceSpan;

public abstract class ImageTextUtils {
    public static void useSoftwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(1);
    }

    public static void useLowRamMemoryPolicy(ImageDecoder imageDecoder) {
        imageDecoder.setMemorySizePolicy(0);
    }

    public static Typeface semiBoldTypeface(Typeface typeface) {
        // Requests weight 600 without italics, based on the given typeface.
        return Typeface.create(typeface, 600, false);
    }

    public static TypefaceSpan createTypefaceSpan(Typeface typeface) {
        return new TypefaceSpan(typeface);
    }

    public static void useHardwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(3);
    }

    public static void setLineSpacingFallback(StaticLayout.Builder builder, boolean z) {
        // When true, line height also accounts for the ascent and descent of any fallback fonts
        // used to draw the text.
        builder.setUseLineSpacingFromFallbacks(z);
    }

    // Only casts; fails if the object is not an ImageDecoder.Source.
    public static void checkImageSource(Object obj) {
        ImageDecoder.Source source = (ImageDecoder.Source) obj;
    }
}

/*
 * Groups single-call static wrappers around newer Android APIs: typed Bundle reads of parcelable
 * and serializable arguments, PackageManager flag objects, text layout helpers and back-callback
 * registration. Each method makes one platform call and keeps no state.
 */
package app;

import android.content.pm.PackageManager;
import android.graphics.text.LineBreakConfig;
import android.os.Bundle;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import io.didomi.sdk.k6;
import io.didomi.sdk.models.InternalPurpose;
import io.didomi.sdk.n0;
import io.didomi.sdk.purpose.common.model.PurposeCategory;

import java.io.Serializable;

public abstract class CompatHelpers {
    /**
     * Uses the class-checked getParcelable overload, which returns null when the key is absent;
     * the result is typed Object, so callers must cast it.
     */
    public static Object getPurpose(Bundle bundle) {
        return bundle.getParcelable("purpose", InternalPurpose.class);
    }

    // 128 = GET_META_DATA
    public static PackageManager.ApplicationInfoFlags metaDataApplicationInfoFlags() {
        return PackageManager.ApplicationInfoFlags.of(128L);
    }

    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    public static BoringLayout.Metrics isBoring(CharSequence charSequence, TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic) {
        // Passes true for useFallbackLineSpacing and null for the reusable metrics, so a fresh
        // Metrics is allocated; the result is null when the text cannot be laid out as a single
        // boring line.
        return BoringLayout.isBoring(charSequence, textPaint, textDirectionHeuristic, true, null);
    }

    public static BoringLayout createBoringLayout(CharSequence charSequence, TextPaint textPaint, int i, Layout.Alignment alignment, float f, float f2, BoringLayout.Metrics metrics, boolean z, boolean z2, TextUtils.TruncateAt truncateAt, int i2) {
        // The constructor expects ellipsize and ellipsizedWidth before useFallbackLineSpacing, so
        // z2 moves from seventh-from-last here to the final argument; z is passed as includePad.
        return new BoringLayout(charSequence, textPaint, i, alignment, f, f2, metrics, z, truncateAt, i2, z2);
    }

    public static OnBackInvokedCallback asOnBackInvokedCallback(Object obj) {
        // Plain cast; it throws ClassCastException if obj does not implement
        // OnBackInvokedCallback.
        return (OnBackInvokedCallback) obj;
    }

    public static Serializable getOpenSubscreen(Bundle bundle) {
        // Reads the value under OPEN_SUBSCREEN checked against the class k6, returning null when
        // the key is absent.
        return bundle.getSerializable("OPEN_SUBSCREEN", k6.class);
    }

    public static Object getCategory(Bundle bundle) {
        return bundle.getParcelable("category", PurposeCategory.class);
    }

    public static Object getDataProcessing(Bundle bundle) {
        return bundle.getParcelable("data_processing", n0.class);
    }

    public static PackageManager.PackageInfoFlags defaultPackageInfoFlags() {
        // A flag value of 0 requests no optional package details.
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static Object getPurposeCategory(Bundle bundle) {
        return bundle.getParcelable("purpose_category", PurposeCategory.class);
    }

    public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        builder.setLineBreakConfig(lineBreakConfig);
    }

    // 1000000 = PRIORITY_OVERLAY
    public static void registerOnBackInvokedCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, androidx.appcompat.app.c_2 callback) {
        // The callback object must implement OnBackInvokedCallback. At overlay priority it is
        // offered back events before callbacks registered at default priority.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, callback);
    }
}

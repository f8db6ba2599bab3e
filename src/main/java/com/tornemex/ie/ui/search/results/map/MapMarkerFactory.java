/*
 * Draws map marker icons: a nine-patch background stretched to fit a title, with the title painted
 * in white on top, wrapped as a Maps BitmapDescriptor. createUnselectedMarker and
 * createSelectedMarker pick the background and load the matching text margins into shared fields.
 * createMarker then sizes the bitmap through measureMarker and draws into it. Margins, text size,
 * paint and bitmap are instance state that each create call overwrites, so calls must run one at a
 * time.
 */
package com.tornemex.ie.ui.search.results.map;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import androidx.core.content.ContextCompat;

import com.tornemex.daftlogger.utils.CrashlyticsUtil;
import com.tornemex.ie.R;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

public class MapMarkerFactory {
    public final Context context;
    public final Resources resources;
    public Bitmap bitmap;
    public int textSize;
    public Paint textPaint;

    public NinePatchDrawable selectedDrawable;
    public NinePatchDrawable unselectedDrawable;
    /**
     * Keeps the selected-marker background across calls. Unlike unselectedDrawable,
     * createSelectedMarker never clears it, so it is loaded at most once.
     */
    public NinePatchDrawable cachedDrawable;

    // margins of the text inside the marker
    public float unselectedMarginTop;
    public float unselectedMarginRight;
    public float unselectedMarginBottom;
    public float unselectedMarginLeft;

    public MapMarkerFactory(Context activityContext) {
        this.context = activityContext;
        resources = activityContext.getResources();
        applyUnselectedMargins();
    }

    public final BitmapDescriptor createMarker(NinePatchDrawable markerdrw, String title) {
        BitmapDescriptor markerIcon = null;
        try {
            // The size comes from measureMarker. For example, text bounds with top -9 and right
            // 30, and margins of 4 top, 6 bottom, 8 left and 8 right, give a 46 by 19 bitmap.
            float[] wh = measureMarker(title);
            int w = (int) wh[0];
            int h = (int) wh[1];
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            if (bitmap.getWidth() != (int) wh[0]) {
                bitmap.recycle();
                bitmap = Bitmap.createBitmap((int) wh[0], (int) wh[1], Bitmap.Config.ARGB_4444);
            }

            Canvas canvas = new Canvas(bitmap);

            if (markerdrw != null) {
                markerdrw.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                markerdrw.draw(canvas);
            }

            // The paint is made once and keeps the text size current at that moment. Both create
            // paths load the same dimension, so later calls draw at that size.
            if (null == textPaint) {
                textPaint = new Paint();
                textPaint.setTextSize(textSize);
                textPaint.setColor(Color.WHITE);
                textPaint.setAntiAlias(false);
            }

            textPaint.setAntiAlias(true);
            canvas.drawText(title, unselectedMarginLeft, unselectedMarginTop + textSize, textPaint);

            markerIcon = BitmapDescriptorFactory.fromBitmap(bitmap);
        } catch (Throwable t) {
            CrashlyticsUtil.recordException(t);
        }

        return markerIcon;
    }

    public final BitmapDescriptor createUnselectedMarker(String title) {
        applyUnselectedMargins();
        selectedDrawable = null;

        if (null == unselectedDrawable) {
            textSize = (int) resources.getDimension(R.dimen.text_12sp);
            unselectedDrawable = (NinePatchDrawable) ContextCompat.getDrawable(context, R.drawable.ninepatch_map_marker_unselected);
        }

        return createMarker(unselectedDrawable, title);
    }

    public final BitmapDescriptor createSelectedMarker(String title) {
        applySelectedMargins();
        selectedDrawable = null;
        // Clearing unselectedDrawable makes the next createUnselectedMarker call reload that
        // drawable and the text size.
        unselectedDrawable = null;

        if (null == cachedDrawable) {
            textSize = (int) resources.getDimension(R.dimen.text_12sp);
            cachedDrawable = (NinePatchDrawable) ContextCompat.getDrawable(context, R.drawable.ninepatch_map_marker_selected);
        }

        return createMarker(cachedDrawable, title);
    }

    /**
     * Writes the selected dimensions into the fields named unselectedMargin*, which serve as the
     * current margins for whichever marker type was last prepared.
     */
    public final void applySelectedMargins() {
        unselectedMarginTop = resources.getDimension(R.dimen.selected_map_text_margin_top);
        unselectedMarginRight = resources.getDimension(R.dimen.selected_map_text_margin_right);
        unselectedMarginLeft = resources.getDimension(R.dimen.selected_map_text_margin_left);
        unselectedMarginBottom = resources.getDimension(R.dimen.selected_map_text_margin_bottom);
    }

    public final void applyUnselectedMargins() {
        unselectedMarginTop = resources.getDimension(R.dimen.unselected_map_text_margin_top);
        unselectedMarginRight = resources.getDimension(R.dimen.unselected_map_text_margin_right);
        unselectedMarginLeft = resources.getDimension(R.dimen.unselected_map_text_margin_left);
        unselectedMarginBottom = resources.getDimension(R.dimen.unselected_map_text_margin_bottom);
    }

    public final float[] measureMarker(String title) {
        Rect bounds = new Rect();
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
        textPaint.getTextBounds(title, 0, title.length(), bounds);

        // Since bounds.top is negative for glyphs above the baseline, negating it gives the text
        // height above the baseline; bounds.bottom, the part below it, is not added.
        float t = -bounds.top;
        float h = t + unselectedMarginTop + unselectedMarginBottom;
        float w = unselectedMarginLeft + unselectedMarginRight + bounds.right;

        float[] result = new float[2];
        // Non-positive sizes are raised to 1 because Bitmap.createBitmap throws
        // IllegalArgumentException for a zero or negative width or height. For example, an empty
        // title with zero margins gives a 1 by 1 bitmap.
        result[0] = (w > 0.0F) ? w : 1.0F;
        result[1] = (h > 0.0F) ? h : 1.0F;
        return result;
    }
}

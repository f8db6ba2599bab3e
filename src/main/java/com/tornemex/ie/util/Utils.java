/*
 * Stateless helpers for Android views and values. getStatusBarHeight caches the system status bar
 * height in preferences, and two layout helpers add that height to a view's top margin or height.
 * The rest cover null-safe checks, action bar height, ad status labels and off-screen text
 * measurement.
 */
package com.tornemex.ie.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentActivity;

import com.tornemex.ie.R;
import com.tornemex.ie.core.preferences.PreferencesManager;
import com.tornemex.ie.model.MyAdsStatus;

import java.util.Objects;

public abstract class Utils {

  public static int intOrZero(Integer i) {
    return i == null ? 0 : i.intValue();
  }

  /**
   * Uses the theme's actionBarSize converted to pixels, or the app's default height resource when
   * the theme does not define it.
   */
  public static int getActionBarHeight(final Activity activity, final Resources resources) {
    TypedValue tv = new TypedValue();
    if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
      return TypedValue.complexToDimensionPixelSize(tv.data, resources.getDisplayMetrics());
    } else {
      return resources.getDimensionPixelSize(R.dimen.action_bar_default_height_material);
    }
  }

  public static String getAdStatusLabel(final MyAdsStatus status, final Context context) {
    // Active and live share a label, as do archive and archived; any other value yields an empty
    // string, and a null status throws NullPointerException.
    switch(status) {
      case active:
      case live:
        return context.getString(R.string.live);
      case inactive:
        return context.getString(R.string.inactive);
      case pending:
        return context.getString(R.string.pending);
      case archive:
      case archived:
        return context.getString(R.string.archived);
    }
    return "";
  }

  /**
   * Only builds the exception for the caller to throw, with a message such as Cannot cast from
   * String to Integer.
   */
  public static ClassCastException createClassCastException(Class fromClass, Class toClass) {
    return new ClassCastException("Cannot cast from " + fromClass.getSimpleName() + " to " + toClass.getSimpleName());
  }

  public static int getStatusBarHeight(Context context) {
//    the status bar height is read from the android system once and stored in preferences
//    since it never changes
    int statusBarHeight = PreferencesManager.getIntPreference(context, -1, "status_bar_height");
    // -1 means not cached. If the system dimen is missing, -1 itself is saved, so the lookup
    // repeats on later calls.
    if(statusBarHeight == -1) {
//        go read status bar height from the os and store it for later use
      Resources resources = context.getResources();
      int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
      if (resourceId > 0) {
        statusBarHeight = resources.getDimensionPixelSize(resourceId);
      }
      PreferencesManager.savePreferenceAsync(context, "status_bar_height", statusBarHeight);
    }
    return statusBarHeight;
  }

  public static void addStatusBarTopMargin(FragmentActivity activity, View view) {
    final int statusBarHeight = getStatusBarHeight(activity);
    final ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
    // Adds to the existing top margin, so each call shifts the view again: 16px plus a 63px status
    // bar gives 79px. The params must be MarginLayoutParams or the cast fails.
    mlp.setMargins(mlp.leftMargin, mlp.topMargin + statusBarHeight, mlp.rightMargin, mlp.bottomMargin);
  }

  /**
   * The map-type toggle names the map it switches to: satellite while off (normal map shown),
   * map while on.
   */
  public static void styleToggleButton(Context context, ToggleButton button) {
    button.setTextOff(context.getString(R.string.map_type_satellite));
    button.setTextOn(context.getString(R.string.map_type_map));
    button.setText(button.isChecked() ? button.getTextOn() : button.getTextOff());
  }

  public static void addStatusBarHeight(FragmentActivity activity, View view) {
    final int statusBarHeight = getStatusBarHeight(activity);
    final ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
    // The sum only makes sense for a fixed pixel height, since MATCH_PARENT and WRAP_CONTENT are
    // negative constants.
    mlp.height = mlp.height + statusBarHeight;
  }

  public static int measureTextHeight(Context ctx, String text, float textSize, int width, int padding,
                                      int tweakNumber, Typeface typeface) {
    TextView tv = new TextView(ctx);
    tv.setTypeface(typeface);
    tv.setText(text);
    tv.setPadding(padding, padding, padding, padding);
    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    tv.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, tweakNumber,
        ctx.getResources().getDisplayMetrics()), 1);
    // Width is capped so the text wraps within it while height is unbounded, giving the full
    // wrapped height including padding.
    tv.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    return tv.getMeasuredHeight();
  }

  public static boolean notEquals(final Object a, final Object b) {
    // Null-safe: two nulls are equal, so this returns false.
    return !Objects.equals(a, b);
  }
}

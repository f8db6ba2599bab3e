/*
 * Static wrappers around Android framework calls for job content triggers, HTML parsing, locale
 * lists and keyboard hint locales; apart from noOp, each forwards its arguments unchanged to one
 * platform method, constructor or field.
 */
package app.compat;

import android.app.job.JobInfo;
import android.net.Uri;
import android.os.LocaleList;
import android.text.Html;
import android.text.Spanned;
import android.text.style.LocaleSpan;
import android.view.inputmethod.EditorInfo;

import java.util.Locale;

public abstract class ApiCompat {
    public static void noOp() {
    }

    /**
     * Latency is in milliseconds and restarts from the most recent content change, so rapid
     * changes keep postponing the job.
     */
    public static void setContentUpdateDelay(JobInfo.Builder builder, long latency) {
        builder.setTriggerContentUpdateDelay(latency);
    }

    /**
     * Caps the total wait in milliseconds from the first detected change, so continual changes
     * cannot postpone the job forever.
     */
    public static void setContentMaxDelay(JobInfo.Builder builder, long latency) {
        builder.setTriggerContentMaxDelay(latency);
    }

    public static void addContentUri(JobInfo.Builder builder, JobInfo.TriggerContentUri uri) {
        builder.addTriggerContentUri(uri);
    }

    public static Spanned fromHtml(final String s) {
        // Flag 0 is Html.FROM_HTML_MODE_LEGACY, which separates block-level elements with blank
        // lines.
        return Html.fromHtml(s, 0);
    }

    public static LocaleList createLocaleList(Locale[] locales) {
        return new LocaleList(locales);
    }

    public static LocaleSpan createLocaleSpan(LocaleList localeList) {
        return new LocaleSpan(localeList);
    }

    public static JobInfo.TriggerContentUri createTriggerContentUri(Uri uri, int flags) {
        return new JobInfo.TriggerContentUri(uri, flags);
    }

    public static Locale getFirstLocale(LocaleList localeList) {
        // Index 0 holds the highest-priority locale in the list.
        return localeList.get(0);
    }

    public static void setHintLocales(EditorInfo editorInfo, LocaleList hintLocales) {
        editorInfo.hintLocales = hintLocales;
    }

    public static void clearHintLocales(EditorInfo editorInfo) {
        // Assigning null leaves the editor with no locale hint at all.
        editorInfo.hintLocales = null;
    }
}

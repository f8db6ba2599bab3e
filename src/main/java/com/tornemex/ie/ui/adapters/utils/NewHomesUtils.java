/*
 * Appends a section to a spannable builder: a line separator and the label in bold, then another
 * separator, the description and a trailing separator.
 */
package com.tornemex.ie.ui.adapters.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

public abstract class NewHomesUtils {

    public static void appendBoldSection(SpannableStringBuilder html, String label, String desc) {
        int sl = html.length();
        html.append(System.getProperty("line.separator")).append(label);
        int el = html.length();
        // sl is taken before the leading separator, so the bold range covers that separator as
        // well as the label. For example, with length 5, label "Beds" and "\n", the span covers 5
        // to 10. EXCLUSIVE_EXCLUSIVE keeps text appended later at el from turning bold.
        html.setSpan(new StyleSpan(Typeface.BOLD), sl, el, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        html.append(System.getProperty("line.separator")).append(desc)
                .append(System.getProperty("line.separator"));
    }
}

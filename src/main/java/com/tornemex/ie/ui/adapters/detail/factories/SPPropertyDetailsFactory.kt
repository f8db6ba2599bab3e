/*
 * Formats "label: value" text for a TextView so that the label part, up to the first colon, stands
 * out from the value. The two companion helpers join the label and value, lay spans over the
 * joined text and assign it to the view. The first helper always writes text, using a fallback
 * string when the value is null. The second writes nothing when the value is empty.
 */
package com.tornemex.ie.ui.adapters.detail.factories

import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import app.image.ImageTextUtils
import com.tornemex.ie.R

abstract class SPPropertyDetailsFactory {

    companion object {
        fun setBoldLabelText(
            view: TextView,
            value: String?,
            labelText: String
        ) {
            // A null value is replaced by the ber_not_verified string, so the view is never left
            // blank.
            val result = value ?: view.resources.getString(R.string.ber_not_verified)
            val fullText = labelText + result
            val spannable = SpannableStringBuilder(fullText)
            // The span ends at the first colon in the joined text and excludes it: for "BER: "
            // plus "B2" the colon is at index 3, so only "BER" is bold.
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                fullText.indexOf(":"),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                ForegroundColorSpan(Color.BLACK),
                0,
                fullText.indexOf(":"),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            view.text = spannable
        }

        /**
         * Unlike setBoldLabelText, an empty value leaves the view untouched, so it keeps whatever
         * text it already had.
         */
        fun setBoldLabelIfNotEmpty(
            view: TextView,
            value: String,
            labelText: String
        ) {
            if (value.isNotEmpty()) {
                val fullText = labelText + value
                val spannable = SpannableStringBuilder(fullText)
                // From API 28 the label gets a semi-bold typeface span built by ImageTextUtils;
                // older versions fall back to a plain bold StyleSpan.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    spannable.setSpan(
                        ImageTextUtils.createTypefaceSpan(
                            ImageTextUtils.semiBoldTypeface(
                                Typeface.DEFAULT,
                            )
                        ),
                        0,
                        fullText.indexOf(":"),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else {
                    spannable.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        fullText.indexOf(":"),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                spannable.setSpan(
                    ForegroundColorSpan(Color.BLACK),
                    0,
                    fullText.indexOf(":"),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Together with the span above, this colours the whole text black, from the colon
                // to the end.
                spannable.setSpan(
                    ForegroundColorSpan(Color.BLACK),
                    fullText.indexOf(":"),
                    fullText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                view.text = spannable
            }
        }
    }
}

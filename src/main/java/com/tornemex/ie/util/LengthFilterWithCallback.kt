/*
 * Input filter that caps text length and calls onTruncated whenever an edit is shortened or
 * dropped. Returning null keeps the edit unchanged.
 */
package com.tornemex.ie.util

import android.text.InputFilter
import android.text.Spanned

class LengthFilterWithCallback(
    private val maxLength: Int,
    private val onTruncated: () -> Unit
) : InputFilter {

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // keep is the space left once the replaced span is removed. For example, max 10 with 8
        // chars present, replacing 2, gives 10 - 6 = 4.
        val keep = maxLength - (dest!!.length - (dend - dstart))
        if (keep <= 0) {
            onTruncated()
            return ""
        }
        if (keep < (end - start)) {
            onTruncated()
            val newEnd = start + keep
            // If the cut would end just after a high surrogate, that half is dropped too, so no
            // surrogate pair is split. If that was the only kept char, nothing is inserted.
            if (Character.isHighSurrogate(source!![newEnd - 1])) {
                return if (newEnd - 1 == start) "" else source.subSequence(start, newEnd - 1)
            }
            return source.subSequence(start, newEnd)
        }
        return null // keep original
    }
}

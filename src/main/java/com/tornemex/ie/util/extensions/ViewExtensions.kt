package com.tornemex.ie.util.extensions

import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.widget.EditText
import java.util.regex.Pattern

@JvmField
val EMAIL_PATTERN: Pattern = Patterns.EMAIL_ADDRESS

/** Calls onTextChanged with the whole text after every edit. */
fun EditText.onChange(onTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) = onTextChanged(s.toString())
    })
}

/** Passes a click on only when the last one passed is at least a second ago, so double taps count once. */
class SingleClickListener(private val onSingleClick: (View) -> Unit) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < MIN_CLICK_INTERVAL_MS) return
        lastClickTime = now
        onSingleClick(view)
    }

    companion object {
        const val MIN_CLICK_INTERVAL_MS = 1000L
    }
}

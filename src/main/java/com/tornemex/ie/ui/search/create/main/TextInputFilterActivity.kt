/*
 * Edits one line of text for a search and hands it back to the caller as an activity result. The
 * caller passes a hint, a length cap, a prefilled value and a title as intent extras, which
 * onCreate reads once and applies to the toolbar and the edit field. A length filter enforces the
 * cap and shows a toast when input is cut off. A text watcher reveals the submit action after an
 * edit. Both the button and the keyboard's done key go through finishWithKeywords, which returns
 * the current text under the KEYWORD_SEARCH_RESULT_STRING extra.
 */
package com.tornemex.ie.ui.search.create.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.tornemex.ie.R
import com.tornemex.ie.databinding.ActivityTextInputFilterBinding
import com.tornemex.ie.util.LengthFilterWithCallback
import com.tornemex.ie.util.Utils
import com.tornemex.ie.util.applyEdgeToEdge
import ie.bravaza.kotlinextensions.setVisible

class TextInputFilterActivity : AppCompatActivity() {

    /**
     * Holds the last limit toast so that a new one can cancel it instead of queueing behind it.
     */
    private var toast: Toast? = null

    /**
     * Read from MAX_LENGTH_KEY in onCreate and kept because the limit message formats it each time
     * the filter fires.
     */
    private var maxLength: Int = 0

    private lateinit var binding: ActivityTextInputFilterBinding

    private lateinit var toolbar: Toolbar

    /**
     * Returns the field's text as it stands, an empty string if the user cleared it, then finishes
     * with RESULT_OK.
     */
    private fun finishWithKeywords() {
        val intent = Intent()
        val keywords = binding.keywordsEditText.text.toString()
        intent.putExtra("KEYWORD_SEARCH_RESULT_STRING", keywords)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        this.applyEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = ActivityTextInputFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val hint = intent.getStringExtra("HINT_KEY")
        maxLength = intent.getIntExtra("MAX_LENGTH_KEY", DEFAULT_INT)
        val enteredValueText = intent.getStringExtra("ENTERED_VALUE_KEY")
        // orEmpty gives a blank title rather than null when TITLE_KEY is absent.
        val title = intent.getStringExtra("TITLE_KEY").orEmpty()

        toolbar = binding.toolbar.toolbar
        Utils.addStatusBarHeight(this, toolbar)

        val statusBarHeight = Utils.getStatusBarHeight(this)
        toolbar.setPadding(0, statusBarHeight, 0, 0)
        findViewById<View>(R.id.gradient)?.apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                statusBarHeight,
            )
        }

        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(title)
        }

        binding.keywordsEditText.hint = hint
        binding.keywordsEditText.setText(enteredValueText)

        val filters = arrayOf<InputFilter>(
            LengthFilterWithCallback(maxLength) {
                toast?.cancel()
                toast = Toast.makeText(this, getString(R.string.keywords_limit_reached, maxLength), Toast.LENGTH_SHORT)
                toast?.show()
            },
        )
        binding.keywordsEditText.filters = filters

        // The watcher is attached after setText above, so the prefilled value does not reveal the
        // submit action; only a later edit does.
        binding.keywordsEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                binding.createSearchSubmit.setVisible(true)
            }
        })

        binding.createSearchSubmit.setOnClickListener { finishWithKeywords() }

        binding.keywordsEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                finishWithKeywords()
                // Returning true consumes the done action; other actions fall through to the
                // default handling.
                true
            } else {
                false
            }
        }

        // Keeps the content above the keyboard
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            // Only the bottom padding tracks the keyboard height; the other sides keep their
            // current padding.
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, imeInsets.bottom)
            insets
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Leaving through the up arrow never calls setResult, so the caller gets the default
            // RESULT_CANCELED and no keywords.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Fallback used when MAX_LENGTH_KEY is absent.
         */
        const val DEFAULT_INT: Int = 0
    }
}

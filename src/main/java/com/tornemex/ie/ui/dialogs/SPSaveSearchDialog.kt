/*
 * Shows a dialog where the user names a saved search and picks one notification mode, then passes
 * the name and the email and push flags to the host activity. The name field is prefilled from the
 * arguments, and a text watcher enables the save button only while the text is non-blank. Three
 * radio buttons write the shared flags emailEnabled and pushEnabled, and updateToggleStates
 * redraws the checked and bold state from them. On each resume the dialog checks whether the app
 * may post notifications; when it may not, the push option is disabled and a message with a
 * tappable Settings link is shown.
 */
package com.tornemex.ie.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.tornemex.ie.R
import com.tornemex.ie.util.KeyboardUtil
import ie.bravaza.kotlinextensions.setVisible

class SPSaveSearchDialog : DialogFragment() {
    // The host activity is the listener and the prefilled name comes in "SEARCH_NAME", so the
    // framework can re-create the dialog (rotation, process restore).
    private val listener get() = requireActivity() as SPSaveSearchDialogListener

    private lateinit var saveSearchNameInput: EditText
    private lateinit var saveSearchButton: Button
    private lateinit var notifyByEmailBtn: RadioButton
    private lateinit var notifyByPushBtn: RadioButton
    private lateinit var noNotificationsBtn: RadioButton
    private lateinit var pushDisabledMessage: TextView

    /**
     * Both flags start true and updateToggleStates is not run at creation, so saving without
     * touching a radio button reports both email and push as enabled.
     */
    private var emailEnabled = true
    private var pushEnabled = true

    /**
     * Replaces the radio circle with an empty StateListDrawable, so the selector background alone
     * shows the checked state.
     */
    private fun styleRadioButton(button: RadioButton) {
        button.buttonDrawable = StateListDrawable()
        button.background = ContextCompat.getDrawable(requireContext(), R.drawable.notification_preference_selector)
    }

    /**
     * Lazy, so each typeface is created once, on the first call to updateToggleStates.
     */
    private val boldTypeface by lazy { Typeface.create("gotham_custom:style:bold", Typeface.NORMAL) }
    private val normalTypeface by lazy { Typeface.create("gotham_custom:style:www_gt", Typeface.NORMAL) }

    /**
     * Each click handler sets at most one flag true, so after any click exactly one of the three
     * buttons is checked and bold: email, push, or none when both flags are false.
     */
    private fun updateToggleStates() {
        notifyByEmailBtn.typeface = if (emailEnabled) boldTypeface else normalTypeface
        notifyByPushBtn.typeface = if (pushEnabled) boldTypeface else normalTypeface
        noNotificationsBtn.typeface = if (!emailEnabled && !pushEnabled) boldTypeface else normalTypeface

        notifyByEmailBtn.isChecked = emailEnabled
        notifyByPushBtn.isChecked = pushEnabled
        noNotificationsBtn.isChecked = !emailEnabled && !pushEnabled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies to the activity window, so the keyboard forced open below does not resize or pan
        // the activity behind the dialog.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A window feature must be requested before content is set, which is why it is done here,
        // before the view from onCreateView is attached.
        dialog.requestWindowFeature((Window.FEATURE_NO_TITLE))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.daft_saved_search_dialog, container, false)
        saveSearchNameInput = view.findViewById(R.id.dialog_edit_text_input_layout)
        saveSearchNameInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        saveSearchNameInput.setHint(R.string.saved_search_dialog_hint)
        // Null when there are no arguments or no such key; the field then stays empty and no
        // selection is made.
        val searchName = arguments?.getString("SEARCH_NAME")
        saveSearchNameInput.setText(searchName)
        if (searchName != null) {
            val searchNameLength = searchName.length
            val maxSearchNameLength = resources.getInteger(R.integer.save_search_title_max_length)
            // Puts the cursor at the end of the name but no further than the limit; for example, a
            // 60-character name with a limit of 50 puts it at 50.
            saveSearchNameInput.setSelection(if (searchNameLength > maxSearchNameLength) maxSearchNameLength else searchNameLength)
        }

        // Added after setText, so the prefill does not trigger the watcher; an earlier trigger
        // would touch saveSearchButton before it is assigned and throw.
        saveSearchNameInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                saveSearchButton.isEnabled = !s.isBlank()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,  after: Int) = Unit

            override fun afterTextChanged(s: Editable) = Unit
        })

        view.findViewById<ImageView>(R.id.close_dialog_btn)
            .setOnClickListener {
                dismiss()
            }

        saveSearchButton = view.findViewById(R.id.save_search_btn)
        saveSearchButton.setOnClickListener {
            // The text and both flags are read at click time; the cast in listener throws if the
            // host activity does not implement SPSaveSearchDialogListener.
            listener.onSaveSearch(saveSearchNameInput.text.toString(), emailEnabled, pushEnabled)
            dismiss()
        }

        // Notification buttons
        notifyByEmailBtn = view.findViewById(R.id.email_notification_button)
        notifyByPushBtn = view.findViewById(R.id.push_notification_button)
        noNotificationsBtn = view.findViewById(R.id.no_notification_button)

        styleRadioButton(notifyByEmailBtn)
        notifyByEmailBtn.setOnClickListener {
            emailEnabled = true
            pushEnabled = false
            updateToggleStates()
        }

        styleRadioButton(notifyByPushBtn)
        notifyByPushBtn.setOnClickListener {
            emailEnabled = false
            pushEnabled = true
            updateToggleStates()
        }

        styleRadioButton(noNotificationsBtn)
        noNotificationsBtn.setOnClickListener {
            emailEnabled = false
            pushEnabled = false
            updateToggleStates()
        }


        // Handle notification settings link
        pushDisabledMessage = view.findViewById(R.id.push_notification_disabled_text)
        val string = pushDisabledMessage.text
        // The clickable span covers the first occurrence of "Settings" in the text from the
        // layout.
        val start = string.indexOf("Settings")
        val end = start + "Settings".length
        val spannable = SpannableString(string)

        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                KeyboardUtil.hideKeyboard(requireContext(), requireView())
                // Opens the system details page for this app, where notifications can be turned
                // on; onResume then refreshes the message and the push button when the user
                // returns.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", requireContext().packageName, null)
                intent.data = uri
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(requireContext(), R.color.daft_blue_text_color)
                // Colours the link text and removes the default underline.
                ds.isUnderlineText = false
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        pushDisabledMessage.setText(spannable, TextView.BufferType.SPANNABLE)
        // Without a link movement method, taps are not delivered to the ClickableSpan.
        pushDisabledMessage.movementMethod = LinkMovementMethod.getInstance()

        // Show keyboard
        context?.let {
            val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Forces the keyboard open so the user can edit the name at once.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the settings page opened by the link.
        val areNotificationsEnabled = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        // The pushEnabled flag itself is not changed here; only the button's enabled state and the
        // message visibility follow the system setting.
        pushDisabledMessage.setVisible(!areNotificationsEnabled)
        notifyByPushBtn.isEnabled = areNotificationsEnabled
    }

    override fun show(fragmentManager: FragmentManager, tag: String?) {
        val transaction = fragmentManager.beginTransaction()
        transaction.add(this, tag)
        // Allowing state loss means showing after the host has saved its state does not throw, but
        // the dialog may then not be restored.
        transaction.commitAllowingStateLoss()
    }
}

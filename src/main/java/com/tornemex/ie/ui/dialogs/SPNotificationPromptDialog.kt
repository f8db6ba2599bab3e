package com.tornemex.ie.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.tornemex.ie.R
import com.tornemex.ie.databinding.DaftNotificationPromptDialogBinding
import com.tornemex.ie.ui.search.results.SearchResultsActivity

class SPNotificationPromptDialog : DialogFragment() {
    // The host activity is the listener and the texts come in "TITLE" and "DESCRIPTION", so the
    // framework can re-create the dialog (rotation, process restore).
    val listener get() = requireActivity() as SPNotificationPromptListener
    private var binding: DaftNotificationPromptDialogBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // This must run before the dialog's content is set, and DialogFragment sets that content
        // after onCreateDialog returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            DaftNotificationPromptDialogBinding
                .bind(inflater.inflate(R.layout.daft_notification_prompt_dialog, container, false))
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding never outlives the view. The binding!! uses in onViewCreated rely
        // on it being set in onCreateView.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // fill data here
        binding!!.savedSearchTitle.text = arguments?.getString("TITLE")
        binding!!.savedSearchDesc.text = arguments?.getString("DESCRIPTION")

        // bind listeners
        // Notify me turns on push alerts for the saved search; not now and close only dismiss.
        binding!!.notifyMeBtn.setOnClickListener {
            (listener as SearchResultsActivity).presenter.enablePushNotifications()
            dismiss()
        }
        binding!!.notNowBtn.setOnClickListener { dismiss() }
        binding!!.closeDialogBtn.setOnClickListener { dismiss() }
    }

    /**
     * This replaces the base show entirely and does not call super.
     */
    override fun show(
        manager: FragmentManager,
        tag: String?,
    ) {
        val ft = manager.beginTransaction()

        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }
}

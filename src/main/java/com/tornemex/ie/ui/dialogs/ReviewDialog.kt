/*
 * Shows a bottom sheet asking the user to review the app, and moves the stored review trigger
 * window forward when the user cancels or taps either button. The window is a start date and an
 * end date kept as string preferences, and each is shifted by the number of months in the remote
 * config key review_grace_period_months. The continue button also opens the store page through a
 * market URI. The view binding exists only between onCreateView and onDestroyView.
 */
package com.tornemex.ie.ui.dialogs

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tornemex.ie.R
import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.core.preferences.SharedDaftPreferencesUtils
import com.tornemex.ie.databinding.LayoutReviewDialogBinding
import com.tornemex.ie.util.addMonthsToDate
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class ReviewDialog : BottomSheetDialogFragment() {
    private var binding: LayoutReviewDialogBinding? = null

    /**
     * Reads each date, shifts it and writes it back. The config value must parse as an Int;
     * otherwise toInt throws NumberFormatException before the save call runs.
     */
    fun updateTriggerDates() {
        val startDate = PreferencesManager.getStringPreference(activity, "REVIEW_TRIGGER_START_DATE", "")
        PreferencesManager.savePreferenceAsync(
            activity,
            "REVIEW_TRIGGER_START_DATE",
            addMonthsToDate(
                FirebaseRemoteConfig
                    .getInstance()
                    .getString("review_grace_period_months")
                    .toInt(),
                startDate,
            ),
        )

        // The end date is read through a different helper than the start date, but it is saved
        // under the REVIEW_TRIGGER_END_DATE key.
        val endDate = SharedDaftPreferencesUtils.getReviewTriggerEndDate(activity)
        PreferencesManager.savePreferenceAsync(
            activity,
            "REVIEW_TRIGGER_END_DATE",
            addMonthsToDate(
                FirebaseRemoteConfig
                    .getInstance()
                    .getString("review_grace_period_months")
                    .toInt(),
                endDate,
            ),
        )
    }

    /**
     * Cancelling by back press or an outside touch also counts as a response, so the window moves
     * on here too.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        updateTriggerDates()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = LayoutReviewDialogBinding.bind(inflater.inflate(R.layout.layout_review_dialog, container, false))
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view; the !! uses above hold only while the
        // view exists.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Either button moves the review window on; continue also opens the app's store page.
        binding!!.reviewDialogCancelButton.setOnClickListener {
            updateTriggerDates()
            dismiss()
        }
        binding!!.reviewDialogContinueButton.setOnClickListener {
            updateTriggerDates()
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requireContext().packageName)))
            } catch (e: ActivityNotFoundException) {
                // No app can open the store page; just close the dialog.
            }
            dismiss()
        }
    }
}

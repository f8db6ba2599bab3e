package com.tornemex.ie.ui.dialogs

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import com.tornemex.ie.R
import com.tornemex.ie.model.ad.DaftAd
import com.tornemex.ie.util.ShareUtil

/**
 * Shown for an ad in "DAFT_AD_MODEL" that has no reply address: asks whether to email the
 * advertiser at the ad's main address, and on yes opens the email app with the enquiry.
 */
class EmailContactDialogFragment : AppCompatDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ad = requireArguments().getParcelable<DaftAd>("DAFT_AD_MODEL")!!
        return AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.ad_details_would_you_like_to_email, ad.contactName ?: ad.mainEmail))
            .setPositiveButton(R.string.yes) { _, _ -> email(ad) }
            .setNegativeButton(R.string.no, null)
            .create()
    }

    private fun email(ad: DaftAd) {
        val activity = requireActivity()
        val message = getString(R.string.email_salutation) + ",\n\n\n--\n" + getString(R.string.email_ad, ad.daftUrl)
        val intent = ShareUtil.createEmailIntent(activity, getString(R.string.email_subject, ad.fullAddress), message, ad.mainEmail)
        try {
            startActivity(Intent.createChooser(intent, getString(R.string.send_email_option_title)))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, R.string.no_email_client, Toast.LENGTH_LONG).show()
        }
    }
}

package com.tornemex.ie.ui.dialogs

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import com.tornemex.ie.R
import com.tornemex.ie.model.AdContactDetails
import com.tornemex.ie.model.ad.DaftAd

/**
 * Offers to call the advertiser of the ad in "DAFT_AD_MODEL": with two numbers the user picks one,
 * with one the dialog asks whether to call it. The chosen number opens in the dialer.
 */
class PhoneCallDialogFragment : AppCompatDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val details = AdContactDetails(requireArguments().getParcelable<DaftAd>("DAFT_AD_MODEL"))
        val builder = AlertDialog.Builder(requireContext())
        if (details.numberOfPhones == 2) {
            val numbers = arrayOf(details.primaryPhone, details.secondaryPhone)
            builder.setTitle(details.callAgentMessage).setItems(numbers) { _, which -> dial(numbers[which]) }
        } else {
            builder.setMessage(details.callAgentMessage)
                .setPositiveButton(R.string.yes) { _, _ -> dial(details.singularPhoneNumber) }
                .setNegativeButton(R.string.no, null)
        }
        return builder.create()
    }

    private fun dial(number: String) {
        startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null)))
    }
}

/*
 * Dialog button handler that, on any button press, asks the activity's presenter to deactivate the
 * given ad by its id and type.
 */
package com.tornemex.ie.ui.search.details.main.edit

import android.content.DialogInterface
import com.tornemex.ie.model.ad.DaftAd

class DeactivateAdListener(
    private val activity: EditPropertyDetailsActivity,
    private val ad: DaftAd
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.presenter.deactivateAd(ad.adId, ad.adType)
    }
}

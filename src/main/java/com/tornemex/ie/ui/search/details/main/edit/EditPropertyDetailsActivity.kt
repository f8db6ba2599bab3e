/*
 * Shows a property ad to its owner with edit buttons instead of sharing, and turns button presses
 * into ad status changes. The ad status arrives in the intent as an enum ordinal, is restored into
 * adStatus and passed on to the buttons fragment. Button ids reach handleAction, which asks for
 * confirmation through a dialog where needed and then calls the injected presenter. The
 * presenter's running jobs are cancelled in onDestroy.
 */
package com.tornemex.ie.ui.search.details.main.edit

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import androidx.fragment.app.FragmentActivity
import com.tornemex.ie.R
import com.tornemex.ie.api.DaftResultsHolder
import com.tornemex.ie.api.mdapi.response.PlacedAds
import com.tornemex.ie.model.MyAdsStatus
import com.tornemex.ie.model.ad.DaftAd
import com.tornemex.ie.ui.myadverts.inactiveads.InactiveAdsActivateDialog
import com.tornemex.ie.ui.myadverts.inactiveads.interfaces.InactiveAdsPresenter
import com.tornemex.ie.ui.search.details.main.PropertyDetailsActivity
import com.tornemex.ie.ui.search.details.main.contact.AdDetailButtonsFragment
import com.tornemex.ie.ui.search.details.main.contact.AdDetailEditButtonsFragment
import com.tornemex.ie.ui.search.details.main.edit.interfaces.EditPropertyDetailsPresenter
import com.tornemex.ie.ui.search.details.main.edit.interfaces.EditPropertyDetailsView
import dagger.android.AndroidInjection
import javax.inject.Inject

open class EditPropertyDetailsActivity : PropertyDetailsActivity(), EditPropertyDetailsView {
    /**
     * Null until restoreIntentExtras reads it from the intent; while null, the buttons fragment
     * gets no status argument.
     */
    private var adStatus: MyAdsStatus? = null

    @Inject
    internal lateinit var presenter: EditPropertyDetailsPresenter

    override fun createButtonsFragment(): AdDetailButtonsFragment = AdDetailEditButtonsFragment().apply {
        arguments = Bundle().also {
            adStatus?.run {
                // The status is passed as its ordinal, so the sender and the reader must use the
                // same MyAdsStatus order; for example, ordinal 2 maps back to
                // MyAdsStatus.values()[2].
                it.putInt("PARAM_AD_STATUS", ordinal)
            }
        }
    }

    override fun handleAction(actionId: Int, daftAd: DaftAd) {
        when (actionId) {
            // activate
            23 -> {
                val dialog = InactiveAdsActivateDialog(this, R.style.daft_alert_dialog_style)
                // Only the confirmation matters here, so requestAds does nothing and a confirm
                // forwards this ad's id and type to activateAd.
                dialog.presenter = object : InactiveAdsPresenter {
                    override fun requestAds() = Unit
                    override fun activateNowConfirmed() = presenter.activateAd(daftAd.adId, daftAd.adType)
                }
                dialog.showActivateDialog()
            }
            // deactivate, after confirmation
            24 -> {
                val listener = DeactivateAdListener(this, daftAd)
                val builder = AlertDialog.Builder(this)
                builder.setIconAttribute(android.R.attr.alertDialogIcon)
                builder.setTitle(R.string.deactivate_ad)
                    .setMessage(R.string.deactivate_ok_check)
                    .setPositiveButton(android.R.string.yes, listener)
                    .setNegativeButton(android.R.string.no, null)
                    .show()
            }
            // renew
            25 -> {
                presenter.renewAd(daftAd.adId, daftAd.adType)
            }
            // relist an archived ad
            26 -> {
                presenter.relistAdViaWeb(daftAd)
            }
        }
    }

    override fun restoreIntentExtras() {
        super.restoreIntentExtras()

        intentExtras?.also {
            // A missing extra reads as 0 and gives the first MyAdsStatus constant; the stored
            // value must be a valid ordinal or the array lookup throws.
            val index = it.getInt("PARAM_AD_STATUS", 0)
            adStatus = MyAdsStatus.values()[index]
        }
    }

    override fun onNoAdsAvailable() {
        // Falls back to the last search results, copied into a new list before they are shown.
        onAdsLoaded(ArrayList(DaftResultsHolder.getInstance().lastSearchResultModels))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so that presenter is already set if base-class
        // setup calls overridden methods that use it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.property_details_menu, menu)
        // Sharing is hidden on this owner's view of the ad.
        menu.findItem(R.id.menu_share).isVisible = false
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // The cast requires the injected presenter to be EditPropertyDetailsPresenterImpl, or it
        // throws; each job that is set is cancelled, ending any activate, deactivate, renew or
        // relist request still running.
        val presenterImpl = presenter as EditPropertyDetailsPresenterImpl
        presenterImpl.activateJob?.cancel()
        presenterImpl.deactivateJob?.cancel()
        presenterImpl.renewJob?.cancel()
        presenterImpl.relistJob?.cancel()
    }

    companion object {
        @JvmStatic
        fun startEditActivity(placedAd: PlacedAds, activity: FragmentActivity) {
            val edit = Intent()
            edit.setClass(activity, EditPropertyDetailsActivity::class.java)
            // Type and status are added only when present, and the status is again sent as its
            // ordinal.
            placedAd.type?.also { edit.putExtra("PARAM_AD_TYPE", it.adTypeIdentifier) }
            placedAd.status?.also { edit.putExtra("PARAM_AD_STATUS", it.ordinal) }
            // The cast selects the Parcelable overload of putExtra, so the price model key is
            // stored with a null value.
            edit.putExtra("PARAM_PRICE_MODEL", null as? Parcelable)
            activity.startActivity(edit)
            activity.overridePendingTransition(R.anim.switch_activity_left_in, R.anim.switch_activity_left_out)
        }
    }
}

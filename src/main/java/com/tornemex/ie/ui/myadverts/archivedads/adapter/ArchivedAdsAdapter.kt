/*
 * Binds a list of archived ad models into recycled rows and handles the two taps each row offers.
 * For each bind, ArchivedInactiveAdsUiFactory turns a model into a ready-made UI structure, and
 * the holder copies it into its views. A tap on the detail area logs analytics, stores the ad as
 * the last search result and opens the edit screen. A tap on the action button logs analytics,
 * records the ad as the presenter's selected ad, then shows either an activate dialog or an error
 * dialog, depending on the ad type identifier. The fragment, analytics and activity are all
 * reached by casting the presenter to ArchivedAdsPresenterImpl, so any other presenter type throws
 * ClassCastException.
 */
package com.tornemex.ie.ui.myadverts.archivedads.adapter

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.tornemex.ie.R
import com.tornemex.ie.api.DaftResultsHolder
import com.tornemex.ie.core.analytics.firebase.FirebaseAnalyticsInteractorImpl
import com.tornemex.ie.core.analytics.firebase.logFirebaseEvent
import com.tornemex.ie.core.analytics.firebase.trackEventWithCategory
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractorImpl
import com.tornemex.ie.model.ad.DaftAd
import com.tornemex.ie.model.dapi.MDAdModel
import com.tornemex.ie.ui.myadverts.PlacedAdsFactory
import com.tornemex.ie.ui.myadverts.archivedads.ActivateDialogPositiveListener
import com.tornemex.ie.ui.myadverts.archivedads.ArchiveAdsActivateDialog
import com.tornemex.ie.ui.myadverts.archivedads.ArchivedAdsFragment
import com.tornemex.ie.ui.myadverts.archivedads.ArchivedAdsPresenterImpl
import com.tornemex.ie.ui.myadverts.archivedads.interfaces.ArchivedAdsPresenter
import com.tornemex.ie.ui.myadverts.liveads.AdUpdateErrorDialog
import com.tornemex.ie.ui.myadverts.myads.MyAdsViewHolder
import com.tornemex.ie.ui.search.details.main.edit.EditPropertyDetailsActivity
import com.tornemex.ie.util.loadWithLoadingImage
import com.tornemex.ie.util.loadWithNoImage

class ArchivedAdsAdapter(context: Context, val presenter: ArchivedAdsPresenter,
                         val models: ArrayList<MDAdModel>,
                         val requestManager: RequestManager) : RecyclerView.Adapter<ArchivedAdsAdapter.ArchivedAdsViewHolder>() {

    /**
     * Fetched once from the context's system service and reused by every onCreateViewHolder call.
     */
    val layoutInflater: LayoutInflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    val resources: Resources = context.resources

    /**
     * Runs only at construction, so the empty state appears only when the list is already empty at
     * that point.
     */
    init {
        if (models.isEmpty()) {
           ((presenter as ArchivedAdsPresenterImpl).archivedAdsView as ArchivedAdsFragment).showEmptyState()
        }
    }

    override fun getItemCount(): Int {
        return models?.size ?: 0
    }

    /**
     * Every text and the visibility come from a structure rebuilt on each bind, so a recycled row
     * takes nothing from the ad it showed before.
     */
    override fun onBindViewHolder(holder: ArchivedAdsViewHolder, position: Int) {
        val model = models[position]
        val uiStructure = ArchivedInactiveAdsUiFactory.createStructure(resources, model)

        holder.categoryBadge.setImageResource(uiStructure.badgeResId)

        val imageUrl = uiStructure.thumbnailUrl

        // A null URL loads the no-image placeholder. Otherwise the thumbnail loads with a loading
        // image shown first. Both paths hand the image view to Glide.
        if (imageUrl == null) {
            requestManager.loadWithNoImage(holder.propertyThumbnail)
        } else {
            requestManager.loadWithLoadingImage(imageUrl, holder.propertyThumbnail)
        }

        holder.daysRemainingText.setText(uiStructure.daysRemainingText)

        holder.priceText.setText(uiStructure.priceText)

        // Visibility is set on every bind, because a recycled row may still carry the visibility
        // of a previous ad.
        holder.priceDetailText.visibility = uiStructure.priceDetailVisibility
        holder.priceDetailText.setText(uiStructure.priceDetailText)

        holder.viewsText.setText(uiStructure.viewsText)

        holder.addressLineOne.setText(uiStructure.addressLineOne)
        holder.addressLineTwo.setText(uiStructure.addressLineTwo)

        // The button always reads as activate. The label beside it shows the deactivation date
        // text from the structure.
        holder.actionButton.setText(R.string.archived_ad_activate)
        holder.actionLabel.setText(uiStructure.deactivateDateText)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArchivedAdsViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = layoutInflater.inflate(R.layout.archived_ads_full_row_layout, parent, false)

        return ArchivedAdsViewHolder(view)
    }


    /**
     * Inner class, so it reads the adapter's models and presenter. adDetailLayout and the other
     * row views come from MyAdsViewHolder.
     */
    inner class ArchivedAdsViewHolder(view: View) : MyAdsViewHolder(view),
            View.OnClickListener {

        val actionButton: Button

        val actionLabel: TextView

        /**
         * One listener serves both the detail area and the button; onClick tells them apart by
         * view id.
         */
        init {
            adDetailLayout.setOnClickListener(this)

            actionButton = view.findViewById(R.id.my_ad_bottom_layout_action_button)
            actionButton.setOnClickListener(this)

            actionLabel = view.findViewById(R.id.my_ad_bottom_layout_action_label)
        }

        override fun onClick(view: View) {
            val position = adapterPosition
            // NO_POSITION comes back while the row is removed or awaiting layout; returning early
            // avoids indexing models with -1.
            if (position == RecyclerView.NO_POSITION) return
            val model = models[position]

            if (view.id == adDetailLayout.id) {
                val presenterImpl = presenter as ArchivedAdsPresenterImpl
                val myDaftApiName = model.adType.myDaftApiName
                val firebaseInteractor = (presenterImpl.analyticsInteractor as AnalyticsInteractorImpl)
                        .firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
                // Each tap records the event twice: once by category name, and once as a Firebase
                // event whose bundle holds the same category under "category".
                trackEventWithCategory("my_ads_archived_click", myDaftApiName)
                val bundle = Bundle()
                bundle.putString("category", myDaftApiName)
                logFirebaseEvent(firebaseInteractor.firebaseAnalytics, "my_ads_archived_click", bundle,
                        firebaseInteractor.context)

                // The holder receives a one-element list holding just this ad before the edit
                // activity starts.
                val ads = ArrayList<DaftAd>()
                ads.add(model)
                DaftResultsHolder.getInstance().setLastSearchResultModels(ads)

                val placedAds = PlacedAdsFactory.createPlacedAds(presenterImpl.activity.resources, model)
                val fragment = presenterImpl.archivedAdsView as ArchivedAdsFragment
                EditPropertyDetailsActivity.startEditActivity(placedAds, fragment.requireActivity())
            } else if (view.id == actionButton.id) {
                val presenterImpl = presenter as ArchivedAdsPresenterImpl
                val myDaftApiName = model.adType.myDaftApiName
                val firebaseInteractor = (presenterImpl.analyticsInteractor as AnalyticsInteractorImpl)
                        .firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
                trackEventWithCategory("my_ads_activate_archived_ad_clicked", myDaftApiName)
                val bundle = Bundle()
                bundle.putString("category", myDaftApiName)
                logFirebaseEvent(firebaseInteractor.firebaseAnalytics, "my_ads_activate_archived_ad_clicked", bundle,
                        firebaseInteractor.context)
                // Stored before either dialog opens, including the error dialog path.
                presenterImpl.selectedAd = model

                val adTypeIdentifier = model.adType.adTypeIdentifier
                val fragment = presenterImpl.archivedAdsView as ArchivedAdsFragment

                // ad types 4, 5 and 6 get an error dialog instead of the activate dialog
                if (adTypeIdentifier != 4 && adTypeIdentifier != 5 && adTypeIdentifier != 6) {
                    // The dialog gets the fragment's presenter. Cancel only dismisses the dialog,
                    // and OK is handled by ActivateDialogPositiveListener, which wraps the same
                    // dialog.
                    val dialog = ArchiveAdsActivateDialog(fragment.context, R.style.daft_alert_dialog_style)
                    dialog.presenter = fragment.presenter
                    dialog.setDialogTitle(R.string.archived_ad_activate_dialog_title)
                    dialog.setDialogMessage(R.string.archived_ad_activate_dialog_message)
                    dialog.setNegativeAction(R.string.archived_ad_dialog_cancel, {
                        dialog.dismissDialog()
                    })
                    dialog.setPositiveAction(R.string.archived_ad_dialog_ok, ActivateDialogPositiveListener(dialog))
                    dialog.showDialog()
                } else if (!fragment.requireActivity().isFinishing) {
                    AdUpdateErrorDialog(fragment.context, R.style.daft_alert_dialog_style)
                            .showUpdateError(R.string.archived_ad_error_dialog_title, R.string.archived_ad_error_dialog_message)
                }
            }
        }

    }
}

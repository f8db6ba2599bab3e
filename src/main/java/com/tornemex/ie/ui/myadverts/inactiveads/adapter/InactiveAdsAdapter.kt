/*
 * Binds a list of inactive ads to rows of the archived-ads row layout, taking every display value
 * (badge, thumbnail URL, prices, views, address, deactivation date) from
 * ArchivedInactiveAdsUiFactory. Each view holder listens for clicks on its detail area and its
 * action button and looks up the ad by adapter position. A detail click logs the same event name
 * twice, once through trackEventWithCategory and once through logFirebaseEvent, then opens the
 * edit screen. A button click stores the ad and its row on the presenter and opens the activation
 * dialog. The presenter must be an InactiveAdsPresenterImpl whose view is an InactiveAdsFragment,
 * because both paths cast to those types.
 */
package com.tornemex.ie.ui.myadverts.inactiveads.adapter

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
import com.tornemex.ie.api.mdapi.response.PlacedAds
import com.tornemex.ie.core.analytics.firebase.logFirebaseEvent
import com.tornemex.ie.core.analytics.firebase.trackEventWithCategory
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractorImpl
import com.tornemex.ie.core.analytics.firebase.FirebaseAnalyticsInteractorImpl
import com.tornemex.ie.model.ad.DaftAd
import com.tornemex.ie.model.dapi.MDAdModel
import com.tornemex.ie.ui.myadverts.PlacedAdsFactory
import com.tornemex.ie.ui.myadverts.archivedads.adapter.ArchivedInactiveAdsUiFactory
import com.tornemex.ie.ui.myadverts.inactiveads.InactiveAdRowModel
import com.tornemex.ie.ui.myadverts.inactiveads.InactiveAdsActivateDialog
import com.tornemex.ie.ui.myadverts.inactiveads.InactiveAdsFragment
import com.tornemex.ie.ui.myadverts.inactiveads.InactiveAdsPresenterImpl
import com.tornemex.ie.ui.myadverts.inactiveads.interfaces.InactiveAdsPresenter
import com.tornemex.ie.ui.myadverts.myads.MyAdsViewHolder
import com.tornemex.ie.ui.search.details.main.edit.EditPropertyDetailsActivity
import com.tornemex.ie.util.loadWithLoadingImage
import com.tornemex.ie.util.loadWithNoImage

/**
 * The ads list backs the item count, binding and clicks by position, so any change to it needs a
 * notify call. Every element must be an MDAdModel, since binding and clicks cast each item to that
 * type.
 */
class InactiveAdsAdapter(
        context: Context?,
        val presenter: InactiveAdsPresenter,
        val ads: ArrayList<DaftAd>, //model
        val requestManager: RequestManager) : RecyclerView.Adapter<InactiveAdsAdapter.InactiveAdsViewHolder>() {

    /**
     * A null context makes this cast of null to a non-null type throw, so the adapter cannot be
     * built without a context.
     */
    val inflater: LayoutInflater = context

            ?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val resources: Resources? = context?.resources

    init {
        // The empty state is checked only once, at construction; a list that empties later does
        // not reach this branch.
        if (ads.size == 0) {
            ((presenter as InactiveAdsPresenterImpl).inactiveAdsView as InactiveAdsFragment).showEmptyState()
        }
    }


    override fun getItemCount(): Int = ads.size


    override fun onBindViewHolder(holder: InactiveAdsViewHolder, position: Int) {
        val model = ads.get(position) as MDAdModel
        // The factory works out all text and visibility for the row, so binding only copies its
        // fields into the views.
        val uiStructure = ArchivedInactiveAdsUiFactory.createStructure(resources, model)


        holder.categoryBadge.setImageResource(uiStructure.badgeResId)
        val imageUrl = uiStructure.thumbnailUrl
        // With no thumbnail URL, a no-image placeholder is loaded so a recycled row does not keep
        // the previous ad's picture.
        if (imageUrl == null) {
            requestManager.loadWithNoImage(holder.propertyThumbnail)
        } else {
            requestManager.loadWithLoadingImage(imageUrl,
                    holder.propertyThumbnail)
        }
        holder.daysRemainingText.text = uiStructure.daysRemainingText
        holder.priceText.text = uiStructure.priceText
        holder.priceDetailText.visibility = uiStructure.priceDetailVisibility
        holder.priceDetailText.text = uiStructure.priceDetailText
        holder.viewsText.text = uiStructure.viewsText
        holder.addressLineOne.text = uiStructure.addressLineOne
        holder.addressLineTwo.text = uiStructure.addressLineTwo

        // Every row's button reads as the activate label; the label beside it shows the
        // deactivation date.
        holder.actionButton.setText(R.string.archived_ad_activate)
        holder.actionLabel.text = uiStructure.deactivateDateText
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InactiveAdsViewHolder {
        val view = inflater.inflate(
                R.layout.archived_ads_full_row_layout, parent,
                false)
        return InactiveAdsViewHolder(view)
    }


    /**
     * Declared inner so the click handler can read the adapter's ads and presenter. adDetailLayout
     * comes from MyAdsViewHolder.
     */
    inner class InactiveAdsViewHolder(view: View) : MyAdsViewHolder(view), View.OnClickListener {

        val actionButton: Button = view.findViewById(R.id.my_ad_bottom_layout_action_button)
        val actionLabel: TextView = view.findViewById(R.id.my_ad_bottom_layout_action_label)

        init {
            adDetailLayout.setOnClickListener(this)
            actionButton.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            val position = adapterPosition
            // NO_POSITION is returned while the row is being removed or re-laid out, and the click
            // is then ignored.
            if (position == RecyclerView.NO_POSITION) return
            val adModel = ads.get(position) as MDAdModel
            when (view?.id) {
                adDetailLayout.id -> {
                    val presenterImpl = presenter as InactiveAdsPresenterImpl
                    val category = adModel.adType.myDaftApiName
                    val firebaseInteractor = (presenterImpl.analyticsInteractor as AnalyticsInteractorImpl)
                            .firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
                    trackEventWithCategory("my_ads_inactive_ad_clicked", category)
                    val bundle = Bundle()
                    bundle.putString("category", category)
                    logFirebaseEvent(firebaseInteractor.firebaseAnalytics, "my_ads_inactive_ad_clicked", bundle,
                            firebaseInteractor.context)
                    // The edit screen reads the ad from the last search results
                    val results = ArrayList<DaftAd>()
                    results.add(adModel)
                    // Replaces the last search results with a one-element list holding only this
                    // ad.
                    DaftResultsHolder.getInstance().setLastSearchResultModels(results)
                    val placedAds: PlacedAds = PlacedAdsFactory.createPlacedAds(presenterImpl.activity.resources, adModel)
                    val fragment = presenterImpl.inactiveAdsView as InactiveAdsFragment
                    // requireActivity throws if the fragment is no longer attached when the row is
                    // tapped.
                    EditPropertyDetailsActivity.startEditActivity(placedAds, fragment.requireActivity())
                }

                actionButton.id -> {
                    val presenterImpl = presenter as InactiveAdsPresenterImpl
                    // The tapped ad and its row position at click time are stored on the presenter
                    // before the dialog opens.
                    presenterImpl.selectedAd = adModel
                    val rowModel = InactiveAdRowModel()
                    rowModel.rowId = position
                    presenterImpl.selectedRow = rowModel
                    val fragment = presenterImpl.inactiveAdsView as InactiveAdsFragment
                    val dialog = InactiveAdsActivateDialog(fragment.requireContext(), R.style.daft_alert_dialog_style)
                    dialog.presenter = fragment.presenter
                    dialog.showActivateDialog()
                }
            }
        }

    }

}

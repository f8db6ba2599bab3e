/*
 * Shows a user's live ads as RecyclerView rows and sends taps on each row to the edit, pause, bump
 * or detail actions. onBindViewHolder picks a formatter by the ad's adTypeIdentifier, fills a
 * fresh MyAdsUiStructure with texts, badge and thumbnail URL, and then copies that structure onto
 * the row's views. LiveAdsViewHolder listens for clicks on its detail area and three buttons, and
 * looks up the tapped ad in the shared ads list at its current position. Most actions reach the
 * screen by casting presenter to LiveAdsPresenterImpl and its view to LiveAdsFragment, so the
 * adapter only works when those concrete types are supplied.
 */
package com.tornemex.ie.ui.myadverts.liveads.adapter

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.tornemex.ie.R
import com.tornemex.ie.core.analytics.firebase.FirebaseAnalyticsInteractorImpl
import com.tornemex.ie.core.analytics.firebase.logFirebaseEvent
import com.tornemex.ie.core.analytics.firebase.trackEventWithCategory
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractorImpl
import com.tornemex.ie.model.ModelUtils
import com.tornemex.ie.model.ad.DaftAd
import com.tornemex.ie.model.dapi.MDAdModel
import com.tornemex.ie.model.dapi.MDCommercialAdModel
import com.tornemex.ie.model.dapi.MDNewHomeAdModel
import com.tornemex.ie.model.dapi.MDParkingAdModel
import com.tornemex.ie.model.dapi.MDSharingAdModel
import com.tornemex.ie.model.dapi.MDShortTermAdModel
import com.tornemex.ie.ui.adapters.utils.DetailAdapterUtils
import com.tornemex.ie.ui.adapters.utils.PriceUtils
import com.tornemex.ie.ui.myadverts.MyAdsMasterFragment
import com.tornemex.ie.ui.myadverts.MyAdsThumbNailUtils
import com.tornemex.ie.ui.myadverts.adapter.MyAdsUiFactory
import com.tornemex.ie.ui.myadverts.adapter.MyAdsUiStructure
import com.tornemex.ie.ui.myadverts.liveads.AdUpdateErrorDialog
import com.tornemex.ie.ui.myadverts.liveads.LiveAdsFragment
import com.tornemex.ie.ui.myadverts.liveads.LiveAdsPauseDialog
import com.tornemex.ie.ui.myadverts.liveads.LiveAdsPresenterImpl
import com.tornemex.ie.ui.myadverts.liveads.interfaces.LiveAdsPresenter
import com.tornemex.ie.ui.myadverts.myads.MyAdsViewHolder
import com.tornemex.ie.ui.search.details.main.activities.SPPropertyDetailsActivity
import com.tornemex.ie.util.loadWithLoadingImage
import com.tornemex.ie.util.loadWithNoImage

/**
 * The ads list is held by reference, and both binding and clicks index it by position. Any change
 * to the list must therefore be matched by RecyclerView notify calls, since the adapter issues
 * none itself. context is only used at construction, to obtain the inflater and resources.
 */
class LiveAdsAdapter(
    context: FragmentActivity,
    val presenter: LiveAdsPresenter,
    val ads: ArrayList<DaftAd?>,
    val glideRequestManager: RequestManager
) : RecyclerView.Adapter<LiveAdsAdapter.LiveAdsViewHolder>() {

    /**
     * The inflater is taken from the activity's system service and used by onCreateViewHolder to
     * build every row.
     */
    val layoutInflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val resources: Resources = context.resources

    init {
        // This runs only once, at construction. An adapter created with an empty list asks the
        // fragment for its empty state, but a list that becomes empty later does not trigger it
        // from here.
        if (ads.size == 0) ((this.presenter as LiveAdsPresenterImpl).view as LiveAdsFragment).showEmptyState()
    }

    /**
     * Null entries are counted too, so each of them is still given a row and bound.
     */
    override fun getItemCount() = ads.size

    override fun onBindViewHolder(viewHolder: LiveAdsViewHolder, position: Int) {
        viewHolder.run {
            // Each bound entry must be non-null and must carry an adType, because both are
            // dereferenced with !! and a null throws NullPointerException.
            val ad = ads[position]!!
            // A new structure is built on every bind, so a recycled row never keeps values from
            // the ad it showed before. Every view field below is set again from this object.
            val uiStructure = MyAdsUiStructure()

            // The identifier selects how the price, badge and detail text are built. Identifiers
            // 5, 9, 6, 4 and 3 are cast to their concrete model classes, so an ad with one of
            // these identifiers must be an instance of that class.
            when (ad.adType!!.adTypeIdentifier) {
                7 -> {
                    MyAdsUiFactory.populateSaleStructure(
                        resources,
                        uiStructure,
                        ad
                    )
                }
                // Identifiers 2 and 8 share the rental layout, and the factory fills the structure
                // in place.
                2,
                8 -> {
                    val uiStructure1 = uiStructure
                    MyAdsUiFactory.populateRentalStructure(
                        resources,
                        uiStructure1,
                        ad
                    )
                }
                5 -> {
                    // Commercial ads show a rent-period suffix only when rent is positive. When
                    // contractType is 3, the formatted price is also trimmed.
                    val commercialAdModel = ad as MDCommercialAdModel
                    val stats = commercialAdModel.getStats()
                    if (commercialAdModel.contractType == 3) {
                        val formattedPrice = PriceUtils.formatCommercialPrice(
                            resources,
                            ad
                        )
                        // Only the part before the first ':' is shown
                        val pipedPriceList: Array<String> =
                            formattedPrice.split(":")
                                .dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                        // For example, "A:B" splits to ["A","B"] and shows "A". "A:" splits to
                        // ["A",""], and dropLastWhile leaves ["A"], so size is 1 and the untrimmed
                        // "A:" is shown. A price with no ':' is shown whole.
                        if (pipedPriceList.size > 1) {
                            uiStructure.priceText =
                                pipedPriceList[0]
                        } else {
                            uiStructure.priceText =
                                formattedPrice
                        }
                    } else {
                        uiStructure.priceText =
                            PriceUtils.formatCommercialPrice(
                                resources,
                                ad
                            )
                    }
                    // When rent is 0 or negative, priceDetailVisibility keeps whatever default
                    // MyAdsUiStructure starts with.
                    if (commercialAdModel.rent > 0) {
                        uiStructure.priceDetailVisibility = View.VISIBLE
                        uiStructure.priceDetailText =
                            DetailAdapterUtils.getRentPeriodSuffix(
                                resources,
                                commercialAdModel.rentCollectionPeriod
                            )
                    }
                    uiStructure.viewsText = MyAdsUiFactory.getViewsText(
                        stats,
                        resources
                    )
                    uiStructure.addressLineOne =
                        MyAdsUiFactory.getAddressLine(ad)
                    uiStructure.addressLineTwo =
                        MyAdsUiFactory.getAreaAndLocation(ad)
                    uiStructure.thumbnailUrl =
                        MyAdsThumbNailUtils.getThumbnailUrl(ad.getMedia())
                    uiStructure.badgeResId = R.drawable.badge_commercial
                    // An ad with no end date is passed 0L, so getDaysUntil counts from the epoch
                    // start.
                    uiStructure.daysRemainingText = MyAdsUiFactory.getDaysUntil(
                        (ad.getEndDate() ?: 0L)
                    )
                    val currencySymbol = ad.currencySymbol
                }
                9 -> {
                    val newHomeAdModel = ad as MDNewHomeAdModel
                    val stats2 = newHomeAdModel.getStats()
                    uiStructure.badgeResId = R.drawable.badge_new_homes
                    uiStructure.priceText =
                        PriceUtils.formatNewHomePrice(
                            resources,
                            ad
                        )
                    uiStructure.addressLineOne =
                        MyAdsUiFactory.getAddressLine(ad)
                    uiStructure.addressLineTwo =
                        MyAdsUiFactory.getAreaAndLocation(ad)
                    uiStructure.daysRemainingText = MyAdsUiFactory.getDaysUntil(
                        (ad.getEndDate() ?: 0L)
                    )
                    uiStructure.thumbnailUrl =
                        MyAdsThumbNailUtils.getThumbnailUrl(ad.getMedia())
                    uiStructure.viewsText = MyAdsUiFactory.getViewsText(
                        stats2,
                        resources
                    )
                    val currencySymbol5 = ad.currencySymbol
                }
                6 -> {
                    val shortTermAdModel = ad as MDShortTermAdModel
                    val stats3 = shortTermAdModel.getStats()
                    uiStructure.daysRemainingText = MyAdsUiFactory.getDaysUntil(
                        (ad.getEndDate() ?: 0L)
                    )
                    uiStructure.thumbnailUrl =
                        MyAdsThumbNailUtils.getThumbnailUrl(ad.getMedia())
                    uiStructure.addressLineOne =
                        MyAdsUiFactory.getAddressLine(ad)
                    uiStructure.addressLineTwo =
                        MyAdsUiFactory.getAreaAndLocation(ad)
                    uiStructure.viewsText = MyAdsUiFactory.getViewsText(
                        stats3,
                        resources
                    )
                    // The short-term price is formatted from rent alone. The rent-period suffix is
                    // always made visible for this type.
                    uiStructure.priceText = ModelUtils.formatPrice(
                        shortTermAdModel.rent,
                        ad.currencySymbol,
                        false
                    )
                    uiStructure.priceDetailVisibility = View.VISIBLE
                    uiStructure.priceDetailText = DetailAdapterUtils.getRentPeriodSuffix(
                        resources, ad.rentCollectionPeriod
                    )
                    uiStructure.badgeResId = R.drawable.badge_holiday_homes
                    val currencySymbol2 = ad.currencySymbol
                }
                4 -> {
                    val parkingAdModel = ad as MDParkingAdModel
                    val stats4 = parkingAdModel.getStats()
                    uiStructure.addressLineOne =
                        MyAdsUiFactory.getAddressLine(ad)
                    uiStructure.addressLineTwo =
                        MyAdsUiFactory.getAreaAndLocation(ad)
                    // Parking shows rent unless rent is 0, in which case it shows price. For
                    // example, rent 0 and price 15000 gives 15000, while rent 120 gives 120
                    // whatever the price is.
                    uiStructure.priceText = ModelUtils.formatPrice(
                        if (parkingAdModel.rent == 0) parkingAdModel.price else parkingAdModel.rent,
                        ad.currencySymbol, false
                    )
                    uiStructure.viewsText =
                        MyAdsUiFactory.getViewsText(stats4, resources)
                    uiStructure.daysRemainingText =
                        MyAdsUiFactory.getDaysUntil((ad.getEndDate() ?: 0L))
                    uiStructure.thumbnailUrl =
                        MyAdsThumbNailUtils.getThumbnailUrl(ad.getMedia())
                    uiStructure.badgeResId = R.drawable.badge_parking
                    val currencySymbol3 =
                        ad.currencySymbol
                    // Only a parking ad whose propertyType is exactly "rental" gets the visible
                    // rent-period suffix. Any other value leaves the suffix at the structure's
                    // default.
                    if (ad.propertyType == "rental") {
                        uiStructure.priceDetailVisibility = View.VISIBLE
                        uiStructure.priceDetailText =
                            DetailAdapterUtils.getRentPeriodSuffix(
                                resources,
                                ad.rentCollectionPeriod
                            )
                    }
                }
                3 -> {
                    // Sharing ads get their price from formatSharingPrice and always show the
                    // rent-period suffix.
                    val sharingAdModel = ad as MDSharingAdModel
                    uiStructure.badgeResId = R.drawable.badge_sharing
                    uiStructure.addressLineOne =
                        MyAdsUiFactory.getAddressLine(ad)
                    uiStructure.addressLineTwo =
                        MyAdsUiFactory.getAreaAndLocation(ad)
                    uiStructure.priceDetailVisibility = View.VISIBLE
                    @Suppress("UNUSED_VARIABLE") val currencySymbol4 =
                        ad.currencySymbol
                    uiStructure.viewsText = MyAdsUiFactory.getViewsText(
                        sharingAdModel.getStats(),
                        resources
                    )
                    uiStructure.thumbnailUrl =
                        MyAdsThumbNailUtils.getThumbnailUrl(ad.getMedia())
                    uiStructure.daysRemainingText = MyAdsUiFactory.getDaysUntil(
                        (ad.getEndDate() ?: 0L)
                    )
                    uiStructure.priceText = PriceUtils.formatSharingPrice(
                        resources,
                        ad
                    )
                    uiStructure.priceDetailVisibility = View.VISIBLE
                    uiStructure.priceDetailText = DetailAdapterUtils.getRentPeriodSuffix(
                        resources, ad.rentCollectionPeriod
                    )
                }
                else -> {
                    // Any identifier not listed above, like 7, falls back to the sale layout.
                    MyAdsUiFactory.populateSaleStructure(
                        resources,
                        uiStructure,
                        ad
                    )
                }
            }
            // Everything below copies the finished structure onto views inherited from
            // MyAdsViewHolder, so each row field is overwritten on every bind.
            categoryBadge.setImageResource(uiStructure.badgeResId)
            val thumbnailUrl = uiStructure.thumbnailUrl

            // With no thumbnail URL, Glide loads the no-image placeholder into the view, replacing
            // any image the recycled row still showed.
            if (thumbnailUrl == null) {
                glideRequestManager.loadWithNoImage(propertyThumbnail)
            } else {
                glideRequestManager.loadWithLoadingImage(thumbnailUrl, propertyThumbnail)
            }

            daysRemainingText.setText(uiStructure.daysRemainingText)
            priceText.setText(uiStructure.priceText)
            priceDetailText.setVisibility(uiStructure.priceDetailVisibility)
            priceDetailText.setText(uiStructure.priceDetailText)
            viewsText.setText(uiStructure.viewsText)
            addressLineOne.setText(uiStructure.addressLineOne)
            addressLineTwo.setText(uiStructure.addressLineTwo)
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself. The parent is still
     * passed so that the layout's params are resolved against it.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, itemViewType: Int): LiveAdsViewHolder {
        val inflatedView = layoutInflater.inflate(
            R.layout.live_ad_full_row_layout,
            viewGroup, false
        )
        return LiveAdsViewHolder(inflatedView)
    }

    /**
     * As an inner class, the holder reads the adapter's ads and presenter directly. It is also the
     * single click listener for all four tappable views.
     */
    inner class LiveAdsViewHolder(itemView: View) : MyAdsViewHolder(itemView), View.OnClickListener {

        val editAdButton: Button = itemView.findViewById(R.id.edit_ad_button)
        val pauseAdButton: Button = itemView.findViewById(R.id.pause_ad_button)
        val bumpAdButton: Button = itemView.findViewById(R.id.bump_ad_button)

        /**
         * Each view is registered once, when the row is created, and onClick later tells them
         * apart by view id.
         */
        init {
            adDetailLayout.setOnClickListener(this)
            editAdButton.setOnClickListener(this)
            pauseAdButton.setOnClickListener(this)
            bumpAdButton.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            val id = view.id
            // Read at click time, so the ad used is whatever sits at the row's current position.
            // Clicks on a row with no current position in ads are ignored.
            val adapterPosition = adapterPosition
            if (adapterPosition == RecyclerView.NO_POSITION) return
            // Every entry that is clicked must be an MDAdModel. A null or a different type fails
            // this cast.
            val mdAdModel = ads[adapterPosition] as MDAdModel
            val viewId = view.id
            val editId = editAdButton.id
            val presenter = presenter

            // Only the edit branch compares against editId. The other branches compare the same id
            // against their button or layout.
            if (viewId == editId) {
                val presenterImpl = presenter as LiveAdsPresenterImpl
                val adTypeIdentifier = mdAdModel.adType!!.adTypeIdentifier
                val liveAdsView = presenterImpl.view
                // Parking, commercial and short-term ads get an error dialog instead of the editor
                if (adTypeIdentifier != 4 && adTypeIdentifier != 5 && adTypeIdentifier != 6) {
                    val fragment = liveAdsView as LiveAdsFragment
                    // The edit page is opened through the parent MyAdsMasterFragment. If the
                    // fragment has no parent, the tap does nothing, and a parent of any other type
                    // fails the cast.
                    val parentFragment = fragment.parentFragment as MyAdsMasterFragment?
                    if (parentFragment != null) {
                        val adId = mdAdModel.adId
                        parentFragment.openEditAdPage(adId.toInt())
                    }
                } else {
                    val fragment = liveAdsView as LiveAdsFragment
                    // The error dialog is only shown while the host activity is not finishing.
                    if (!fragment.requireActivity().isFinishing) {
                        AdUpdateErrorDialog(fragment.context, R.style.daft_alert_dialog_style)
                            .showUpdateError(R.string.live_ad_edit_ad_error_title, R.string.live_ad_edit_ad_error_message)
                    }
                }
            } else if (id == bumpAdButton.id) {
                (presenter as LiveAdsPresenterImpl).bumpAdvertClicked(mdAdModel, adapterPosition)
            } else if (id == pauseAdButton.id) {
                val presenterImpl = presenter as LiveAdsPresenterImpl
                // The ad is stored on the presenter before the dialog opens, because
                // pauseAdvertConfirmed takes no ad argument.
                presenterImpl.selectedAd = mdAdModel
                val liveAdsFragment = presenterImpl.view as LiveAdsFragment
                val fragmentPresenter = liveAdsFragment.presenter
                // When the fragment has no presenter, no dialog is built and the tap only records
                // selectedAd.
                val dialog = if (fragmentPresenter != null) {
                    LiveAdsPauseDialog(liveAdsFragment.requireContext(), fragmentPresenter)
                } else {
                    null
                }
                if (dialog != null) {
                    dialog.setTitle(R.string.live_ad_pause_dialog_title)
                    dialog.setMessage(R.string.live_ad_pause_dialog_message)
                    // OK hands control to the fragment's presenter, and Cancel only dismisses the
                    // dialog. Either way, the adapter does not change the list.
                    dialog.setPositiveButton(R.string.live_ad_dialog_ok) { _, _ -> dialog.presenter.pauseAdvertConfirmed() }
                    dialog.setNegativeButton(R.string.live_ad_dialog_cancel) { _, _ -> dialog.dismissDialog() }
                    dialog.show()
                }
            } else if (id == adDetailLayout.id) {
                // A tap on the detail area logs the same "my_ads_live_ad_click" event twice,
                // tagged with the ad's myDaftApiName. It then opens the detail screen for the ad.
                val presenterImpl = presenter as LiveAdsPresenterImpl
                val myDaftApiName = mdAdModel.adType!!.myDaftApiName
                // These casts require the presenter's analytics interactor to be an
                // AnalyticsInteractorImpl backed by a FirebaseAnalyticsInteractorImpl. The
                // Firebase instance and context are read from it.
                val firebaseInteractor =
                    (presenterImpl.analyticsInteractor as AnalyticsInteractorImpl)
                        .firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
                trackEventWithCategory("my_ads_live_ad_click", myDaftApiName)
                val bundle = Bundle()
                bundle.putString("category", myDaftApiName)
                logFirebaseEvent(
                    firebaseInteractor.firebaseAnalytics,
                    "my_ads_live_ad_click",
                    bundle,
                    firebaseInteractor.context
                )
                val fragment = presenterImpl.view as LiveAdsFragment
                // The fragment must still be attached when the tap arrives, or activity!! throws.
                val activity = fragment.activity!!
                val intent = Intent()
                intent.setClass(activity, SPPropertyDetailsActivity::class.java)
                // The whole model travels in the intent under "PARAM_MODEL", so MDAdModel must be
                // something Intent.putExtra accepts, such as Parcelable or Serializable.
                intent.putExtra("PARAM_MODEL", mdAdModel)
                activity.startActivity(intent)
                // This is called right after startActivity, so the slide animation applies to this
                // transition instead of the default one.
                activity.overridePendingTransition(
                    R.anim.switch_activity_left_in,
                    R.anim.switch_activity_left_out
                )
            }
        }
    }
}

/*
 * Shows a list of the user's pending adverts in a RecyclerView and routes taps on each row to a
 * preview screen, a web payment flow or the edit page. For each row, onBindViewHolder fills a
 * fresh PendingAdsUiStructure in two stages. First it sets defaults, then a branch chosen by the
 * ad's type identifier sets the fields, with help from PendingAdsUiFactory and the price helpers.
 * The finished structure is then copied onto the holder's views. Both the adapter and its inner
 * view holder read the shared ads list and assume the presenter is a PendingAdsPresenterImpl whose
 * view is a PendingAdsFragment.
 */
package com.tornemex.ie.ui.myadverts.pendingads.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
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
import com.tornemex.ie.model.dapi.MDRentalAdModel
import com.tornemex.ie.model.dapi.MDSaleAdModel
import com.tornemex.ie.model.dapi.MDSharingAdModel
import com.tornemex.ie.model.dapi.MDShortTermAdModel
import com.tornemex.ie.ui.adapters.utils.DetailAdapterUtils
import com.tornemex.ie.ui.adapters.utils.PriceUtils
import com.tornemex.ie.ui.myadverts.MyAdsMasterFragment
import com.tornemex.ie.ui.myadverts.MyAdsThumbNailUtils
import com.tornemex.ie.ui.myadverts.liveads.AdUpdateErrorDialog
import com.tornemex.ie.ui.myadverts.myads.MyAdsViewHolder
import com.tornemex.ie.ui.myadverts.pendingads.PendingAdsFragment
import com.tornemex.ie.ui.myadverts.pendingads.PendingAdsPresenterImpl
import com.tornemex.ie.ui.myadverts.pendingads.interfaces.PendingAdsPresenter
import com.tornemex.ie.ui.search.details.main.preview.PreviewPropertyDetailsActivity
import com.tornemex.ie.util.loadWithLoadingImage
import com.tornemex.ie.util.loadWithNoImage

/**
 * ads is declared nullable, but init and every bind and click use it with !!, so a null list
 * throws NullPointerException. mode is a var and is read on each bind, so a changed value only
 * shows on rows that are bound again. presenter must be a PendingAdsPresenterImpl, because init
 * and the click handlers cast it to that class.
 */
class PendingAdsAdapter(
    val activity: FragmentActivity,
    val presenter: PendingAdsPresenter,
    val ads: ArrayList<DaftAd>?,
    var mode: Int,
    val glideRequestManager: RequestManager
) : RecyclerView.Adapter<PendingAdsAdapter.PendingAdsViewHolder>() {

    /**
     * This inflater comes from the activity's system service and inflates every row in
     * onCreateViewHolder.
     */
    val layoutInflater: LayoutInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val resources: Resources = activity.resources

    /**
     * The empty state is shown only when the adapter is built with an empty list. Nothing here
     * shows or hides it again if the list changes later. The chain of casts throws
     * ClassCastException if the presenter or its view is of another class.
     */
    init {
        if (ads!!.isEmpty()) {
            ((this.presenter as PendingAdsPresenterImpl).view as PendingAdsFragment).showEmptyState()
        }
    }

    /**
     * Unlike the other members, this one accepts a null list and reports 0 rows.
     */
    override fun getItemCount(): Int = ads?.size ?: 0

    /**
     * Rows are recycled, so each bind sets every view the row uses, and no state from an earlier
     * ad survives. The method first builds the whole UI state, then applies it in one pass.
     */
    override fun onBindViewHolder(holder: PendingAdsViewHolder, position: Int) {
        val ad: DaftAd = ads!![position]
        // The mode is read once into a local, so that every branch passes the same value to
        // applyPaymentState.
        val mode = mode

        // Calculate and build UI state
        val uiStructure = PendingAdsUiStructure()
        
        // These defaults hold for every ad type. Each branch later passes uiStructure to
        // applyPaymentVisibility and applyPaymentState, which take the ad and the structure and so
        // can override them.
        uiStructure.messageResId = R.string.pending_ad_payment_incomplete
        uiStructure.buttonTextResId = R.string.pending_ad_pay_now
        uiStructure.statusVisibility = View.GONE
        uiStructure.showPayButton = true
        uiStructure.showPaymentFooter = true

        // Each numbered branch casts the ad to one concrete model, so an ad whose identifier and
        // class disagree throws ClassCastException. Any identifier not listed falls through to the
        // sale branch.
        val type = ad.adType.adTypeIdentifier
        val res = resources
        var priceText = ""
        var priceDetailText = ""
        var currencySymbol: String? = null

        when (type) {
            // Identifier 2 is cast to MDRentalAdModel. Its price is the rent, and the rent
            // collection period suffix is shown next to it.
            2 -> {
                val adRental = ad as MDRentalAdModel
                val stats = adRental.getStats()
                uiStructure.badgeResId = R.drawable.badge_rental
                uiStructure.daysRemainingText = res.getString(R.string.my_ads_default_days_left)
                val image = adRental.getMedia()
                uiStructure.thumbnailUrl = MyAdsThumbNailUtils.getThumbnailUrl(
                    image
                )
                uiStructure.viewsText =  PendingAdsUiFactory.getViewedText(stats)
                uiStructure.addressLineOne =  PendingAdsUiFactory.getAddressWithComma(adRental)
                uiStructure.addressLineTwo =  PendingAdsUiFactory.getFullLocation(adRental)
                priceText = ModelUtils.formatPrice(
                    adRental.rent,
                    adRental.currencySymbol,
                    false
                )
                uiStructure.priceText = priceText
                uiStructure.priceDetailVisibility = View.VISIBLE
                priceDetailText = DetailAdapterUtils.getRentPeriodSuffix(res, adRental.rentCollectionPeriod)
                uiStructure.priceDetailText = priceDetailText
                currencySymbol = adRental.currencySymbol
                PendingAdsUiFactory.applyPaymentVisibility(adRental, uiStructure)
                PendingAdsUiFactory.applyPaymentState(mode, adRental, uiStructure)
            }
            // Identifier 9 is cast to MDNewHomeAdModel. This branch sets neither priceDetailText
            // nor priceDetailVisibility, so those keep the values PendingAdsUiStructure starts
            // with unless the payment helpers change them.
            9 -> {
                val adNewHome = ad as MDNewHomeAdModel
                val stats = adNewHome.getStats()
                uiStructure.badgeResId = R.drawable.badge_new_homes
                priceText = PriceUtils.formatNewHomePrice(res, adNewHome)
                uiStructure.priceText = priceText
                uiStructure.addressLineOne =  PendingAdsUiFactory.getAddressWithComma(adNewHome)
                uiStructure.addressLineTwo =  PendingAdsUiFactory.getFullLocation(adNewHome)
                uiStructure.daysRemainingText = res.getString(R.string.my_ads_default_days_left)
                val imageModel = adNewHome.getMedia()
                uiStructure.thumbnailUrl = MyAdsThumbNailUtils.getThumbnailUrl(
                    imageModel
                )
                uiStructure.viewsText =  PendingAdsUiFactory.getViewedText(stats)
                currencySymbol = adNewHome.currencySymbol
                PendingAdsUiFactory.applyPaymentVisibility(adNewHome, uiStructure)
                PendingAdsUiFactory.applyPaymentState(mode, adNewHome, uiStructure)
            }
            // Identifier 3 is cast to MDSharingAdModel. Its price comes from
            // PriceUtils.formatSharingPrice, with the rent period suffix as the price detail.
            3 -> {
                val adSharing = ad as MDSharingAdModel
                val stats = adSharing.getStats()
                uiStructure.badgeResId = R.drawable.badge_sharing
                uiStructure.thumbnailUrl = MyAdsThumbNailUtils.getThumbnailUrl(
                    adSharing.getMedia()
                )
                uiStructure.addressLineOne =  PendingAdsUiFactory.getAddressWithComma(adSharing)
                uiStructure.addressLineTwo =  PendingAdsUiFactory.getFullLocation(adSharing)
                uiStructure.priceDetailVisibility = View.VISIBLE
                currencySymbol = adSharing.currencySymbol
                uiStructure.viewsText =  PendingAdsUiFactory.getViewedText(stats)
                uiStructure.daysRemainingText = res.getString(R.string.my_ads_default_days_left)
                priceText = PriceUtils.formatSharingPrice(res, adSharing)
                uiStructure.priceText = priceText
                uiStructure.priceDetailVisibility = View.VISIBLE
                priceDetailText = DetailAdapterUtils.getRentPeriodSuffix(res, adSharing.rentCollectionPeriod)
                uiStructure.priceDetailText = priceDetailText
                PendingAdsUiFactory.applyPaymentVisibility(adSharing, uiStructure)
                PendingAdsUiFactory.applyPaymentState(mode, adSharing, uiStructure)
            }
            // Identifier 6 is cast to MDShortTermAdModel. It is formatted like a rental, from rent
            // and rentCollectionPeriod, but uses the holiday homes badge.
            6 -> {
                val shortTermAd = ad as MDShortTermAdModel
                val stats = shortTermAd.getStats()
                uiStructure.daysRemainingText = res.getString(R.string.my_ads_default_days_left)
                uiStructure.daysRemainingText = res.getString(R.string.my_ads_default_days_left)
                val image = shortTermAd.getMedia()
                uiStructure.thumbnailUrl = MyAdsThumbNailUtils.getThumbnailUrl(
                    image
                )
                uiStructure.addressLineOne =  PendingAdsUiFactory.getAddressWithComma(shortTermAd)
                uiStructure.addressLineTwo =  PendingAdsUiFactory.getFullLocation(shortTermAd)
                uiStructure.viewsText =  PendingAdsUiFactory.getViewedText(stats)
                priceText = ModelUtils.formatPrice(
                    shortTermAd.rent,
                    shortTermAd.currencySymbol,
                    false
                )
                uiStructure.priceText = priceText
                uiStructure.priceDetailVisibility = View.VISIBLE
                priceDetailText = DetailAdapterUtils.getRentPeriodSuffix(res, shortTermAd.rentCollectionPeriod)
                uiStructure.priceDetailText = priceDetailText
                val thumbnailRes = R.drawable.badge_holiday_homes
                uiStructure.badgeResId = thumbnailRes
                currencySymbol = shortTermAd.currencySymbol
                PendingAdsUiFactory.applyPaymentVisibility(shortTermAd, uiStructure)
                PendingAdsUiFactory.applyPaymentState(mode, shortTermAd, uiStructure)
            }
            5 -> {
                val commercialAdModel = ad as MDCommercialAdModel
                val stats = commercialAdModel.getStats()
                // With contractType 3, only the text before the first colon is kept. Because
                // dropLastWhile strips trailing empty pieces, "A:B" gives "A" and "A:B:C" gives
                // "A". But "A:" splits to one piece and stays "A:", and text with no colon stays
                // unchanged.
                if (commercialAdModel.contractType == 3) {
                    val commText = PriceUtils.formatCommercialPrice(res, commercialAdModel)
                    val split = commText.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (split.size > 1) {
                        priceText = split[0]
                        uiStructure.priceText = priceText
                    } else {
                        priceText = commText
                        uiStructure.priceText = priceText
                    }
                } else {
                    priceText = PriceUtils.formatCommercialPrice(res, commercialAdModel)
                    uiStructure.priceText = priceText
                }
                // The rent period suffix appears only when rent is positive. With rent 0, the
                // price detail keeps its earlier value.
                if (commercialAdModel.rent > 0) {
                    uiStructure.priceDetailVisibility = View.VISIBLE
                    priceDetailText = DetailAdapterUtils.getRentPeriodSuffix(res, commercialAdModel.rentCollectionPeriod)
                    uiStructure.priceDetailText = priceDetailText
                }
                uiStructure.viewsText =  PendingAdsUiFactory.getViewedText(stats)
                uiStructure.addressLineOne =  PendingAdsUiFactory.getAddressWithComma(commercialAdModel)
                uiStructure.addressLineTwo =  PendingAdsUiFactory.getFullLocation(commercialAdModel)
                val image = commercialAdModel.getMedia()
                uiStructure.thumbnailUrl = MyAdsThumbNailUtils.getThumbnailUrl(
                    image
                )
                uiStructure.badgeResId = R.drawable.badge_commercial
                uiStructure.daysRemainingText = res.getString(R.string.my_ads_default_days_left)
                currencySymbol = commercialAdModel.currencySymbol
                PendingAdsUiFactory.applyPaymentVisibility(commercialAdModel, uiStructure)
                PendingAdsUiFactory.applyPaymentState(mode, commercialAdModel, uiStructure)
            }
            // Identifier 4 is cast to MDParkingAdModel, and this one branch serves both the rent
            // and the price case.
            4 -> {
                val parking = ad as MDParkingAdModel
                val stats = parking.getStats()
                uiStructure.addressLineOne =  PendingAdsUiFactory.getAddressWithComma(parking)
                uiStructure.addressLineTwo =  PendingAdsUiFactory.getFullLocation(parking)
                val image = parking.getMedia()
                uiStructure.thumbnailUrl = MyAdsThumbNailUtils.getThumbnailUrl(
                    image
                )
                // A rent of zero means the sale price is shown instead. For example, rent 0 with
                // price 50 formats 50, while rent 30 formats 30 whatever the price is.
                val toFormat =
                    if (parking.rent == 0) parking.price else parking.rent
                priceText = ModelUtils.formatPrice(
                    toFormat,
                    parking.currencySymbol,
                    false
                )
                uiStructure.priceText = priceText
                uiStructure.viewsText =  PendingAdsUiFactory.getViewedText(stats)
                uiStructure.daysRemainingText = res.getString(R.string.my_ads_default_days_left)
                val thumbnailRes = R.drawable.badge_parking
                uiStructure.badgeResId = thumbnailRes
                currencySymbol = parking.currencySymbol

                // The suffix is added only when propertyType is exactly "rental", since the match
                // is case-sensitive. A null propertyType skips it.
                parking.propertyType?.let {
                    if (it.equals("rental")) {
                        uiStructure.priceDetailVisibility = View.VISIBLE
                        uiStructure.priceDetailText = DetailAdapterUtils.getRentPeriodSuffix(res, parking.rentCollectionPeriod)
                    }
                }

                PendingAdsUiFactory.applyPaymentVisibility(parking, uiStructure)
                PendingAdsUiFactory.applyPaymentState(mode, parking, uiStructure)
            }
            else -> {
                // The sale branch hides the price detail explicitly, so a rent suffix left on a
                // recycled row is never shown for a sale ad.
                val adSale = ad as MDSaleAdModel
                val stats = adSale.getStats()
                uiStructure.badgeResId = R.drawable.badge_for_sale
                adSale.address
                val formattedAddress =  PendingAdsUiFactory.getAddressWithComma(adSale)
                uiStructure.addressLineOne = formattedAddress
                uiStructure.addressLineTwo =  PendingAdsUiFactory.getFullLocation(adSale)
                currencySymbol = adSale.currencySymbol
                uiStructure.daysRemainingText = res.getString(R.string.my_ads_default_days_left)
                val image = adSale.getMedia()
                uiStructure.thumbnailUrl = MyAdsThumbNailUtils.getThumbnailUrl(
                    image
                )
                uiStructure.viewsText =  PendingAdsUiFactory.getViewedText(stats)
                priceText = PriceUtils.formatSalePrice(adSale)
                uiStructure.priceText = priceText
                uiStructure.priceDetailVisibility = View.GONE
                
                PendingAdsUiFactory.applyPaymentVisibility(adSale, uiStructure)
                PendingAdsUiFactory.applyPaymentState(mode, adSale, uiStructure)
            }
        }

        // From here on, the structure built above is applied to the holder's views. No further
        // decisions about ad type are made.
        val badgeRes = uiStructure.badgeResId
        val thumbUrl = uiStructure.thumbnailUrl

        holder.categoryBadge.setImageResource(badgeRes)
        // A placeholder is loaded even when there is no URL, which replaces any thumbnail the
        // recycled view still holds from another ad.
        if (thumbUrl != null) {
            glideRequestManager.loadWithLoadingImage(thumbUrl, holder.propertyThumbnail)
        } else {
            glideRequestManager.loadWithNoImage(holder.propertyThumbnail)
        }

        holder.daysRemainingText.setText(uiStructure.daysRemainingText)

        holder.priceText.setText(uiStructure.priceText)

        holder.priceDetailText.run {
            setVisibility(uiStructure.priceDetailVisibility)
            setText(uiStructure.priceDetailText)
        }

        holder.viewsText.setText(uiStructure.viewsText)

        holder.addressLineOne.setText(uiStructure.addressLineOne)

        holder.addressLineTwo.setText(uiStructure.addressLineTwo)

        // The message is resolved through the activity from the resource id. It defaults to the
        // payment-incomplete text unless a payment helper replaced messageResId.
        val message = activity.getString(uiStructure.messageResId)

        holder.actionLabel.run {
            setText(message)
        }

        // Three separate flags drive the pay button. paymentPendingVisibility sets whether it is
        // shown, showPayButton whether it takes clicks, and showPaymentFooter whether it looks
        // enabled. Both flags default to true.
        holder.actionButton.run {
            setVisibility(uiStructure.paymentPendingVisibility)
            setText(uiStructure.buttonTextResId)
            setClickable(uiStructure.showPayButton)
            setEnabled(uiStructure.showPaymentFooter)
        }

        // The edit button always has the same label. Only its visibility changes, following
        // paidMessageVisibility below.
        holder.editButton.run {
            setText(R.string.live_ad_edit)
        }

        holder.actionLabel.run {
            setVisibility(View.VISIBLE)
        }

        holder.editButton.run {
            setVisibility(uiStructure.paidMessageVisibility)
        }

        // The inactive overlay follows statusVisibility, which defaults to GONE before the
        // branches run.
        holder.inactiveLayout.setVisibility(uiStructure.statusVisibility)

        // The detail area's clickability follows the same flag as the pay button. Setting the
        // click listener in the holder's init also makes the view clickable, so this bind-time
        // value decides which rows respond.
        holder.adDetailLayout.run {
            setClickable(uiStructure.showPayButton)
        }
    }

    /**
     * The adapter has only one view type. attachToRoot is false because RecyclerView attaches the
     * row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PendingAdsViewHolder {
        val view = layoutInflater.inflate(R.layout.pending_ads_full_row_layout, parent, false)
        return PendingAdsViewHolder(view)
    }

    /**
     * The class is inner so the click handler can read the adapter's ads and presenter.
     * adDetailLayout, categoryBadge, propertyThumbnail and the text views used in binding are
     * inherited from MyAdsViewHolder.
     */
    inner class PendingAdsViewHolder(view: View) : MyAdsViewHolder(view),
        View.OnClickListener {
        val actionButton: Button
        val actionLabel: TextView
        val bottomActionLayout: View
        val editButton: Button
        val inactiveLayout: View

        override fun onClick(v: View) {
            // Clicks on a row with no current adapter position are ignored. Every entry in ads must
            // be an MDAdModel.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            val ad: MDAdModel = ads!![adapterPosition] as MDAdModel

            // Clicks are dispatched by comparing ids with this holder's own views. The detail
            // layout, action button and edit button therefore need distinct ids for the right
            // branch to run.
            when (v.id) {
                // Tapping the ad body records the event twice, with the ad type's myDaftApiName as
                // the category. It is recorded once through trackEventWithCategory and once
                // through logFirebaseEvent with a "category" bundle. The ad is then opened in the
                // preview activity under the "PARAM_MODEL" extra.
                adDetailLayout.id -> {
                    val impl = presenter as PendingAdsPresenterImpl
                    val categoryName = ad.adType.myDaftApiName
                    // This chain of casts requires the presenter's analyticsInteractor to be an
                    // AnalyticsInteractorImpl wrapping a FirebaseAnalyticsInteractorImpl. Any
                    // other implementation throws ClassCastException before the event is logged.
                    val firebaseInteractor =
                        (impl.analyticsInteractor as AnalyticsInteractorImpl).firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
                    trackEventWithCategory("my_ads_pending_ad_clicked", categoryName)
                    val bundle = Bundle()
                    bundle.putString("category", categoryName)
                    logFirebaseEvent(
                        firebaseInteractor.firebaseAnalytics,
                        "my_ads_pending_ad_clicked",
                        bundle,
                        firebaseInteractor.context
                    )
                    val fragment: Fragment = impl.view as PendingAdsFragment
                    val hostActivity: Activity = fragment.requireActivity()
                    val intent = Intent()
                    intent.setClass(hostActivity, PreviewPropertyDetailsActivity::class.java)
                    intent.putExtra("PARAM_MODEL", ad)
                    hostActivity.startActivity(intent)
                    // The transition is overridden right after startActivity, so the preview
                    // screen slides in with the left-in and left-out animations.
                    hostActivity.overridePendingTransition(R.anim.switch_activity_left_in, R.anim.switch_activity_left_out)
                }
                // Payment is not handled in the adapter. The ad is passed to the presenter's
                // openWebPayment.
                actionButton.id -> {
                    (presenter as PendingAdsPresenterImpl).openWebPayment(ad)
                }
                // Editing is allowed by the ad type identifier of the tapped row. Blocked types
                // get an error dialog instead of the edit page.
                editButton.id -> {
                    val impl = presenter as PendingAdsPresenterImpl
                    val adTypeIdentifier = ad.adType.adTypeIdentifier
                    val pendingAdsView = impl.view
                    // Parking, commercial and short term ads cannot be edited here
                    if (adTypeIdentifier != 4 && adTypeIdentifier != 5 && adTypeIdentifier != 6) {
                        val fragment: Fragment = pendingAdsView as PendingAdsFragment
                        // A null parent fragment makes the tap do nothing. A parent of any other
                        // class throws ClassCastException. The ad id is narrowed with toInt before
                        // it is passed to openEditAdPage.
                        val parentFragment = fragment.parentFragment as MyAdsMasterFragment?
                        if (parentFragment != null) {
                            val adId = ad.adId
                            parentFragment.openEditAdPage(adId.toInt())
                        }
                    } else {
                        val fragment: Fragment = pendingAdsView as PendingAdsFragment
                        // The dialog is shown only while the host activity is not finishing,
                        // because a dialog on a finishing activity's window can fail to appear or
                        // throw.
                        if (!fragment.requireActivity().isFinishing) {
                            AdUpdateErrorDialog(fragment.context, R.style.daft_alert_dialog_style)
                                .showUpdateError(R.string.live_ad_edit_ad_error_title, R.string.live_ad_edit_ad_error_message)
                        }
                    }
                }
                else -> {}
            }
        }

        /**
         * The declared views get their values here and not at declaration. Only the detail layout,
         * action button and edit button get this holder as listener, so taps on actionLabel or
         * bottomActionLayout reach no branch of onClick.
         */
        init {
            adDetailLayout.setOnClickListener(this)

            // The action button, action label and edit button are looked up inside this bottom
            // layout. The inactive overlay below is looked up from the row root instead.
            bottomActionLayout = view.findViewById(R.id.my_ads_bottom_action_layout)

            actionButton =
                bottomActionLayout.findViewById(R.id.my_ad_bottom_layout_action_button) as Button
            actionButton.setOnClickListener(this)

            actionLabel =
                bottomActionLayout.findViewById(R.id.my_ad_bottom_layout_action_label) as TextView

            editButton = bottomActionLayout.findViewById(R.id.pending_ad_edit_button) as Button
            editButton.setOnClickListener(this)

            inactiveLayout = view.findViewById(R.id.pending_ads_inactive_layout)
        }
    }
}

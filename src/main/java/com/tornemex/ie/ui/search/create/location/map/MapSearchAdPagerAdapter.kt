/*
 * Feeds a ViewPager one card view per entry in ads, filling each card's text in instantiateItem
 * and wiring its clicks to the two constructor callbacks. A card's up to three info points are
 * picked from bedrooms, bathrooms, distance, size and property type, depending on which fields are
 * present. The bullets between the points follow from which points have text. Click subscriptions
 * live in one CompositeDisposable and are also indexed by card in cardSubs, so destroyItem can
 * drop just that card's ones. Because getItemPosition returns POSITION_NONE, notifyDataSetChanged
 * rebuilds every card from the current ads.
 */
package com.tornemex.ie.ui.search.create.location.map

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.tornemex.ie.R
import com.tornemex.ie.network.models.ad.daft.DaftSearchAd
import com.tornemex.ie.ui.adapters.utils.SearchResultsAdapterUtils
import com.tornemex.ie.ui.search.create.map.MapAdCardFactory
import com.tornemex.ie.ui.search.create.map.MapAdCardStructure
import com.tornemex.ie.ui.search.create.map.MapSearchAdCard
import com.tornemex.ie.ui.search.results.singleplatform.map.SPSearchResultsMapActivity
import com.tornemex.ie.util.loadUrl

import ie.bravaza.kotlinextensions.plus
import ie.bravaza.kotlinextensions.setVisible
import ie.bravaza.kotlinextensions.throttleClicks

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class MapSearchAdPagerAdapter(context: SPSearchResultsMapActivity, val onAdClick: (DaftSearchAd) -> Unit, val onSaveClick: (Boolean, Int?) -> Unit) : PagerAdapter(){

    private val activity = context

    /**
     * Filled by callers; 50 is only the starting capacity, not a limit on the number of pages.
     */
    val ads = ArrayList<DaftSearchAd>(50)

    /**
     * Holds the two click subscriptions of every card built; destroyItem removes a card's pair
     * from here.
     */
    private val disposables = CompositeDisposable()

    /**
     * Keyed by the card view, because destroyItem receives the view and needs it to find that
     * card's subscriptions.
     */
    private val cardSubs = HashMap<View, List<Disposable>>()

    /**
     * Maps page position to the card built there, so a card can be looked up by position.
     */
    val cards = SparseArray<MapSearchAdCard>()

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The card view itself is the page key that instantiateItem returns.
        return view == `object`
    }

    override fun getCount(): Int {
        return ads.size
    }

    override fun getItemPosition(`object`: Any): Int {
        // Treats every page as gone on each notifyDataSetChanged, so all cards are destroyed and
        // rebuilt.
        return PagerAdapter.POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val ad = ads[position]

        val mapCard = MapSearchAdCard(context = activity)
        val res = activity.resources

        // Build the card's display structure from the ad
        val cardStructure = MapAdCardStructure()
        // Sets a field shared on MapAdCardFactory, so it holds the structure of whichever card was
        // built most recently.
        MapAdCardFactory.structure = cardStructure
        cardStructure.address = ad.title
        // A null savedAd shows as unsaved.
        cardStructure.isSaved = ad.savedAd ?: false
        // size600x600 of the first image, or null when media, images or the first image is
        // missing.
        cardStructure.imageUrl = ad.media?.images?.getOrNull(0)?.size600x600
        cardStructure.price = ad.price

        // With both counts, distance leads when present (distance, beds, baths) and size is
        // dropped. Without distance, the formatted size becomes a third point if floorArea or
        // propertySize exists. With only one count, it is the sole point or follows the distance.
        if (ad.numberOfBedrooms != null || ad.numberOfBathrooms != null) {
            if (ad.numberOfBedrooms != null && ad.numberOfBathrooms != null) {
                if (ad.distanceFrom != null) {
                    cardStructure.infoPointOne = ad.distanceFrom
                    cardStructure.infoPointTwo = ad.numberOfBedrooms
                    cardStructure.infoPointThree = ad.numberOfBathrooms
                } else if (ad.floorArea == null && ad.propertySize == null) {
                    cardStructure.infoPointOne = ad.numberOfBedrooms
                    cardStructure.infoPointTwo = ad.numberOfBathrooms
                } else {
                    cardStructure.infoPointOne = ad.numberOfBedrooms
                    cardStructure.infoPointTwo = ad.numberOfBathrooms
                    cardStructure.infoPointThree = SearchResultsAdapterUtils.formatPropertySize(ad, res)
                }
            } else if (ad.numberOfBedrooms != null) {
                if (ad.distanceFrom != null) {
                    cardStructure.infoPointOne = ad.distanceFrom
                    cardStructure.infoPointTwo = ad.numberOfBedrooms
                } else {
                    cardStructure.infoPointOne = ad.numberOfBedrooms
                }
            } else if (ad.numberOfBathrooms != null) {
                if (ad.distanceFrom != null) {
                    cardStructure.infoPointOne = ad.distanceFrom
                    cardStructure.infoPointTwo = ad.numberOfBathrooms
                } else {
                    cardStructure.infoPointOne = ad.numberOfBathrooms
                }
            }
        }

        // Runs only when neither count exists, so it never overwrites the block above. With no
        // size, propertyType and its extra info fill the points, led by distance if present. With
        // a size, the points are distance then formatted size, or the size alone.
        if (ad.numberOfBedrooms == null && ad.numberOfBathrooms == null) {
            if (ad.floorArea == null && ad.propertySize == null) {
                if (ad.distanceFrom != null) {
                    cardStructure.infoPointOne = ad.distanceFrom
                    cardStructure.infoPointTwo = ad.propertyType
                    cardStructure.infoPointThree = ad.propertyTypeExtraInfo
                } else {
                    cardStructure.infoPointOne = ad.propertyType
                    cardStructure.infoPointTwo = ad.propertyTypeExtraInfo
                }
            } else if (ad.distanceFrom != null) {
                cardStructure.infoPointOne = ad.distanceFrom
                cardStructure.infoPointTwo = SearchResultsAdapterUtils.formatPropertySize(ad, res)
            } else {
                cardStructure.infoPointOne = SearchResultsAdapterUtils.formatPropertySize(ad, res)
            }
        }

        // Each bullet sits before point two or three, so it shows only when the point after it has
        // text. For example, points "A", null, "C" show point one, hide the first bullet, and show
        // the second bullet with point three.
        cardStructure.showInfoPointOne = !cardStructure.infoPointOne.isNullOrEmpty()
        cardStructure.showBulletOne = !cardStructure.infoPointTwo.isNullOrEmpty()
        cardStructure.showInfoPointTwo = !cardStructure.infoPointTwo.isNullOrEmpty()
        cardStructure.showBulletTwo = !cardStructure.infoPointThree.isNullOrEmpty()
        cardStructure.showInfoPointThree = cardStructure.showBulletTwo

        mapCard.structure = cardStructure

        val li: LayoutInflater = mapCard.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflates the layout into the card itself (attach = true), so the findViewById calls
        // below search inside the card.
        li.inflate(R.layout.map_view_ad_card_layout, mapCard, true)

        mapCard.findViewById<TextView>(R.id.map_card_price).text = cardStructure.price
        mapCard.findViewById<TextView>(R.id.map_card_address).text = cardStructure.address
        mapCard.findViewById<View>(R.id.map_card_info_point_one).setVisible(cardStructure.showInfoPointOne)
        mapCard.findViewById<View>(R.id.bullet_one).setVisible(cardStructure.showBulletOne)
        mapCard.findViewById<View>(R.id.map_card_info_point_two).setVisible(cardStructure.showInfoPointTwo)
        mapCard.findViewById<View>(R.id.map_card_bullet_two).setVisible(cardStructure.showBulletTwo)
        mapCard.findViewById<View>(R.id.map_card_info_point_three).setVisible(cardStructure.showInfoPointThree)

        // Text is written only for shown points; hidden points keep the layout's own text.
        if(cardStructure.showInfoPointOne){
            mapCard.findViewById<TextView>(R.id.map_card_info_point_one).text = cardStructure.infoPointOne
        }

        if(cardStructure.showInfoPointTwo){
            mapCard.findViewById<TextView>(R.id.map_card_info_point_two).text = cardStructure.infoPointTwo
        }

        if(cardStructure.showInfoPointThree){
            mapCard.findViewById<TextView>(R.id.map_card_info_point_three).text = cardStructure.infoPointThree
        }

        if(cardStructure.isSaved){
            mapCard.findViewById<ImageView>(R.id.map_card_save_ad_icon).setImageResource(R.drawable.ic_save_button_saved)
        }else{
            mapCard.findViewById<ImageView>(R.id.map_card_save_ad_icon).setImageResource(R.drawable.ic_save_button_unsaved)
        }

        Glide.with(mapCard.context).loadUrl(cardStructure.imageUrl, mapCard.findViewById<ImageView>(R.id.map_card_property_image))

        // instantiateItem must add the view to the container itself before returning it, as
        // PagerAdapter requires.
        container.addView(mapCard)

        // onAdClick receives the ad object this card was built from, not whatever sits at this
        // position now.
        val cardClickSub = mapCard.throttleClicks().subscribe {
            onAdClick.invoke(ad)
        }

        disposables + cardClickSub

        val saveAdSub = mapCard.saveAdView.throttleClicks().subscribe {
            // A missing savedAd is treated as false, as isSaved above does.
            onSaveClick.invoke(ad.savedAd ?: false, ad.id)
        }

        disposables.add(saveAdSub)
        // Recorded per card so destroyItem can remove exactly these two subscriptions.
        cardSubs[mapCard] = listOf(cardClickSub, saveAdSub)

        // append stores the card even when the key is out of order and replaces any card already
        // at this position.
        cards.append(position, mapCard)

        return mapCard
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        // view is the card that instantiateItem returned, as isViewFromObject compares by
        // identity.
        container.removeView(view as View)
        // CompositeDisposable.remove also disposes each subscription, so a destroyed card stops
        // delivering clicks.
        cardSubs.remove(view)?.forEach { disposables.remove(it) }
        // A rebuild may already have stored a newer card at this position, so the entry is dropped
        // only if it still holds this view.
        if (cards.get(position) === view) {
            cards.remove(position)
        }
    }
}

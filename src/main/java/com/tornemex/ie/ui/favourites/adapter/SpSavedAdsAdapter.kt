/*
 * Shows a list of saved ad listings in a RecyclerView, choosing one of three card layouts for each
 * listing by whether its saved ad has new-home units, PRS units or neither, plus a loader row at
 * the end while a later page loads. The owning fragment fills listings and paging and reports
 * loading through setScreenState, which compares the loader flag before and after the change to
 * insert, remove or refresh that last row. The view holders get this adapter's private handlers as
 * callbacks, and each handler acts through the fragment field. expandedPosition is set by a save
 * click and consumed by the next bind of that position.
 */
package com.tornemex.ie.ui.favourites.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.tornemex.ie.R
import com.tornemex.ie.api.ScreenState
import com.tornemex.ie.model.adtypes.AdType
import com.tornemex.ie.model.searchapi.AdBundleType
import com.tornemex.ie.network.models.myaccount.SavedAdListing
import com.tornemex.ie.network.models.search.parameters.Paging
import com.tornemex.ie.remoteconfig.RemoteConfigHelper
import com.tornemex.ie.ui.adapters.searchresults.SubUnitView
import com.tornemex.ie.ui.adapters.viewholders.LoadingViewHolder
import com.tornemex.ie.ui.adapters.viewholders.NewHomeViewHolder
import com.tornemex.ie.ui.adapters.viewholders.PRSViewHolder
import com.tornemex.ie.ui.adapters.viewholders.SavedAdViewHolder
import com.tornemex.ie.ui.adapters.viewholders.SearchAdViewHolder
import com.tornemex.ie.ui.favourites.ads.SpSavedAdFragment
import com.tornemex.ie.ui.favourites.ads.SpSavedAdCyteRenActivity
import com.tornemex.ie.ui.search.details.main.activities.SPPropertyDetailsActivity
import com.tornemex.ie.ui.widget.LabelTextView
import com.tornemex.ie.ui.widget.SmoothScroller
import com.tornemex.ie.util.daftLoad

import app.ui.listeners.DispatchingClickListener
import ie.bravaza.kotlinextensions.setVisible

/**
 * The RequestManager is passed to every ad view holder this adapter creates.
 */
class SpSavedAdsAdapter(private val requestManager: RequestManager) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every click handler works through this reference and does nothing further when it is null.
     */
    var fragment: SpSavedAdFragment? = null
    /**
     * Assigned in onCreateViewHolder before any holder is built; the PRS and new-home holder
     * factories read it.
     */
    private lateinit var context: Context
    /**
     * Stays null until the first setScreenState call, and while null no loader row is counted.
     */
    private var screenState: ScreenState? = null
    /**
     * Read by shouldShowLoader only; changing it alone does not notify the adapter, so a
     * setScreenState call is needed for the loader row to follow.
     */
    var paging: Paging? = null
    var selectedListing: SavedAdListing? = null
    var selectedAdId: Int? = null
    /**
     * Set by handleSaveAdClicked and passed as isExpanded to the next bind of that position only,
     * since onBindViewHolder resets it afterwards.
     */
    private var expandedPosition: Int = RecyclerView.NO_POSITION
    private val remoteConfigHelper = RemoteConfigHelper()

    /**
     * Item count and view types come from this list, and each entry must have a non-null savedAd
     * or getItemViewType and the bind paths throw on the !! access.
     */
    var listings = ArrayList<SavedAdListing>()

    /**
     * Image loader handed to the ad view holders.
     */
    private val imageLoaderImplementation: SearchAdViewHolder.ImageLoader =
        object : SearchAdViewHolder.ImageLoader {}

    /**
     * The loader flag is read before and after the state change. Example: with paging.from of 20,
     * moving from a non-loading state to Loading turns false into true, so the loader is inserted
     * at listings.size; moving back turns true into false and removes it from that same index.
     */
    fun setScreenState(screenState: ScreenState) {
        val oldScreenState = this.screenState
        val prevShouldShowLoader = shouldShowLoader()
        this.screenState = screenState
        val currShouldShowLoader = shouldShowLoader()

        if (prevShouldShowLoader != currShouldShowLoader) {
            if (prevShouldShowLoader) {
                // itemCount is already recomputed without the loader here, so it equals the index
                // the loader row had.
                notifyItemRemoved(itemCount)
            } else {
                // itemCount now includes the loader, so itemCount - 1 is its index.
                notifyItemInserted(itemCount - 1)
            }
        } else if (currShouldShowLoader && oldScreenState != screenState) {
            // The loader is already shown; refresh it for the new state.
            notifyItemChanged(itemCount - 1)
        }
    }

    /**
     * A null paging, a from of 0 or any state other than Loading keeps the loader row hidden.
     */
    private fun shouldShowLoader(): Boolean {
        return paging != null && paging!!.from != 0 && screenState == ScreenState.Loading
    }

    /**
     * For example 10 listings while the loader is shown give 11 items, the last being the loader.
     */
    override fun getItemCount(): Int {
        val hasLoader = if (shouldShowLoader()) 1 else 0
        return listings.size + hasLoader
    }

    /**
     * Positions past the listings are the loader. New-home units are checked first, so an ad with
     * both non-empty new-home and PRS units is shown as a new-home card.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < listings.size) {
            val savedAd = listings[position].savedAd!!
            if (savedAd.newHome?.newHomeUnits?.isNotEmpty() == true) {
                VIEW_TYPE_NEW_HOME
            } else if (listings[position].savedAd!!.prs?.prsUnits?.isNotEmpty() == true) {
                VIEW_TYPE_PRS
            } else {
                VIEW_TYPE_SEARCH_AD
            }
        } else {
            VIEW_TYPE_LOADING
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // True only for the one position a save click marked.
        val isExpanded = position == expandedPosition
        val viewType = getItemViewType(position)

        val remoteConfigHelper = this.remoteConfigHelper

        when (viewType) {
            VIEW_TYPE_SEARCH_AD -> {
                val savedAdListing = listings[position]
                val viewHolder = holder as SearchAdViewHolder
                viewHolder.bind(savedAdListing.savedAd!!, savedAdListing.alerts, remoteConfigHelper, isExpanded)
            }
            VIEW_TYPE_NEW_HOME -> {
                val savedAdListing = listings[position]
                // If the recycled holder is not a NewHomeViewHolder, nothing is bound for this
                // position.
                if (holder is NewHomeViewHolder) {
                    val savedAd = savedAdListing.savedAd!!

                    val visibleSubUnitContainer = holder.itemView.findViewById<LinearLayout>(R.id.sub_unit_visible_container)
                    val hiddenSubUnitContainer = holder.itemView.findViewById<LinearLayout>(R.id.sub_unit_hidden_container)
                    val viewMoreSubUnitContainer = holder.itemView.findViewById<View>(R.id.view_more_sub_units_container)
                    // The view-more container becomes the holder's contentView, its clicks go to
                    // the holder's binder, and the unit loop below sets its visibility.
                    holder.contentView = viewMoreSubUnitContainer
                    viewMoreSubUnitContainer?.setOnClickListener(holder.binder)

                    if (savedAd.newHome != null) {
                        holder.bind(savedAd, null, remoteConfigHelper, isExpanded)
                        holder.itemView.findViewById<TextView>(R.id.parent_dev_price).text = holder.ad.price

                        holder.itemView.findViewById<TextView>(R.id.parent_development_address).text = holder.ad.title
                        holder.itemView.findViewById<TextView>(R.id.property_type_amount).text =
                            "${holder.ad.newHome!!.newHomeUnits?.size} ${holder.context.getString(R.string.new_homes_search_card_property_type_count)}"
                        holder.itemView.findViewById<LabelTextView>(R.id.new_homes_ad_card_info_label).bindAd(holder.ad, "AD_CARD")
                        // The parent development header is shown while the single-property address
                        // and price rows are hidden.
                        holder.itemView.findViewById<View>(R.id.parent_dev_layout).setVisible(true)
                        holder.itemView.findViewById<View>(R.id.property_address_layout).setVisible(false)
                        holder.itemView.findViewById<View>(R.id.property_prices_layout).setVisible(false)
                        // Recycled holders still carry sub-unit views from the listing they showed
                        // before, so both containers are emptied before units are added again.
                        visibleSubUnitContainer.removeAllViews()
                        hiddenSubUnitContainer.removeAllViews()
                        savedAd.newHome?.newHomeUnits?.forEach { subUnit ->
                            val isPremium = savedAd.featuredLevel == AdBundleType.PREMIUM.type
                            val isFeatured = savedAd.featuredLevel == AdBundleType.FEATURED.type
                            // The third flag is true unless the ad is premium; the fourth is true
                            // only when it is neither premium nor featured.
                            val subUnitView = SubUnitView(
                                holder.context,
                                subUnit,
                                !isPremium,
                                !isPremium && !isFeatured
                            )
                            subUnitView.setOnClickListener(DispatchingClickListener(19, holder, subUnit))

                            // Premium ads show two units up front, the others three.
                            if (visibleSubUnitContainer.childCount < if (isPremium) 2 else 3) {
                                visibleSubUnitContainer.addView(subUnitView)
                                if (holder.contentView?.visibility == View.VISIBLE) {
                                    holder.contentView?.visibility = View.GONE
                                }
                            } else {
                                hiddenSubUnitContainer.addView(subUnitView)
                                if (holder.contentView?.visibility == View.GONE) {
                                    holder.contentView?.visibility = View.VISIBLE
                                }
                            }
                        }

                        // The view-more label gets the down chevron on every bind.
                        holder.itemView.findViewById<TextView>(R.id.view_more_sub_units)
                            .setCompoundDrawablesWithIntrinsicBounds(
                                null, null,
                                AppCompatResources.getDrawable(
                                    holder.context,
                                    R.drawable.sp_ic_chevron_down
                                ),
                                null
                            )
                    }
                }
            }
            VIEW_TYPE_PRS -> {
                val savedAdListing = listings[position]
                // Same steps as the new-home branch, except the view-more container is stored as
                // holder.container and the parent label and branding are also set.
                if (holder is PRSViewHolder) {

                    val savedAd = savedAdListing.savedAd!!

                    val visibleSubUnitContainer = holder.itemView.findViewById<LinearLayout>(R.id.sub_unit_visible_container)
                    val hiddenSubUnitContainer = holder.itemView.findViewById<LinearLayout>(R.id.sub_unit_hidden_container)
                    val viewMoreSubUnitContainer = holder.itemView.findViewById<View>(R.id.view_more_sub_units_container)
                    holder.container = viewMoreSubUnitContainer
                    viewMoreSubUnitContainer?.setOnClickListener(holder.binder)

                    if (savedAd.prs != null) {
                        holder.bind(savedAd, null, remoteConfigHelper, isExpanded)
                        holder.itemView.findViewById<TextView>(R.id.parent_dev_price).text = holder.ad.price

                        holder.itemView.findViewById<TextView>(R.id.parent_development_address).text = holder.ad.title

                        // The parent development label is hidden and given the separator colour.
                        val parentDevLabel = holder.itemView.findViewById<TextView>(R.id.parent_dev_label)
                        parentDevLabel.visibility = View.GONE
                        parentDevLabel.setTextColor(
                            holder.context.resources.getColor(R.color.property_details_separator_color)
                        )

                        holder.itemView.findViewById<TextView>(R.id.property_type_amount).text =
                            "${holder.ad.prs!!.prsUnits?.size} ${holder.context.getString(R.string.new_homes_search_card_property_type_count)}"

                        // Featured ads show the square agent logo and the branding header, premium
                        // ads hide the header, and other levels leave the header as the previous
                        // bind left it.
                        val featuredLevel = holder.ad.featuredLevel
                        val brandingContainer = holder.brandingHeaderHolder
                        if (featuredLevel == AdBundleType.FEATURED.type) {
                            val squareBranding = holder.agentSquareLogo
                            holder.show(squareBranding)
                            holder.ad.pageBranding?.run {
                                squareLogo?.let {
                                    // applyRadius is called from both callbacks given to the
                                    // loader, and Glide's RESOURCE strategy caches the decoded
                                    // image on disk.
                                    holder.glide.daftLoad(
                                        it,
                                        holder.agentSquareLogo,
                                        {
                                            holder.applyRadius()
                                        },
                                        {
                                            holder.applyRadius()
                                        },
                                        DiskCacheStrategy.RESOURCE
                                    )
                                }
                            }
                            brandingContainer.setVisible(true)
                        }
                        else if (featuredLevel == AdBundleType.PREMIUM.type) {
                            brandingContainer.setVisible(false)
                        }
                        holder.itemView.findViewById<View>(R.id.parent_dev_layout).setVisible(true)
                        holder.itemView.findViewById<View>(R.id.property_address_layout).setVisible(false)
                        holder.itemView.findViewById<View>(R.id.property_prices_layout).setVisible(false)
                        visibleSubUnitContainer.removeAllViews()
                        hiddenSubUnitContainer.removeAllViews()
                        savedAd.prs?.prsUnits?.forEach { subUnit ->
                            val isPremium = savedAd.featuredLevel == AdBundleType.PREMIUM.type
                            val isFeatured = savedAd.featuredLevel == AdBundleType.FEATURED.type
                            val subUnitView = SubUnitView(
                                holder.context,
                                subUnit,
                                !isPremium,
                                !isPremium && !isFeatured
                            )
                            subUnitView.setOnClickListener(DispatchingClickListener(21, holder, subUnit))

                            // Premium ads show two units up front, the others three.
                            if (visibleSubUnitContainer.childCount < if (isPremium) 2 else 3) {
                                visibleSubUnitContainer.addView(subUnitView)
                                if (holder.container?.visibility == View.VISIBLE) {
                                    holder.container?.visibility = View.GONE
                                }
                            } else {
                                hiddenSubUnitContainer.addView(subUnitView)
                                if (holder.container?.visibility == View.GONE) {
                                    holder.container?.visibility = View.VISIBLE
                                }
                            }
                        }

                        holder.itemView.findViewById<TextView>(R.id.view_more_sub_units)
                            .setCompoundDrawablesWithIntrinsicBounds(
                                null, null,
                                AppCompatResources.getDrawable(
                                    holder.context,
                                    R.drawable.sp_ic_chevron_down
                                ),
                                null
                            )
                    }
                }
            }
            else -> {
                // The loader row is visible only in the Loading state and is collapsed with GONE
                // otherwise.
                val viewHolder = holder as LoadingViewHolder
                viewHolder.itemView.visibility =
                    if (screenState == ScreenState.Loading) View.VISIBLE else View.GONE
            }
        }

        // Clearing it here means the expanded state applies to a single bind only.
        if (isExpanded) {
            expandedPosition = RecyclerView.NO_POSITION
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Captured before any holder is created, since the PRS and new-home holders are built with
        // this context.
        context = parent.context
        return when (viewType) {
            VIEW_TYPE_SEARCH_AD -> createSearchAdViewHolder(parent)
            VIEW_TYPE_PRS -> createPRSViewHolder(parent)
            VIEW_TYPE_LOADING -> LoadingViewHolder.create(parent)
            VIEW_TYPE_NEW_HOME -> createNewHomesViewHolder(parent)
            else -> LoadingViewHolder.create(parent)
        }
    }

    /**
     * The saved-ad card is wired to this adapter's save, notification and view handlers through
     * method references.
     */
    private fun createSearchAdViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sp_search_result_ad, parent, false)
        return SavedAdViewHolder(
            view,
            ::handleSaveAdClicked,
            ::handleNotificationIconClicked,
            ::viewAdWithSavedStateTracking,
            imageLoaderImplementation,
            requestManager
        )
    }

    /**
     * PRS and new-home cards share one layout and additionally get the collapse handler that
     * scrolls back to the card.
     */
    private fun createPRSViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.sp_search_results_ad_sub_units_layout, parent, false)
        return PRSViewHolder(
            context,
            view,
            ::handleSaveAdClicked,
            ::handleNotificationIconClicked,
            ::viewAdWithSavedStateTracking,
            ::handleViewMoreCollapsedAction,
            imageLoaderImplementation,
            requestManager
        )
    }

    private fun createNewHomesViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.sp_search_results_ad_sub_units_layout, parent, false)
        return NewHomeViewHolder(
            context,
            view,
            ::handleSaveAdClicked,
            ::handleNotificationIconClicked,
            ::viewAdWithSavedStateTracking,
            ::handleViewMoreCollapsedAction,
            imageLoaderImplementation,
            requestManager
        )
    }

    /**
     * A negative position, such as NO_POSITION, is ignored; otherwise the position is marked
     * expanded and the fragment is asked to remove the saved ad by position and by the id of the
     * listing there.
     */
    private fun handleSaveAdClicked(adId: Int, position: Int, saved: Boolean) {
        if (position >= 0) {
            expandedPosition = position
            val savedAdListing = listings[position]
            fragment?.removeSavedAd(position, savedAdListing.savedAd!!.id)
        }
    }

    /**
     * The listing is stored on the presenter's searchManager before SpSavedAdCyteRenActivity is
     * started for result with request code 2209; nothing happens when fragment is null.
     */
    private fun handleNotificationIconClicked(position: Int) {
        val savedAdListing = listings[position]
        fragment?.let { fragment ->
            val presenter = fragment.presenter
            presenter.searchManager.savedAdListing = savedAdListing
            val view = presenter.view as SpSavedAdFragment
            view.startActivityForResult(
                Intent(view.context, SpSavedAdCyteRenActivity::class.java),
                2209
            )
        }
    }

    /**
     * The fragment records the position as lastRemovedPosition before the details screen is
     * started for result with request code 4, using the left slide animations.
     */
    private fun viewAdWithSavedStateTracking(adId: Int, adType: AdType?, position: Int, saved: Boolean) {
        fragment?.let { fragment ->
            fragment.lastRemovedPosition = position
            val view = fragment.presenter.view as SpSavedAdFragment
            val intent = Intent(view.requireContext(), SPPropertyDetailsActivity::class.java)
            intent.putExtra("INTENT_EXTRA_AD_ID", adId)
            // The ad type extra is added only when the type is known; the ad id extra is always
            // added.
            if (adType != null) {
                intent.putExtra("INTENT_EXTRA_AD_TYPE", adType.adTypeIdentifier)
            }
            view.startActivityForResult(intent, 4)
            view.activity?.overridePendingTransition(
                R.anim.switch_activity_left_in,
                R.anim.switch_activity_left_out
            )
        }
    }

    /**
     * One SmoothScroller is created on first use and kept on the fragment, then retargeted to the
     * given position for each call; no scroll starts when the fragment's layoutManager is null.
     */
    private fun handleViewMoreCollapsedAction(position: Int) {
        fragment?.let { fragment ->
            if (fragment.smoothScroller == null) {
                fragment.smoothScroller = SmoothScroller(fragment.requireContext())
            }
            val smoothScroller = fragment.smoothScroller!!
            smoothScroller.targetPosition = position
            fragment.layoutManager?.startSmoothScroll(smoothScroller)
        }
    }

    /**
     * View type ids returned by getItemViewType and dispatched on in onCreateViewHolder and
     * onBindViewHolder; each must stay distinct.
     */
    companion object {
        private const val VIEW_TYPE_SEARCH_AD = 1
        private const val VIEW_TYPE_LOADING = 4
        private const val VIEW_TYPE_NEW_HOME = 5
        private const val VIEW_TYPE_PRS = 7
    }
}

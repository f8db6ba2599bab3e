/*
 * Shows a paged list of search results that mixes property listings, banner and native ads, a
 * radius-expansion row and a promo row, with an extra loading row at the end. getItemViewType maps
 * each item to an integer type, onCreateViewHolder inflates a holder for that type, and
 * onBindViewHolder fills it. The loading row is not a paged item: getItemCount adds it whenever
 * isLoadingFooterVisible is true, and setScreenState sends the matching insert or remove
 * notification. Taps on rows are passed back through the adapter's private handlers to the
 * attached activity's presenter and view model, and most of them do nothing while activity is
 * null.
 */
package com.tornemex.ie.ui.adapters.searchresults

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.R
import com.tornemex.ie.api.ScreenState
import com.tornemex.ie.api.paging.datasource.DaftAdDiffUtilCallback
import com.tornemex.ie.api.searchapi.request.model.SPRadius
import com.tornemex.ie.core.advertising.Banner
import com.tornemex.ie.core.advertising.DfpLoadingState
import com.tornemex.ie.core.advertising.data.InlineAd
import com.tornemex.ie.domain.usecase.analytics.ads.LogAdFeaturesEventsUseCase
import com.tornemex.ie.domain.mapper.AdEventParamsMapper
import com.tornemex.ie.model.SearchComponent
import com.tornemex.ie.model.adtypes.AdType
import com.tornemex.ie.network.models.ad.daft.DaftSearchAd
import com.tornemex.ie.network.models.search.parameters.Paging
import com.tornemex.ie.remoteconfig.RemoteConfigHelper
import com.tornemex.ie.ui.adapters.viewholders.LoadingViewHolder
import com.tornemex.ie.ui.adapters.viewholders.NativePublisherAdViewHolder
import com.tornemex.ie.ui.adapters.viewholders.PremierPartnerPromoModalViewHolder
import com.tornemex.ie.ui.adapters.viewholders.PublisherAdViewHolder
import com.tornemex.ie.ui.adapters.viewholders.SearchResultsAdViewHolder
import com.tornemex.ie.ui.search.details.main.activities.SPPropertyDetailsActivity
import com.tornemex.ie.ui.search.results.SearchResultsActivity
import com.tornemex.ie.ui.search.results.singleplatform.SPSearchResultsPresenterImpl
import com.tornemex.ie.util.buildGlideUrl
import com.tornemex.ie.util.loadUrl
import com.google.android.gms.ads.admanager.AdManagerAdView
import ie.lanveza.compose.components.ui.state.leadgeneration.LeadGenerationState
import ie.bravaza.kotlinextensions.setVisible
import transition.ActivityTransitionHelper
import java.util.WeakHashMap

// View types: 1 listing, 2 banner ad, 3 native ad, 4 loading footer,
// 5 new homes listing, 6 expand search component, 7 PRS listing, 8 premier partner promo
class SearchResultsAdapter(
  private val requestManager: RequestManager
) : PagedListAdapter<Any, RecyclerView.ViewHolder>(DaftAdDiffUtilCallback()) {

  /**
   * Every click handler below reaches the presenter through this reference, so it must be assigned
   * before taps can open details, toggle saves or change the radius.
   */
  var activity: SearchResultsActivity? = null
  /**
   * Assigned in onCreateViewHolder, so reading it before the first holder is created throws
   * UninitializedPropertyAccessException.
   */
  lateinit var context: Context

  /**
   * Changed only through setScreenState, so the loading-row notifications stay in step with
   * getItemCount.
   */
  private var screenState: ScreenState? = null
  /**
   * While this is null, isLoadingFooterVisible is false and no loading row is added.
   */
  var paging: Paging? = null
  /**
   * Works together with savedAdPosition: the next bind of that position flips the listing's
   * savedAd flag once, then both fields are reset.
   */
  var savedAdToggled: Boolean = false
  /**
   * Set by handleSaveAdClicked and reset to -1 once that position has been bound.
   */
  var highlightedPosition: Int = -1

  /**
   * The ad views are weak keys with empty-string values, so an entry goes away once its view is no
   * longer strongly referenced; a null adView is stored as a null key.
   */
  val publisherAdViews = WeakHashMap<AdManagerAdView?, String>()
  /**
   * Filled only while the use_open_measurements_for_ads remote config flag is on.
   */
  val nativeAdViews = WeakHashMap<InlineAd?, String>()

  var savedAdPosition: Int = -1

  /**
   * For example, from = 20 in the Loading state gives true, but from = 0 gives false even while
   * loading, so the first page never shows the loading row.
   */
  fun isLoadingFooterVisible(): Boolean {
    val itemsTotal = paging ?: return false
    return itemsTotal.from != 0 && screenState == ScreenState.Loading
  }

  /**
   * Visibility is read before and after the state changes, so the RecyclerView gets exactly one
   * notification that matches the new getItemCount.
   */
  fun setScreenState(screenState: ScreenState) {
    val previousState = this.screenState
    val previousLoadingVisible = isLoadingFooterVisible()
    this.screenState = screenState
    val loadingVisible = isLoadingFooterVisible()

    // The loading row sits after every paged item, so its index is super.getItemCount(). With 30
    // items it is inserted or removed at position 30.
    if (previousLoadingVisible != loadingVisible) {
      if (previousLoadingVisible) {
        notifyItemRemoved(super.getItemCount())
      } else {
        notifyItemInserted(super.getItemCount())
      }
    } else if (loadingVisible && previousState != screenState) {
      // itemCount already includes the loading row here, so itemCount - 1 is that row's position.
      notifyItemChanged(itemCount - 1)
    }
  }

  override fun getItemCount(): Int {
    // The paged list's own count plus at most one virtual loading row.
    return super.getItemCount() + if (isLoadingFooterVisible()) 1 else 0
  }

  override fun getItemViewType(position: Int): Int {
    // Positions past the paged items can only be the loading row, type 4.
    return when {
      position < super.getItemCount() -> {
        val item = getItem(position)
        when {
          // The order decides the type. A listing with new-home units is 5 even if it also has PRS
          // units, and a listing with neither is 1.
          item is DaftSearchAd && item.newHome?.newHomeUnits?.isNotEmpty() == true -> 5
          item is DaftSearchAd && item.prs?.prsUnits?.isNotEmpty() == true -> 7
          // Every item not matched by an earlier case is cast to Banner, so any other item type
          // throws ClassCastException.
          item is LeadGenerationState -> 8
          item is DaftSearchAd -> 1
          item is SearchComponent -> 6
          (item as Banner).useNativeAd -> 3
          else -> 2
        }
      }
      else -> 4
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    // Read before binding because highlightedPosition is cleared at the end of this method.
    val isNewlyInserted = position == highlightedPosition

    // The flag is flipped before binding so the holder shows the new saved state. A null savedAd
    // counts as false and becomes true.
    if (savedAdToggled && savedAdPosition == position && getItem(position) is DaftSearchAd) {
      (getItem(position) as DaftSearchAd).savedAd = !((getItem(position) as DaftSearchAd).savedAd ?: false)
      savedAdToggled = false
      savedAdPosition = -1
    }

    // The type is computed again from the position instead of taken from the holder, so an item
    // change between bind passes can route to another branch.
    when(getItemViewType(position)) {
      1, 5, 7 -> {
        val viewHolder = holder as SearchResultsAdViewHolder
        viewHolder.bind(getItem(position) as DaftSearchAd)
      }
      // The is-checks on holders skip binding quietly when a recycled holder does not match the
      // type.
      2 -> if (holder is PublisherAdViewHolder) {
        val item = getItem(position) as Banner
        holder.banner = item
        when (item.loadingState) {
          // A failed banner pauses its ad view and collapses the row to 0x0 layout params, so it
          // takes no space in the list.
          DfpLoadingState.FAILED_TO_LOAD -> {
            item.adView?.apply {
              pause()
              isVisible = false
            }
            holder.itemView.setVisible(false)
            holder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
            holder.itemView.findViewById<TextView>(R.id.advertisement_text_view).isVisible = false
            holder.itemView.findViewById<FrameLayout>(R.id.dfp_ad_container).isVisible = false
          }
          else -> {
            item.adView?.let { adView ->
              adView.isVisible = true

              // A recycled row collapsed by an earlier failure gets full-width, wrap-content
              // params again.
              if (holder.itemView.visibility == View.GONE) {
                holder.itemView.setVisible(true)
                holder.itemView.layoutParams = RecyclerView.LayoutParams(
                  RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
              }

              holder.itemView.findViewById<RelativeLayout>(R.id.sp_search_ad_view).isVisible = true
              val adLayout = holder.itemView.findViewById<RelativeLayout>(R.id.sp_search_ad_view)
              // Provide extra space before the MPU
              (adLayout.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                holder.itemView.resources.getDimensionPixelOffset(R.dimen.sp_search_results_mpu_margin_top),
                holder.itemView.resources.getDimensionPixelOffset(R.dimen.sp_search_results_mpu_margin_start_end),
                holder.itemView.resources.getDimensionPixelOffset(R.dimen.sp_search_results_mpu_margin_start_end),
                holder.itemView.resources.getDimensionPixelOffset(R.dimen.sp_search_results_mpu_margin_bottom)
              )
              adLayout.requestLayout()

              holder.itemView.findViewById<TextView>(R.id.advertisement_text_view).isVisible = true
              holder.itemView.findViewById<FrameLayout>(R.id.dfp_ad_container).run {
                isVisible = true
                // A view can have only one parent, and addView throws IllegalStateException
                // otherwise, so the ad view is detached from any container still holding it.
                if (adView.parent != null) (adView.parent as ViewGroup).removeView(adView)
                // A recycled container may still hold another banner's ad view, so it is emptied
                // before this banner's view is added.
                removeAllViews()
                addView(adView)
              }
            }
          }
        }
        // Registered for every bound banner, failed ones included.
        publisherAdViews[item.adView] = ""
      }
      3 -> if (holder is NativePublisherAdViewHolder) {
        val item = getItem(position) as Banner
        holder.banner = item
        when (item.loadingState) {
          // With a null inlineAd nothing in the row is bound.
          DfpLoadingState.RETRIEVED -> item.inlineAd?.run {
            if (holder.itemView.visibility == View.GONE) {
              holder.itemView.setVisible(true)
              holder.itemView.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            }

            // Passes this inline ad to onInlineAdClicked on tap.
            holder.itemView.setOnClickListener { holder.clickListener(this) }

            holder.apply {
              title?.let { titleText.text = it }
              body?.let { descriptionText.text = it }
              advertTitleText?.let { headerText.text = it }
              headerColor?.let {
                // Color.parseColor throws IllegalArgumentException for strings it cannot read. The
                // error is recorded and the header keeps its current background, and an empty
                // string is skipped.
                try {
                  if (it.isNotEmpty()) {
                    header.setBackgroundColor(Color.parseColor(it))
                  }
                } catch (e: IllegalArgumentException) {
                  CrashlyticsUtil.recordException(e)
                }
              }
              advertImageUri?.let { bgUrl -> glide.loadUrl(bgUrl, background) }

              // The agent logo is used first, then imageUri. When both are null or empty the
              // thumbnail is hidden instead of showing the placeholder.
              val agentLogoUrl = agentLogoUri ?: imageUri
              if (agentLogoUrl.isNullOrEmpty()) {
                thumbnail.isVisible = false
              } else {
                glide.load(buildGlideUrl(agentLogoUrl))
                  .placeholder(R.drawable.search_results_loading_gradient)
                  .error(R.drawable.search_results_loading_gradient)
                  .fallback(R.drawable.search_results_loading_gradient)
                  .into(thumbnail)
                thumbnail.isVisible = true
              }

              agentPhone?.let { detailText.text = it }
            }

            // The flag is read from remote config on each bind, so a changed value takes effect on
            // the next bind.
            val useOpenMeasurements = RemoteConfigHelper().remoteConfig.getBoolean("use_open_measurements_for_ads")
            if (useOpenMeasurements) {
              getCachedAd()?.displayOpenMeasurement?.run {
                setView(holder.itemView)
                start()
              }
            }
          }
          // Same collapse as for failed banners. Other loading states leave the holder's current
          // contents as they are.
          DfpLoadingState.FAILED_TO_LOAD -> {
            holder.itemView.setVisible(false)
            holder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
          }
          else -> {}
        }
        // The native ad is tracked whether it loaded or failed, as long as the flag is on.
        val useOpenMeasurements = RemoteConfigHelper().remoteConfig.getBoolean("use_open_measurements_for_ads")
        if (useOpenMeasurements) {
          nativeAdViews[item.inlineAd] = ""
        }
      }
      6 -> if (holder is ExpandSearchComponent) {

        // Listeners are set again on every bind. The five buttons get indices 0 to 4 in ascending
        // radius order.
        holder.itemView.findViewById<Button>(R.id.one_km_btn).setOnClickListener(SearchRadiusClickListener(holder, 0))
        holder.itemView.findViewById<Button>(R.id.three_km_btn).setOnClickListener(SearchRadiusClickListener(holder, 1))
        holder.itemView.findViewById<Button>(R.id.five_km_btn).setOnClickListener(SearchRadiusClickListener(holder, 2))
        holder.itemView.findViewById<Button>(R.id.ten_km_btn).setOnClickListener(SearchRadiusClickListener(holder, 3))
        holder.itemView.findViewById<Button>(R.id.twenty_km_btn).setOnClickListener(SearchRadiusClickListener(holder, 4))

        // Each radius hides the buttons for radii up to and including the current one and gives
        // the next larger button the first-button style. For example, THREE_KM hides the 1 km and
        // 3 km buttons and styles 5 km first.
        when ((getItem(position) as SearchComponent).spRadius) {
          // At zero radius every button stays on screen: 1 km is made visible and the larger ones
          // are reset, without any first-button style.
          SPRadius.ZERO -> {
            holder.itemView.findViewById<Button>(R.id.one_km_btn).setVisible(true)
            // Find and reset the view backgrounds
            ExpandSearchComponent.resetButtonStyle(holder.itemView.findViewById(R.id.three_km_btn))
            ExpandSearchComponent.resetButtonStyle(holder.itemView.findViewById(R.id.five_km_btn))
            ExpandSearchComponent.resetButtonStyle(holder.itemView.findViewById(R.id.ten_km_btn))
            ExpandSearchComponent.resetButtonStyle(holder.itemView.findViewById(R.id.twenty_km_btn))
          }
          SPRadius.ONE_KM -> {
            holder.itemView.findViewById<Button>(R.id.one_km_btn).setVisible(false)
            // Find and reset the view backgrounds
            ExpandSearchComponent.resetButtonStyle(holder.itemView.findViewById(R.id.five_km_btn))
            ExpandSearchComponent.resetButtonStyle(holder.itemView.findViewById(R.id.ten_km_btn))
            ExpandSearchComponent.resetButtonStyle(holder.itemView.findViewById(R.id.twenty_km_btn))
            holder.itemView.findViewById<Button>(R.id.three_km_btn).apply {
              setVisible(true)
              ExpandSearchComponent.applyFirstButtonStyle(this)
            }
          }
          SPRadius.THREE_KM -> {
            holder.itemView.findViewById<Button>(R.id.one_km_btn).setVisible(false)
            holder.itemView.findViewById<Button>(R.id.three_km_btn).setVisible(false)
            // Find and reset the view backgrounds
            ExpandSearchComponent.resetButtonStyle(holder.itemView.findViewById(R.id.ten_km_btn))
            ExpandSearchComponent.resetButtonStyle(holder.itemView.findViewById(R.id.twenty_km_btn))
            holder.itemView.findViewById<Button>(R.id.five_km_btn).apply {
              setVisible(true)
              ExpandSearchComponent.applyFirstButtonStyle(this)
            }
          }
          SPRadius.FIVE_KM -> {
            holder.itemView.findViewById<Button>(R.id.one_km_btn).setVisible(false)
            holder.itemView.findViewById<Button>(R.id.three_km_btn).setVisible(false)
            holder.itemView.findViewById<Button>(R.id.five_km_btn).setVisible(false)
            // Find and reset the view backgrounds
            ExpandSearchComponent.resetButtonStyle(holder.itemView.findViewById(R.id.twenty_km_btn))
            holder.itemView.findViewById<Button>(R.id.ten_km_btn).apply {
              setVisible(true)
              ExpandSearchComponent.applyFirstButtonStyle(this)
            }
          }
          // Only the 20 km option is left, so nothing needs resetting.
          SPRadius.TEN_KM -> {
            holder.itemView.findViewById<Button>(R.id.one_km_btn).setVisible(false)
            holder.itemView.findViewById<Button>(R.id.three_km_btn).setVisible(false)
            holder.itemView.findViewById<Button>(R.id.five_km_btn).setVisible(false)
            holder.itemView.findViewById<Button>(R.id.ten_km_btn).setVisible(false)
            ExpandSearchComponent.applyFirstButtonStyle(holder.itemView.findViewById(R.id.twenty_km_btn))
          }
          else -> {
            CrashlyticsUtil.log(Log.INFO,
                "ExpandSearchComponent",
                "Unknown radius. Hiding Expand Search Component. This shouldn't be happening")
            holder.itemView.setVisible(false)
          }
        }
      }
      8 -> if (holder is PremierPartnerPromoModalViewHolder) {
        holder.bind(getItem(position) as LeadGenerationState)
      }
      else -> {
        val viewHolder = holder as LoadingViewHolder
        viewHolder.itemView.visibility = if (screenState == ScreenState.Loading) {
          View.VISIBLE
        } else {
          View.GONE
        }
      }
    }

    // Cleared only after the highlighted position has been bound once.
    if (isNewlyInserted) {
      highlightedPosition = -1
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

    // Replaced with each new parent's context. The promo holder below also receives it.
    context = parent.context
    val res = context.resources
    res.getBoolean(R.bool.isTablet)
    return when(viewType) {
      // All three listing types share one layout and holder, and their taps go to the two handlers
      // below.
      1, 5, 7 ->
        SearchResultsAdViewHolder(
            view = LayoutInflater.from(parent.context).inflate(R.layout.search_results_item, parent, false),
            adSaveToggledCallback = ::handleSaveAdClicked,
            onClickAd = ::viewAdWithSavedStateTracking
        )
      2 -> PublisherAdViewHolder(
        LayoutInflater.from(parent.context)
          .inflate(R.layout.sp_search_publisher_ad_view, parent, false)
      )
      3 -> NativePublisherAdViewHolder(
        itemView = LayoutInflater.from(parent.context)
          .inflate(R.layout.search_results_native_ad, parent, false),
        clickListener = ::onInlineAdClicked,
        glide = requestManager
      )
      6 -> ExpandSearchComponent(
          LayoutInflater.from (parent.context).inflate(R.layout.sp_search_radius_component_layout, parent, false),
          ::handleExtendSearchByRadius
      )
      // Receives activity as it is now, which may be null.
      8 -> PremierPartnerPromoModalViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.sp_premier_partner_promo_view, parent, false), context, activity)

      // Loading footer and any other view type
      else -> LoadingViewHolder.create(parent)
    }
  }

  /**
   * The saved state at that position is recorded before the details screen opens. The ad id is
   * always sent, and the type identifier is sent only when a type is present.
   */
  private fun viewAdWithSavedStateTracking(id: Int, type: AdType?, position: Int, savedState: Boolean) {
    activity?.run {

      presenter.adListInteractor.trackAdSavedState(position, savedState)

      // The cast throws ClassCastException if the presenter's view is not a SearchResultsActivity.
      val resultsActivity = presenter.view as SearchResultsActivity
      resultsActivity.startActivity(Intent(resultsActivity, SPPropertyDetailsActivity::class.java).apply { putExtra("INTENT_EXTRA_AD_ID", id); type?.let { putExtra("INTENT_EXTRA_AD_TYPE", it.getAdTypeIdentifier()) } })

      // From API 34 a helper applies the transition. Older versions use overridePendingTransition
      // with slide-left animations.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        ActivityTransitionHelper.applyTransition(resultsActivity)
      } else {
        resultsActivity.overridePendingTransition(R.anim.switch_activity_left_in, R.anim.switch_activity_left_out)
      }
    }
  }

  /**
   * The click goes to the cached ad only when an activity is attached and the ad has a title,
   * which is passed to performClick.
   */
  private fun onInlineAdClicked(inlineAd: InlineAd) {
    if (activity != null) {
      inlineAd.title?.let { title ->
        inlineAd.getCachedAd()?.performClick(title)
      }
    }
  }

  /**
   * Sets the new radius on the search manager, rebuilds the paged list, and expands the app bar so
   * the top of the new results is shown.
   */
  private fun handleExtendSearchByRadius(radius: SPRadius) {
    activity?.run {
      presenter.searchManager.radius = radius
      presenter.initPagedList()
      (presenter.view as SearchResultsActivity).binding.appBarLayout.setExpanded(true, true)
    }
  }

  private fun handleSaveAdClicked(id: Int, position: Int, saved: Boolean) {
    // Set even while no activity is attached, so the next bind of that position clears it.
    highlightedPosition = position
    activity?.let { resultsActivity ->
      val viewModel = resultsActivity.viewModel
      // saved is the state before the tap. false logs a create-saved event and true logs a
      // delete-saved event.
      val eventType = if (!saved) {
        LogAdFeaturesEventsUseCase.LogAdFeaturesEventType.LogCreateAdSavedClick
      } else {
        LogAdFeaturesEventsUseCase.LogAdFeaturesEventType.LogDeleteAdSavedClick
      }
      val params = viewModel.adEventParamsMapper.map(AdEventParamsMapper.AdEventType.AdEventListing, false, id)
      viewModel.logAdFeaturesEventsUseCase.logEvent(params, eventType)
      // The presenter toggles the save after the analytics event has been logged.
      resultsActivity.presenter.toggleSaveAd(id, position, saved)
    }
  }
}

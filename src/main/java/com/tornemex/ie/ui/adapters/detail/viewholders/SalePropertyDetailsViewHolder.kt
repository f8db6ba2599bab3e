/*
 * Binds the sale property detail card on top of the shared buy-side binding, then adds a buying
 * budget card and the advantage component. Which budget layout is filled depends on whether the
 * login manager reports the singleton as ready. setBuyingBudgetView then picks one
 * PDPBuyingBudgetStructure from that readiness, the segment strings and developmentKey. It writes
 * the card's strings and icon into the layout and stores its URL resource id in a reference held
 * by the click listener. The segments list given at construction feeds both the budget card and
 * the advantage component.
 */
package com.tornemex.ie.ui.adapters.detail.viewholders

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.listeners.DispatchingClickListener
import com.tornemex.ie.R
import com.tornemex.ie.network.models.ad.daft.DaftAd
import com.tornemex.ie.network.models.auth.userinfo.UserSegments
import com.tornemex.ie.ui.adapters.detail.SPPropertyDetailsClickHandler
import com.tornemex.ie.ui.adapters.detail.data.PDPBuyingBudgetStructure
import com.tornemex.ie.ui.login.DaftLoginManagerImpl
import com.tornemex.ie.ui.login.interfaces.DaftLoginManager
import ie.bravaza.kotlinextensions.setVisible
import kotlin.jvm.internal.Ref

class SalePropertyDetailsViewHolder(
    view: View,
    daftAd: DaftAd,
    position: Int,
    listener: SPPropertyDetailsClickHandler,
    context: Context,
    viewAllFeatures: Boolean,
    dfpTargetingValues: Map<String, String>,
    canonicalUrl: String,
    anchorTextForMoreDetails: String?,
    private val daftLoginManager: DaftLoginManager,
    private val segments: ArrayList<String>?
) : SPBaseBuyViewHolder(
    view,
    daftAd,
    position,
    listener,
    context,
    viewAllFeatures,
    dfpTargetingValues,
    canonicalUrl,
    anchorTextForMoreDetails
) {

    /**
     * MPU ads are off only when the ad has a newHome and its featuredLevel is exactly "FEATURED".
     * A featured ad without newHome, or any other level, keeps them on.
     */
    override fun isMpuAdEnabled(): Boolean =
        daftAd.newHome == null || daftAd.featuredLevel != "FEATURED"

    override fun bind() {
        // The base binding runs first, and the sale-specific sections are then filled in this
        // fixed order.
        super.bind()
        setFacilitiesTitle()
        populateBer()
        setFeaturesTitle()
        populateOpenViewings()
        bindBrochure()
        bindParentDevelopmentSection()
        bindLocationAndAbout()
        bindDevelopmentNote()
        bindSitePlan()
        bindFloorPlan()
        // The cast requires daftLoginManager to be a DaftLoginManagerImpl; any other
        // implementation throws ClassCastException here. Only one of the two budget layouts is
        // configured per bind, and the other is left as it was.
        if ((daftLoginManager as DaftLoginManagerImpl).isDaftSingletonReady()) {
            // In the logged-in layout the divider goes below the card instead of above it; the
            // logged-out branch does the reverse.
            itemView.findViewById<LinearLayout>(R.id.pdp_mortgage_calc_logged_in_layout).apply {
                findViewById<View>(R.id.buying_budget_top_divider).visibility = View.GONE
                findViewById<View>(R.id.buying_budget_bottom_divider).visibility = View.VISIBLE
                setBuyingBudgetView(this, segments)
            }
        } else {
            itemView.findViewById<LinearLayout>(R.id.pdp_mortgage_calc_logged_out_layout).apply {
                findViewById<View>(R.id.buying_budget_top_divider).visibility = View.VISIBLE
                findViewById<View>(R.id.buying_budget_bottom_divider).visibility = View.GONE
                setBuyingBudgetView(this, segments)
            }
        }
        // The same readiness flag is read here through the interface, without the cast.
        populateAdvantageComponentView(segments, daftLoginManager.isDaftSingletonReady())
    }

    /**
     * Chooses the card in three steps. A null developmentKey skips selection. A not-ready login,
     * or null or empty segments, gives the calculator card with the unknown URL. Otherwise the
     * segments pick the card.
     */
    private fun setBuyingBudgetView(
        layout: LinearLayout,
        segments: ArrayList<String>?,
    ) {
        with(layout) {
            val icon = findViewById<ImageView>(R.id.buying_budget_icon)
            val lineOne = findViewById<TextView>(R.id.buying_budget_line_one)
            val lineTwo = findViewById<TextView>(R.id.buying_budget_line_two)
            val action = findViewById<TextView>(R.id.buying_budget_action)
            val urlIndex = Ref.ObjectRef<Int?>()
            // With a null developmentKey nothing here runs. The layout is left as it was, urlIndex
            // stays null.
            developmentKey?.let { developmentKey ->
                var pdpBuyingBudgetStructure: PDPBuyingBudgetStructure? = null
                // Readiness is checked again here, so the logged-out layout always gets this
                // default calculator card when developmentKey is present. Segments are only read
                // on the logged-in path.
                if (!(daftLoginManager as DaftLoginManagerImpl).isDaftSingletonReady() || segments.isNullOrEmpty()) {
                    pdpBuyingBudgetStructure = PDPBuyingBudgetStructure(
                        titleIndex = R.string.can_you_buy_this_property,
                        iconRes = R.drawable.ic_bb_house_calc,
                        bodyIndex = R.string.user_our_calculator,
                        maxValueIndex = R.string.calculate_budget,
                        minValueIndex = R.string.daft_mortgages_pdp_bb_url_unknown
                    )
                } else {
                    // The last segment in the list decides which card is shown
                    segments.forEach {
                        // Each iteration overwrites the previous choice. For [MORTGAGE_SAVING,
                        // MORTGAGE_BB] the final value is null and no card is shown. For
                        // [MORTGAGE_BB, MORTGAGE_SAVING] the savings card is shown.
                        pdpBuyingBudgetStructure = when (it) {
                            // The two no-lead qualify segments produce identical approval cards
                            // with the callback URL.
                            UserSegments.MORTGAGE_V2_QUALIFY_ABLE_AND_SOON_NO_LEAD.segment -> {
                                PDPBuyingBudgetStructure(
                                    titleIndex = R.string.get_mortgage_approval,
                                    iconRes = R.drawable.ic_bb_phone,
                                    bodyIndex = R.string.access_multiple_lenders,
                                    maxValueIndex = R.string.get_started,
                                    minValueIndex = R.string.daft_mortgages_pdp_bb_url_callback_all
                                )
                            }
                            UserSegments.MORTGAGE_V2_QUALIFY_ABLE_AND_LATER_NO_LEAD.segment -> {
                                PDPBuyingBudgetStructure(
                                    titleIndex = R.string.get_mortgage_approval,
                                    iconRes = R.drawable.ic_bb_phone,
                                    bodyIndex = R.string.access_multiple_lenders,
                                    maxValueIndex = R.string.get_started,
                                    minValueIndex = R.string.daft_mortgages_pdp_bb_url_callback_all
                                )
                            }
                            UserSegments.MORTGAGE_SAVING.segment -> {
                                PDPBuyingBudgetStructure(
                                    titleIndex = R.string.can_you_buy_this_property,
                                    iconRes = R.drawable.ic_bb_house_coins,
                                    bodyIndex = R.string.mortgage_rules_change,
                                    maxValueIndex = R.string.update_my_budget,
                                    minValueIndex = R.string.daft_mortgages_pdp_bb_url_edit_all
                                )
                            }
                            UserSegments.MORTGAGE_DO_NOT_QUALIFY.segment -> {
                                PDPBuyingBudgetStructure(
                                    titleIndex = R.string.can_you_buy_this_property,
                                    iconRes = R.drawable.ic_bb_house_coins,
                                    bodyIndex = R.string.your_savings_situation,
                                    maxValueIndex = R.string.update_my_budget,
                                    minValueIndex = R.string.daft_mortgages_pdp_bb_url_edit_all
                                )
                            }
                            UserSegments.MORTGAGE_V1_QUALIFY.segment -> {
                                // Only MORTGAGE_V1_QUALIFY looks at developmentKey. The two
                                // recalculate keys get the generic title with the outside/close
                                // URL; any other key gets the still-within-budget title and URL.
                                when (developmentKey) {
                                    "outside-recalculate", "close-recalculate" -> {
                                        PDPBuyingBudgetStructure(
                                            titleIndex = R.string.can_you_buy_this_property,
                                            iconRes = R.drawable.ic_bb_house_coins,
                                            bodyIndex = R.string.your_savings_situation,
                                            maxValueIndex = R.string.update_my_budget,
                                            minValueIndex = R.string.daft_mortgages_pdp_bb_url_edit_outside_close
                                        )
                                    }
                                    else -> {
                                        PDPBuyingBudgetStructure(
                                            titleIndex = R.string.still_within_budget,
                                            iconRes = R.drawable.ic_bb_house_coins,
                                            bodyIndex = R.string.your_savings_situation,
                                            maxValueIndex = R.string.update_my_budget,
                                            minValueIndex = R.string.daft_mortgages_pdp_bb_url_edit_within
                                        )
                                    }
                                }
                            }
                            // MORTGAGE_BB gives no card, so when it is the last segment the method
                            // returns before any view is changed.
                            UserSegments.MORTGAGE_BB.segment -> null
                            else -> {
                                PDPBuyingBudgetStructure(
                                    titleIndex = R.string.can_you_buy_this_property,
                                    iconRes = R.drawable.ic_bb_house_calc,
                                    bodyIndex = R.string.user_our_calculator,
                                    maxValueIndex = R.string.calculate_budget,
                                    minValueIndex = R.string.daft_mortgages_pdp_bb_url_all
                                )
                            }
                        }
                    }
                }

                // The return exits setBuyingBudgetView entirely, not just the let block, so no
                // click listener is attached to the layout in this case.
                if (pdpBuyingBudgetStructure == null) {
                    // No buying budget card for this user, leave the layout untouched
                    return
                } else {
                    // The ?.let gives a non-null structure for the field reads below.
                    pdpBuyingBudgetStructure?.let {
                        // The layout is made visible only once a card has been chosen.
                        this.setVisible(true)
                        val holderContext = this@SalePropertyDetailsViewHolder.context
                        lineOne.text = holderContext.getString(it.titleIndex)
                        // None of the constructor calls here pass titleColorRes, so every card
                        // uses the structure's own value for it.
                        lineOne.setTextColor(ContextCompat.getColor(holderContext, it.titleColorRes))
                        // minValueIndex holds the URL string resource id, and this is the value
                        // the click listener later receives.
                        urlIndex.element = it.minValueIndex
                        // The icon and the action text are overwritten only when the structure
                        // supplies them; otherwise those views keep their earlier content.
                        it.iconRes?.let { iconRes -> icon.setImageResource(iconRes) }
                        lineTwo.text = holderContext.getString(it.bodyIndex)
                        it.maxValueIndex?.let { maxValue -> action.text = holderContext.getString(maxValue) }
                    }
                }
            }
            // The listener reads urlIndex when clicked, so it sees the value set above.
            setOnClickListener(DispatchingClickListener(4, this@SalePropertyDetailsViewHolder, urlIndex))
        }
    }
}

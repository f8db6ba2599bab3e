/*
 * Shows a premier partner promo card in a list by hosting a Compose lead-generation card inside a
 * ComposeView. bind replaces the ComposeView's content with renderComponent for the given state.
 * renderComponent wraps the card in the app theme and passes it two PremierPartnerPromoAction
 * handlers, built from this holder with the indexes 0 and 1.
 */
package com.tornemex.ie.ui.adapters.viewholders

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.ui.clicks2.PremierPartnerPromoAction
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.tornemex.ie.R
import com.tornemex.ie.core.designsystem.compose.theme.DaftTheme
import com.tornemex.ie.ui.search.results.SearchResultsActivity
import ie.lanveza.compose.components.ui.components.cards.ImageOnTopLeadGeneration
import ie.lanveza.compose.components.ui.state.leadgeneration.LeadGenerationState

class PremierPartnerPromoModalViewHolder(
    view: View,
    val context: Context,
    val activity: SearchResultsActivity?,
) : RecyclerView.ViewHolder(view) {
    companion object {
        const val viewType = 0
    }

    val promoView = view.findViewById<ConstraintLayout>(R.id.search_result_premier_partner_modal)
    /**
     * Because of the safe call, this is null when the promo container is missing, and bind then
     * does nothing.
     */
    val composeView = promoView?.findViewById<ComposeView>(R.id.premier_partner_ad_for_selling)

    @Composable
    fun renderComponent(state: LeadGenerationState) {
        DaftTheme {
            // The first action opens the learn-more page, and the cancel action dismisses the promo.
            ImageOnTopLeadGeneration(
                Modifier,
                state,
                false,
                PremierPartnerPromoAction(this, 0),
                PremierPartnerPromoAction(this, 1),
            )
        }
    }

    /**
     * Each call sets new content, so a recycled holder shows the most recent state.
     */
    fun bind(state: LeadGenerationState) {
        // compose ui
        composeView?.setContent {
            renderComponent(state)
        }
    }
}

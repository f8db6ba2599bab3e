/*
 * Draws an offers panel: a rounded, thinly bordered column holding the summary and, when any
 * exist, the offers. OffersView borders the caller's modifier and lists offers with
 * OffersLazyList. OffersViewWithOptionalLink borders only an inner column that uses OffersColumn,
 * and adds an optional see-all row beneath it. Callbacks pass unchanged to OffersSummaryView.
 */
package ie.lanveza.compose.components.ui.components.offers

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.tornemex.ie.R
import ie.lanveza.compose.components.ui.state.offers.OffersState
import ie.lanveza.compose.components.ui.state.offers.SeeAllLinkState
import ie.lanveza.compose.components.ui.theme.currentColors
import ie.lanveza.compose.components.ui.theme.currentDimensions
import ie.lanveza.compose.components.ui.theme.currentFont
import ie.lanveza.compose.components.ui.theme.shapes

/**
 * The border is chained after the caller's modifier, so padding set by the caller ends up outside
 * the border.
 */
@Composable
fun OffersView(
    modifier: Modifier,
    state: OffersState,
    infoIconAction: () -> Unit,
    buttonAction: () -> Unit,
    learnMoreAction: () -> Unit
) = Column(
    modifier = modifier.border(BorderStroke(currentDimensions().borderStroke, currentColors().secondary.light), shapes.small),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    OffersSummaryView(state, infoIconAction, buttonAction, learnMoreAction)
    // A null or empty offersList leaves only the summary; no list is composed.
    state.offersList?.let { if (it.isNotEmpty()) OffersLazyList(it) }
}

@Composable
fun OffersViewWithOptionalLink(
    modifier: Modifier,
    state: OffersState,
    infoIconAction: () -> Unit,
    buttonAction: () -> Unit,
    learnMoreAction: () -> Unit,
    seeAllModifier: Modifier = Modifier,
    seeAllState: SeeAllLinkState? = null
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    Column(
        modifier = Modifier
            .border(BorderStroke(currentDimensions().borderStroke, currentColors().secondary.light), shapes.small),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OffersSummaryView(state, infoIconAction, buttonAction, learnMoreAction)
        // Same null-or-empty rule, but offers go to OffersColumn instead of the lazy list.
        state.offersList?.let { if (it.isNotEmpty()) OffersColumn(it) }
    }
    // Sits outside the bordered column, so the link appears below the box; a null seeAllState
    // draws nothing.
    SeeAllLink(seeAllModifier, seeAllState)
}

@Composable
fun SeeAllLink(
    modifier: Modifier,
    state: SeeAllLinkState?
) {
    // Null state composes nothing, so callers may pass the default null.
    state?.let {
        // The click lambda is remembered keyed on the state, so it is rebuilt only when a
        // different state arrives.
        Row(
            modifier = modifier
                .padding(horizontal = currentDimensions().S8)
                .clickable(
                    onClick = remember(it) {
                        { it.action() }
                    }
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = it.title,
                style = currentFont().title.smallLight
            )

            // A filling weighted spacer takes the leftover width, keeping the title at the start
            // and the arrow at the end.
            Spacer(Modifier.weight(1f, true))

            Image(
                painter = painterResource(R.drawable.ic_icon_right),
                contentDescription = stringResource(R.string.see_all_offers_content_description),
            )
        }
    }
}

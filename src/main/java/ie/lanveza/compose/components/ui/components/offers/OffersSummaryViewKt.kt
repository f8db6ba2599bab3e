/*
 * Builds the offers summary card from an OffersState: a title with its icon, a description with a
 * clickable info icon, optional extra text, a button that depends on the state, and a clickable
 * learn-more line. The three callbacks go straight to click modifiers or to the button, and no
 * state is held here. Open and Private states get OffersActionButton. PendingBidderApproval gets a
 * button whose click does nothing. Any other state shows no button.
 */
package ie.lanveza.compose.components.ui.components.offers

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.tornemex.ie.R
import ie.lanveza.compose.components.ui.components.common.SecondaryButton
import ie.lanveza.compose.components.ui.state.offers.OffersState
import ie.lanveza.compose.components.ui.theme.currentColors
import ie.lanveza.compose.components.ui.theme.currentDimensions
import ie.lanveza.compose.components.ui.theme.currentFont

@Composable
fun OffersSummaryView(
  offersState: OffersState,
  infoIconAction: () -> Unit,
  offerActionButtonClickHandler: () -> Unit,
  learnMoreAction: () -> Unit
) {
  Column(
    Modifier
      .padding(currentDimensions().M16)
      .fillMaxWidth()
  ) {
    Row {
      Image(
        painterResource(offersState.titleIcon),
        contentDescription = stringResource(R.string.offers_icon_content_description)
      )
      Text(
        offersState.title,
        modifier = Modifier.padding(start = currentDimensions().S8),
        style = currentFont().title.mediumStrong
      )
    }
    Row(modifier = Modifier.padding(top = currentDimensions().S8)) {
      // The description is capped at 70% of the row width. For example, a 300dp row gives 210dp,
      // and the spacer fills the rest up to the info icon.
      Text(
        offersState.description,
        modifier = Modifier.fillMaxWidth(0.7f),
        style = currentFont().body.largeLight
      )
      Spacer(Modifier.weight(1f))
      Image(
        painterResource(offersState.infoIcon),
        contentDescription = "Offers information icon",
        modifier = Modifier.clickable { infoIconAction() }
      )
    }
    // The extra-text row appears only when additionalText is non-null. Inside run, this@run is
    // that String.
    offersState.additionalText?.run {
      Row(modifier = Modifier.padding(top = currentDimensions().S8)) {
        Text(
          this@run,
          modifier = Modifier.fillMaxWidth(),
          style = currentFont().body.largeLight
        )
      }
    }
    // Only these three subtypes get a button, and the checks are made in this order.
    if (offersState is OffersState.Open || offersState is OffersState.Private) {
      OffersActionButton(offersState, offerActionButtonClickHandler)
    } else if (offersState is OffersState.PendingBidderApproval) {
      PendingBidderApprovalButton(offersState)
    }
    // The padding comes before clickable, so the top gap is outside the tappable area.
    Text(
      offersState.learnMore,
      modifier = Modifier
        .fillMaxWidth()
        .padding(top = currentDimensions().M16)
        .clickable { learnMoreAction() },
      color = currentColors().primary.base,
      style = currentFont().body.largeMedium
    )
  }
}

@Composable
fun OffersActionButton(
  offersState: OffersState,
  offerActionButtonClickHandler: () -> Unit
) {
  // The type is checked again here, so any OffersState can be passed in safely. Other states
  // render nothing, and so does a null buttonName.
  if (offersState is OffersState.Open || offersState is OffersState.Private) {
    val buttonName = offersState.buttonName
    if (buttonName != null) {
      SecondaryButton(
        buttonName,
        { offerActionButtonClickHandler() },
        modifier = Modifier
          .fillMaxWidth()
          .padding(top = currentDimensions().S8)
      )
    }
  }
}

@Composable
fun PendingBidderApprovalButton(
  pendingBidderApproval: OffersState.PendingBidderApproval
) {
  // The click lambda is empty, so pressing this button runs no handler from here. The value true
  // is passed as SecondaryButton's third positional argument.
  SecondaryButton(
    pendingBidderApproval.buttonName,
    {},
    true,
    modifier = Modifier
      .fillMaxWidth()
      .padding(top = currentDimensions().S8)
  )
}

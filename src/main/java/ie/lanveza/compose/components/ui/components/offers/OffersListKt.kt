/*
 * Shows a list of offers as full-width white rows. Each row has the bidder and price on one line,
 * and the date plus an optional badge on a second line. Both containers share OffersListItem and
 * draw a light secondary-colour divider above every item. OffersLazyList composes only the rows
 * that are on screen. OffersColumn composes every row at once and does not scroll on its own.
 */
package ie.lanveza.compose.components.ui.components.offers

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import ie.lanveza.compose.components.ui.state.offers.OffersListItemState
import ie.lanveza.compose.components.ui.theme.currentColors
import ie.lanveza.compose.components.ui.theme.currentDimensions
import ie.lanveza.compose.components.ui.theme.currentFont

@Composable
fun OffersLazyList(
  list: List<OffersListItemState>
) {
  LazyColumn(Modifier) {
    // The divider comes before each item, including the first. So three offers give three dividers
    // and none after the last row.
    items(list) { state ->
      Divider(
        color = currentColors().secondary.light
      )
      OffersListItem(state)
    }
  }
}

@Composable
fun OffersColumn(
  list: List<OffersListItemState>
) {
  Column {
    list.forEach { state ->
      Divider(
        color = currentColors().secondary.light
      )
      OffersListItem(state)
    }
  }
}

@Composable
fun OffersListItem(
  state: OffersListItemState
) {
  // The background is set before the padding, so the white fill covers the padded area as well as
  // the text.
  Column(
    Modifier
      .fillMaxWidth()
      .background(Color.White, RectangleShape)
      .padding(currentDimensions().M16)
  ) {
    Row {
      Text(
        state.bidderName,
        style = currentFont().title.smallMedium
      )
      // The weighted spacer takes all the leftover width, which pushes the price to the right edge
      // of the row.
      Spacer(Modifier.weight(1f))
      Text(
        state.price,
        style = currentFont().title.smallMedium
      )
    }
    Row(Modifier.padding(top = currentDimensions().S8)) {
      Text(
        state.date,
        style = currentFont().title.smallLight
      )
      Spacer(Modifier.weight(1f))
      // Badge is only shown for the current user's own offers
      if (state.isFromCurrentUser) {
        val badgeLabel = state.badgeLabel
        // Reading badgeLabel into a local val lets the null check smart-cast it to a non-null
        // String. A current-user offer with no label shows nothing on the right.
        if (badgeLabel != null) {
          Box(
            Modifier.border(
              BorderStroke(currentDimensions().borderStroke, currentColors().secondary.light),
              RoundedCornerShape(currentDimensions().S8)
            )
          ) {
            // The two padding calls together give S8 on every side between the label and the
            // rounded border.
            Text(
              badgeLabel,
              Modifier
                .padding(vertical = currentDimensions().S8)
                .padding(horizontal = currentDimensions().S8),
              color = currentColors().secondary.light,
              style = currentFont().body.smallLight
            )
          }
        }
      }
    }
  }
}

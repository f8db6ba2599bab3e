/*
 * Draws a bordered mortgage summary card: a logo, an explanation line and a tappable action line
 * centred in a padded inner column, followed by a divider in the primary colour. Both lines of
 * text come from MortgageSummaryState, and taps on the action line go to onTextClickedAction. The
 * divider is inset by the same Constants.borderWidth that sets the border stroke.
 */
package ie.lanveza.compose.components.ui.components.mortgage

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tornemex.ie.R
import ie.lanveza.compose.components.ui.state.mortgage.MortgageSummaryState
import ie.lanveza.compose.components.ui.theme.currentColors
import ie.lanveza.compose.components.ui.theme.currentDimensions
import ie.lanveza.compose.components.ui.theme.currentFont
import ie.lanveza.compose.components.ui.util.Constants

@Composable
fun MortgageSummary(
    modifier: Modifier,
    state: MortgageSummaryState,
    onTextClickedAction: () -> Unit
) {
    // The shape comes from the Material theme rather than the current* theme helpers used for
    // colours and sizes, and it is used only for the border outline.
    val shape: CornerBasedShape = MaterialTheme.shapes.medium

    // The bordered container starts from the caller's modifier.
    Column (
        modifier = modifier
            .border(
                width = Constants.borderWidth.dp,
                brush = SolidColor(currentColors().secondary.lighter),
                shape = shape
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Padding is set at the top and sides only; the space below the action line comes from the
        // divider's M24 top padding.
        Column(
            modifier = Modifier
                .padding(
                    top = currentDimensions().M16
                )
                .padding(
                    horizontal = currentDimensions().M16
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.ic_daft_mortgage_logo),
                contentDescription = stringResource(R.string.daft_mortgages_icon_content_description)
            )

            Text(
                text = state.textExplanation,
                modifier = Modifier
                    .padding(
                        top = currentDimensions().S8
                    ),
                style = currentFont().title.smallStrong
            )

            // clickable comes after the padding in the chain, so only the text itself reacts to
            // taps, not the S8 gap above it.
            Text(
                text = state.textWithAction,
                modifier = Modifier
                    .padding(
                        top = currentDimensions().S8
                    )
                    .clickable(
                        onClick = { onTextClickedAction() }
                    ),
                color = currentColors().primary.base,
                style = currentFont().title.smallStrong
            )
        }

        // Insetting the divider by borderWidth at the bottom and both sides keeps it off the
        // border stroke, which is drawn inside the card's bounds.
        HorizontalDivider(
            modifier = Modifier
                .padding(
                    top = currentDimensions().M24
                )
                .padding(
                    bottom = Constants.borderWidth.dp
                )
                .padding(
                    horizontal = Constants.borderWidth.dp
                ),
            thickness = Constants.dividerHeight.dp,
            color = currentColors().primary.base
        )
    }
}

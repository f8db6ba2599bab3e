/*
 * Renders a mortgage comparison card in Jetpack Compose: a branded header, an amount input with a
 * dropdown and a button, then an optional list of lender results. MortgageComparison is the entry
 * point. It reads everything from one MortgageComparisonState and passes the caller's callbacks
 * down to the leaf composables, so user input only flows outward through those lambdas. The screen
 * changes when the caller supplies a new state. The result area depends on the state's result
 * data. The footer subtitle and the compare-lenders button appear only when that data holds a
 * non-empty lender list.
 */
package ie.lanveza.compose.components.ui.components.mortgage

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tornemex.ie.R
import ie.lanveza.compose.components.ui.components.common.PrimaryButton
import ie.lanveza.compose.components.ui.components.common.SecondaryButton
import ie.lanveza.compose.components.ui.components.common.dropdown.Dropdown
import ie.lanveza.compose.components.ui.components.common.textinput.NumberTextInput
import ie.lanveza.compose.components.ui.state.common.DropdownItemPair
import ie.lanveza.compose.components.ui.state.common.DropdownState
import ie.lanveza.compose.components.ui.state.common.TextInputState
import ie.lanveza.compose.components.ui.state.mortgage.HeaderData
import ie.lanveza.compose.components.ui.state.mortgage.LenderData
import ie.lanveza.compose.components.ui.state.mortgage.MortgageComparisonResultData
import ie.lanveza.compose.components.ui.state.mortgage.MortgageComparisonState
import ie.lanveza.compose.components.ui.theme.currentColors
import ie.lanveza.compose.components.ui.theme.currentDimensions
import ie.lanveza.compose.components.ui.theme.currentFont
import ie.lanveza.compose.components.ui.util.Constants

/**
 * Shows the state's footer text under the results. MortgageComparison calls it only when the
 * lender list is non-empty.
 */
@Composable
fun ComparisonSubtitle(state: MortgageComparisonState) {
    Text(
        text = state.footer,
        modifier = Modifier
            .padding(top = currentDimensions().M16)
            .padding(horizontal = currentDimensions().M16),
        style = currentFont().body.smallLight,
    )
}

@Composable
fun MortgageHeader(headerData: HeaderData) {
    // The weights split the row's width after padding 3:2 between title and illustration. For
    // example, 300dp of space gives the title 180dp and the image 120dp.
    Row(
        modifier = Modifier.padding(
            start = currentDimensions().M16,
            end = currentDimensions().S8,
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = headerData.title,
            modifier = Modifier.weight(3f),
            style = currentFont().title.mediumStrong,
        )
        Image(
            painter = painterResource(id = R.drawable.ic_illustration_mortgage),
            contentDescription = "",
            modifier = Modifier.weight(2f),
        )
    }
    // A full-width strip whose height is Constants.cornerRadius in dp. Its end offset of positive
    // infinity makes the horizontal gradient run from the base colour to the dark colour across
    // the whole drawing width.
    Row(
        modifier = Modifier
            .padding(top = currentDimensions().M24)
            .height(Constants.cornerRadius.dp)
            .fillMaxWidth()
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        currentColors().primary.base,
                        currentColors().primary.dark,
                    ),
                    start = Offset(0f, 0f),
                    end = Offset(Float.POSITIVE_INFINITY, 0f),
                )
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_powered_by),
            contentDescription = stringResource(id = R.string.daft_mortgages_icon_content_description),
            modifier = Modifier
                .padding(start = currentDimensions().M16),
        )
        Image(
            painter = painterResource(id = R.drawable.ic_daft_mortgages_white),
            contentDescription = "",
            modifier = Modifier
                .padding(start = currentDimensions().M16),
        )
    }
}

/**
 * Draws the amount field and the dropdown side by side, with the action button below. Each edit or
 * selection is forwarded unchanged to the callbacks, and new values only appear once the caller
 * updates the State objects passed in.
 */
@Composable
fun InputSection(
    amountState: State<TextInputState>,
    dropdownState: State<DropdownState>,
    ctaText: String,
    enabled: Boolean,
    onAmountValueChanged: (String) -> Unit,
    onOptionSelected: (DropdownItemPair) -> Unit,
    ctaAction: () -> Unit,
) {
    Row(
        modifier = Modifier
            .padding(horizontal = currentDimensions().M16)
            .padding(top = currentDimensions().M16),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Both inputs take weight 1f, so they share the row's width equally after the M16 spacer.
        // The euro sign is passed as the last argument.
        NumberTextInput(
            amountState.value,
            Modifier.weight(1f),
            onAmountValueChanged,
            "€"
        )
        Spacer(Modifier.width(currentDimensions().M16))
        Dropdown(dropdownState.value, Modifier.weight(1f), onOptionSelected)
    }
    // The keyboard controller is nullable, so hiding it is skipped when none is available.
    val controller = LocalSoftwareKeyboardController.current
    SecondaryButton(
        text = ctaText,
        onClick = remember(controller, ctaAction) { { controller?.hide(); ctaAction.invoke() } },
        enabled = enabled,
        modifier = Modifier
            .fillMaxWidth()
            .padding(currentDimensions().M16)
    )
}

/**
 * Draws one lender entry, preceded by its own divider, so consecutive entries come out separated.
 * Only the info icon reacts to taps.
 */
@Composable
fun LenderItem(lenderData: LenderData, onClick: () -> Unit) {
    Divider(
        modifier = Modifier
            .padding(
                top = currentDimensions().M16,
                bottom = currentDimensions().S8,
            )
    )

    Column(
        modifier = Modifier
            .padding(horizontal = currentDimensions().M16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                text = lenderData.lenderTitle,
                style = currentFont().body.mediumStrong,
            )
            // A fixed square of Constants.iconSize dp with a thin border in the small theme shape.
            // The lender number is centred inside it.
            Box(modifier = Modifier
                .padding(start = currentDimensions().M32)
                .size(Constants.iconSize.dp)
                .border(
                    width = Constants.borderWidth.dp,
                    brush = SolidColor(currentColors().secondary.light),
                    shape = MaterialTheme.shapes.small,
                ),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = lenderData.lenderNumber,
                    style = currentFont().body.largeStrong,
                )
            }
        }
        // Title, value, rate title, info icon and rate value sit in one row in that order. Each
        // item after the first is offset by M24, and none of them has a weight.
        Row(
            modifier = Modifier.padding(top = currentDimensions().M24),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = lenderData.monthlyPaymentsTitle,
                style = currentFont().body.mediumStrong
            )
            Text(
                text = lenderData.monthlyPaymentsValue,
                modifier = Modifier.padding(start = currentDimensions().M24),
                style = currentFont().body.mediumStrong
            )
            Text(
                text = lenderData.ratesTitle,
                modifier = Modifier.padding(start = currentDimensions().M24),
                style = currentFont().body.mediumStrong
            )
            // Every lender's icon calls the same onClick it was given. The callback receives no
            // lender data, so the caller cannot tell which entry was tapped.
            Icon(
                painter = painterResource(id = R.drawable.ic_circle_info),
                contentDescription = stringResource(R.string.extra_info_icon),
                modifier = Modifier
                    .padding(start = currentDimensions().M24)
                    .clickable { onClick() }
            )
            Text(
                text = lenderData.ratesValue,
                modifier = Modifier.padding(start = currentDimensions().M24),
                style = currentFont().body.mediumLight
            )
        }
    }
}

/**
 * The only composable here that takes a Modifier. It is applied to the outer column alone, and the
 * children use fixed theme paddings.
 */
@Composable
fun MortgageComparison(
    modifier: Modifier,
    state: MortgageComparisonState,
    onAmountValueChanged: (String) -> Unit,
    onOptionSelected: (DropdownItemPair) -> Unit,
    inputCtaAction: () -> Unit,
    resultCtaAction: () -> Unit,
    infoDialogAction: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        MortgageHeader(state.headerData)

        InputSection(
            state.amountState,
            state.dropdownState,
            state.ctaText,
            state.loading,
            onAmountValueChanged,
            onOptionSelected,
            inputCtaAction,
        )

        // Read once, so the result section and the subtitle check below use the same snapshot of
        // the result data.
        val result = state.mortgageComparisonResultData

        ResultSection(
            data = result,
            resultCtaAction,
            infoDialogAction,
        )
        // Comparing with true turns a null result, or a null list, into false. In that case the
        // subtitle is skipped and only the closing divider follows.
        if (result?.lenderList?.isNotEmpty() == true) {
            ComparisonSubtitle(state)
        }
        // Always drawn, whether or not any result exists.
        Divider(
            modifier = Modifier
                .padding(
                    top = currentDimensions().M16,
                    bottom = currentDimensions().S8,
                )
        )
    }
}

/**
 * Renders whatever result data exists. The parameter named inputCtaAction receives resultCtaAction
 * from MortgageComparison and is wired only to the compare-lenders button.
 */
@Composable
fun ResultSection(
    data: MortgageComparisonResultData?,
    inputCtaAction: () -> Unit,
    infoDialogAction: () -> Unit,
) {
    // The result text is shown whenever it is non-null, even when there is no lender list.
    data?.resultText?.let {
        Text(
            modifier = Modifier.padding(horizontal = currentDimensions().M16),
            text = it,
            fontWeight = FontWeight.Medium,
            style = currentFont().headline.smallMedium
        )
    }

    // Inside this block data is known to be non-null. Lender items, the closing divider, the
    // optional more-lenders text and the button appear only for a non-empty list.
    if (data?.lenderList?.isNotEmpty() == true) {
        data.lenderList?.forEach { lenderData ->
            LenderItem(
                lenderData = lenderData,
                onClick = infoDialogAction,
            )
        }

        // Closes the lender list. It has top padding only, unlike the dividers inside each item.
        Divider(
            modifier = Modifier
                .padding(
                    top = currentDimensions().M16,
                )
        )

        // Optional line shown under the list only when moreLender is present.
        data.moreLender?.let {
            Text(
                text = it,
                modifier = Modifier
                    .padding(top = currentDimensions().M16)
                    .padding(horizontal = currentDimensions().M16),
                style = currentFont().title.smallMedium,
            )
        }

        // Shown for every non-empty lender list, even when compareLendersButtonTitle is null.
        PrimaryButton(
            text = data.compareLendersButtonTitle ?: "",
            onClick = inputCtaAction,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = currentDimensions().M16)
                .padding(horizontal = currentDimensions().M16),
        )
    }
}

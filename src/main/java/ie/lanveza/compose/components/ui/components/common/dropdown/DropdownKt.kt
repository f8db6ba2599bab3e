/*
 * Renders a form dropdown field: an optional label, a bordered clickable row showing the selected
 * value or a placeholder with a chevron, a popup menu of suggestions anchored to that row, and
 * error or helper notifications below it. Dropdown keeps the remembered UI state: the open flag,
 * the measured field size and the focus indicator. It passes the open flag and size into
 * DropdownExpanded, which draws the menu. Picking an option calls the caller's callback and then
 * closes the menu, and dismissing or pressing back also closes it. Field border, text and chevron
 * colors all check disabled first, then error, then focus or the default.
 */
package ie.lanveza.compose.components.ui.components.common.dropdown

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.window.PopupProperties
import com.tornemex.ie.R
import ie.lanveza.compose.components.ui.components.common.renderLabelForInputs
import ie.lanveza.compose.components.ui.components.common.Notification
import ie.lanveza.compose.components.ui.components.common.NotificationType
import ie.lanveza.compose.components.ui.state.common.DropdownItemPair
import ie.lanveza.compose.components.ui.state.common.DropdownState
import ie.lanveza.compose.components.ui.theme.currentColors
import ie.lanveza.compose.components.ui.theme.currentExtraProperties
import ie.lanveza.compose.components.ui.theme.currentDimensions
import ie.lanveza.compose.components.ui.theme.currentFont
import ie.lanveza.compose.components.ui.util.Constants
import ie.lanveza.compose.components.ui.util.resolveUnderlineWidth

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Dropdown(state: DropdownState, modifier: Modifier, onOptionSelected: (option: DropdownItemPair) -> Unit) {

    Column(
        horizontalAlignment = Alignment.Start,
        modifier = modifier.fillMaxWidth()
    ) {
        // Label
        state.labelData.let { labelData ->

            renderLabelForInputs(
                data = labelData,
                modifier = Modifier.padding(
                    bottom = if (labelData.lightLabelOnBottom == null) {
                        currentDimensions().S4
                    } else {
                        currentDimensions().S4
                    }
                )
            )
        }

        // Drives three things at once: whether the menu is shown, which chevron is drawn, and
        // whether the BackHandler below is active.
        val dropdownExpanded = remember { mutableStateOf(false) }
        val requestFocusAction = remember { mutableStateOf(false) }

        // Holds the field's measured size in pixels from onGloballyPositioned. It stays Size.Zero
        // until the first layout, so the menu width is zero before then.
        val dropdownSize = remember { mutableStateOf(Size.Zero) }
        // True while the field or something inside it has focus. It feeds both the border width
        // and the border color.
        val indicatorState = remember { mutableStateOf(false) }

        // Used only to cap the menu height at a third of the screen; for example, a 780dp screen
        // gives at most 260dp.
        val screenHeight = LocalConfiguration.current.screenHeightDp.dp

        // Can be null, which is why the click handler hides the keyboard through a safe call.
        val localSoftKeyboard = LocalSoftwareKeyboardController.current

        // Focus setup
        val focusRequester = remember { FocusRequester() }

        // Handle back press if dropdown is open
        BackHandler(enabled = dropdownExpanded.value, onBack = {
            dropdownExpanded.value = false
        })

        // Border width depends only on the focus flag, through resolveUnderlineWidth.
        val border: Dp = resolveUnderlineWidth(indicatorState.value)
        // Order sets precedence, so a disabled field that is also in error gets the disabled
        // color. When focused, a theme override border color is used if one is set, otherwise
        // primary.
        val borderColor = when {
            !state.enabled -> currentColors().disabled
            state.isError -> currentColors().error.base
            indicatorState.value -> currentExtraProperties().inputFieldProperties.borderColor ?: currentColors().primary.base
            else -> currentColors().secondary.base
        }
        val shape: CornerBasedShape = MaterialTheme.shapes.small
        // The field height is fixed at the minimum touch size, and the border follows the theme's
        // small shape.
        val borderModifier = Modifier
            .fillMaxWidth()
            .height(Constants.minTouchSize.dp)
            .border(border, SolidColor(borderColor), shape)
        val background = if (!state.enabled) currentColors().disabled else currentColors().material.background
        // Because background comes after border in the chain, it is drawn as content beneath the
        // border. It uses a rectangle, not the border's rounded shape.
        val backgroundModifier = borderModifier
            .background(background, RectangleShape)

        // The size is re-measured on every layout so the menu width tracks the field width. The
        // focus requester lets the click handler move focus here.
        val dropdownFocusModifier = backgroundModifier
            .onGloballyPositioned { coordinates ->
                dropdownSize.value = coordinates.size.toSize()
            }
            .focusRequester(focusRequester)

        // onFocusChanged sits before focusTarget so it observes that target's focus state. Clicks
        // do nothing while the field is disabled.
        val clickableDropdownModifier = dropdownFocusModifier
            .onFocusChanged {
                // Uses isFocused or hasFocus, so the indicator stays on while focus is on this
                // node or on a child.
                indicatorState.value = it.isFocused || it.hasFocus
            }
            .focusTarget()
            .clickable(
                onClick = {
                    if (state.enabled) {
                        localSoftKeyboard?.hide()
                        focusRequester.requestFocus()
                        // A toggle, so clicking the field while the menu is open closes it.
                        dropdownExpanded.value = !dropdownExpanded.value
                        requestFocusAction.value = true
                    }
                },
            )

        // Ripple is disabled on the dropdown field
        CompositionLocalProvider(LocalRippleConfiguration provides null) {
            // The Box is the parent the DropdownMenu positions against, so the menu opens relative
            // to the field row.
            Box {
                Row(
                    modifier = clickableDropdownModifier,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // With no selection, the placeholder is shown instead.
                    Text(
                        text = state.selected?.value ?: state.placeHolder,
                        modifier = Modifier.padding(start = currentDimensions().S8),
                        color = when {
                            !state.enabled -> currentColors().disabled
                            state.isError -> currentColors().error.base
                            // A null or empty selected value gets the lighter secondary color, the
                            // same as the placeholder. A real selection is drawn darker.
                            state.selected?.value.isNullOrEmpty() -> currentColors().secondary.base
                            else -> currentColors().secondary.darker
                        },
                        style = currentFont().title.smallLight
                    )

                    // Takes all leftover width so the chevron is pushed to the row's end.
                    Spacer(Modifier.weight(1f))

                    if (dropdownExpanded.value) {
                        Icon(
                            modifier = Modifier
                                .padding(horizontal = currentDimensions().S8),
                            painter = painterResource(id = R.drawable.ic_icon_dropdown_up),
                            contentDescription = "Close dropdown",
                            tint = dropdownContentColor(state)
                        )
                    } else {
                        Icon(
                            modifier = Modifier
                                .padding(horizontal = currentDimensions().S8),
                            painter = painterResource(id = R.drawable.ic_icon_dropdown_down),
                            contentDescription = "Open dropdown",
                            tint = dropdownContentColor(state)
                        )
                    }

                }

                // Wraps the caller's callback so the menu closes after the selection is reported.
                // Dismissal closes it without reporting anything.
                DropdownExpanded(
                    expanded = dropdownExpanded.value,
                    size = dropdownSize.value,
                    screenHeight = screenHeight,
                    state = state,
                    onOptionSelected = { option ->
                        onOptionSelected(option)
                        dropdownExpanded.value = false
                    },
                    onDismissRequest = {
                        dropdownExpanded.value = false
                        requestFocusAction.value = false
                    }
                )
            }
        }

        ShowNotifications(state)

    }

}

/**
 * Shows an error notification only when isError is set and errorText is not blank. The helper
 * message is checked on its own, so both can appear, error first.
 */
@Composable
fun ShowNotifications(state: DropdownState) {

    if (state.isError) {
        state.errorText?.let { error ->
            if (error.isNotBlank()) {
                Notification(state.errorText)
            }
        }
    }

    state.helperMessage?.let { helper ->
        if (helper.isNotBlank()) {
            Notification(state.helperMessage, type = NotificationType.INFORMATION)
        }
    }

}

/**
 * Converts the measured pixel width to dp with the current density so the menu matches the field's
 * width. Its height is capped at a third of the screen. The popup is not focusable, so it does not
 * take focus from the field while open.
 */
@Composable
fun DropdownExpanded(expanded: Boolean, size: Size, screenHeight: Dp, state: DropdownState, onOptionSelected: (option: DropdownItemPair) -> Unit, onDismissRequest: () -> Unit) {

    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = Modifier
            .width(with(LocalDensity.current) { size.width.toDp() })
            .sizeIn(maxHeight = screenHeight / 3)
            .background(currentColors().material.background, RectangleShape),
        properties = PopupProperties(focusable = false)
    ) {
        // Null suggestions give an empty menu. Each item's click lambda is remembered, keyed on
        // the callback and the item, so it is reused across recompositions until either changes.
        state.suggestions?.let { menuItems ->
            menuItems.forEach { menuItem ->
                val menuItemClick = remember(onOptionSelected, menuItem) {
                    { onOptionSelected(menuItem) }
                }
                DropdownMenuItem(
                    text = {
                        Text(
                            text = menuItem.value,
                            style = currentFont().title.smallLight
                        )
                    },
                    onClick = menuItemClick
                )
            }
        }
    }

}

/**
 * Chevron tint: disabled wins first. In both the error and normal cases, a theme chevron override
 * takes priority when set. Without the override, the chevron falls back to the error color when in
 * error and to primary otherwise.
 */
@Composable
fun dropdownContentColor(state: DropdownState): Color {
    return when {
        !state.enabled -> currentColors().disabled
        state.isError -> currentExtraProperties().inputFieldProperties.dropdownChevronColor ?: currentColors().error.base
        else -> currentExtraProperties().inputFieldProperties.dropdownChevronColor ?: currentColors().primary.base
    }
}

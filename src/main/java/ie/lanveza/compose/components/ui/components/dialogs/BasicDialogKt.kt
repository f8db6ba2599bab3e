/*
 * Renders a Material 3 alert dialog from a BasicDialogState. BasicDialog decides whether to show
 * it, puts ButtonRow in the confirm slot and DialogContent in the title slot, and passes the
 * caller's optional content into the text slot. DialogContent lays out an optional hero icon, an
 * optional title and the body. ButtonRow wires the secondary and primary buttons to onDismiss and
 * onConfirm. The state is only read here, so closing or confirming depends on the caller's
 * callbacks.
 */
package ie.lanveza.compose.components.ui.components.dialogs

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.tornemex.ie.R
import ie.lanveza.compose.components.ui.components.common.PrimaryButton
import ie.lanveza.compose.components.ui.components.common.SecondaryButton
import ie.lanveza.compose.components.ui.state.dialogs.BasicDialogState
import ie.lanveza.compose.components.ui.theme.currentColors
import ie.lanveza.compose.components.ui.theme.currentDimensions
import ie.lanveza.compose.components.ui.theme.shapes
import unnamed.offWhite

/**
 * onDismiss handles both an outside or back dismissal and a secondary-button tap, so both paths
 * reach the same handler.
 */
@Composable
fun BasicDialog(
    state: BasicDialogState,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    content: @Composable (() -> Unit)?,
) {
    // When showDialog is false nothing is composed, so the dialog closes only once the caller
    // changes this state.
    if (state.showDialog) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                ButtonRow(state, onDismiss, onConfirm)
            },
            title = {
                DialogContent(state)
            },
            // The text slot is always present; it stays empty when no content is given.
            text = {
                content?.invoke()
            },
            shape = shapes.medium,
            containerColor = offWhite,
        )
    }
}

@Composable
fun ButtonRow(state: BasicDialogState, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // Both buttons take weight(1f), so they split the row width equally; when the secondary button
    // is hidden, the primary button takes the full width.
    Row(horizontalArrangement = Arrangement.spacedBy(currentDimensions().S8, Alignment.CenterHorizontally), verticalAlignment = Alignment.CenterVertically) {
        // A null or empty secondaryCta hides the secondary button. The dialog can still be
        // dismissed through onDismissRequest.
        if (!state.secondaryCta.isNullOrEmpty()) {
            SecondaryButton(
                text = state.secondaryCta,
                onClick = onDismiss,
                modifier = Modifier.weight(1f),
            )
        }

        PrimaryButton(
            text = state.primaryCta,
            onClick = onConfirm,
            modifier = Modifier.weight(1f),
        )
    }
}

@Composable
fun HeroIcon(@DrawableRes icon: Int) {
    // ContentScale.None draws the drawable at its own size instead of scaling it to the L48 box.
    Image(painter = painterResource(icon), contentDescription = stringResource(R.string.basic_dialog_hero_icon), modifier = Modifier.size(currentDimensions().L48), contentScale = ContentScale.None)
}

@Composable
fun DialogContent(state: BasicDialogState) {
    Column {
        // The local copy lets the null checks below smart-cast the icon to Int for HeroIcon.
        val icon = state.heroIcon
        // The top row is shown only when the position is TOP and an icon exists; a null icon shows
        // no icon in either position.
        if (state.heroIconPosition == BasicDialogState.HeroIcon.TOP && icon != null) {
            Row(horizontalArrangement = Arrangement.spacedBy(currentDimensions().S8, Alignment.CenterHorizontally), verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
                HeroIcon(icon = icon)
            }
        }

        // A null or empty title adds neither text nor its bottom padding.
        if (!state.title.isNullOrEmpty()) {
            Text(
                text = state.title,
                modifier = Modifier
                    .padding(bottom = currentDimensions().S8),
                color = currentColors().secondary.darker,
                style = MaterialTheme.typography.bodyMedium,
            )
        }

        Row(horizontalArrangement = Arrangement.spacedBy(currentDimensions().S8, Alignment.Start), verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
            // The icon can appear at most once, because TOP and LEFT are values of the same field;
            // here it sits start-aligned before the body.
            if (state.heroIconPosition == BasicDialogState.HeroIcon.LEFT && icon != null) {
                HeroIcon(icon = icon)
            }

            // The body is always shown, even when it is an empty string.
            Text(text = state.body)
        }
    }
}

/*
 * Renders three kinds of message blocks whose colours, spacing and fonts come from the
 * currentColors, currentDimensions and currentFont theme accessors. Notification and
 * SizedNotification both get their icon from iconResId, which falls back to a per-type drawable
 * when no icon is passed. Notification is a transparent inline row whose text colour depends on
 * the type. SizedNotification is a tinted box whose background follows NotificationType and whose
 * text size follows NotificationSize. TitleAndSubtitle is a secondary-tinted column. None of them
 * hold state.
 */
package ie.lanveza.compose.components.ui.components.common

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.tornemex.ie.R
import ie.lanveza.compose.components.ui.theme.currentColors
import ie.lanveza.compose.components.ui.theme.currentDimensions
import ie.lanveza.compose.components.ui.theme.currentFont
import ie.lanveza.compose.components.ui.util.Constants

/**
 * Defaults to ERROR. The S8 top padding is applied before clip and background, so it sits outside
 * the clipped area.
 */
@Composable
fun Notification(
    text: String,
    @DrawableRes iconRes: Int? = null,
    type: NotificationType = NotificationType.ERROR,
    modifier: Modifier = Modifier,
) {

    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(
                    top = currentDimensions().S8,
                ).clip(
                    MaterialTheme.shapes.medium,
                ).background(Color.Transparent, RectangleShape),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This icon is the given one or the type's default from iconResId, drawn at 16dp.
        Image(
            painter = painterResource(iconResId(iconRes, type)),
            contentDescription = "",
            Modifier.size(16.dp),
        )
        // align(Bottom) overrides the row's CenterVertically for the text only, placing it at the
        // row's bottom edge. ERROR text uses error.dark, and every other type uses
        // secondary.darker.
        Text(
            text = text,
            modifier =
                Modifier
                    .padding(
                        start = currentDimensions().M16,
                    ).align(
                        Alignment.Bottom,
                    ),
            color = if (type == NotificationType.ERROR) currentColors().error.dark else currentColors().secondary.darker,
            style = currentFont().body.mediumLight,
        )
    }
}

/**
 * Defaults to SUCCESS and SMALL. Because clip and background come before the M16 padding, the
 * tinted rounded area includes that inner padding.
 */
@Composable
fun SizedNotification(
    text: String,
    @DrawableRes iconRes: Int? = null,
    type: NotificationType = NotificationType.SUCCESS,
    size: NotificationSize = NotificationSize.SMALL,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .clip(
                    MaterialTheme.shapes.medium,
                ).background(
                    when (type) {
                        // The when is used as a value without an else, so any new NotificationType
                        // case needs a branch here and in iconResId for the code to compile.
                        NotificationType.SUCCESS -> currentColors().success.lightest
                        NotificationType.ERROR -> currentColors().error.lightest
                        NotificationType.INFORMATION -> currentColors().primary.lightest
                        NotificationType.GENERAL -> currentColors().secondary.lightest
                    },
                    RectangleShape,
                ).padding(
                    all = currentDimensions().M16,
                ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With no size modifier, the icon is drawn at the drawable's own size, unlike the 16dp
        // icon in Notification.
        Image(
            painter = painterResource(iconResId(iconRes, type)),
            contentDescription = "",
        )
        // An explicit fontSize takes precedence over the size in the style. LARGE maps to
        // bodyTextSize, and any other size maps to captionTextSize.
        Text(
            text = text,
            modifier =
                Modifier
                    .padding(
                        start = currentDimensions().M16,
                    ),
            fontSize = if (size == NotificationSize.LARGE) Constants.Text.bodyTextSize else Constants.Text.captionTextSize,
            style = currentFont().body.mediumLight,
        )
    }
}

/**
 * If both title and subtitle are null, an empty tinted box is still drawn, sized only by its M16
 * padding on each side.
 */
@Composable
fun TitleAndSubtitle(
    title: String?,
    subtitle: String? = null,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .clip(
                    MaterialTheme.shapes.medium,
                ).background(
                    currentColors().secondary.lightest,
                    RectangleShape,
                ).padding(
                    all = currentDimensions().M16,
                ),
    ) {
        title?.let {
            Text(
                text = title,
                style = currentFont().title.smallMedium,
            )
        }

        // The M24 top padding applies even when the title is null, so a lone subtitle starts lower
        // in the box.
        subtitle?.let {
            Text(
                text = subtitle,
                modifier =
                    Modifier
                        .padding(
                            top = currentDimensions().M24,
                        ),
                style = currentFont().body.largeLight,
            )
        }
    }
}

// Uses the given icon if present, otherwise the default icon for the notification type.
@DrawableRes
fun iconResId(
    @DrawableRes iconRes: Int?,
    notificationType: NotificationType,
): Int =
    if (iconRes != null) {
        // Any non-null value is returned unchanged and is not checked to be a real drawable.
        iconRes
    } else {
        when (notificationType) {
            NotificationType.SUCCESS -> R.drawable.ic_notification_success_24
            NotificationType.ERROR -> R.drawable.ic_notification_error_24
            NotificationType.INFORMATION -> R.drawable.ic_notification_info_24
            NotificationType.GENERAL -> R.drawable.ic_notification_general_24
        }
    }

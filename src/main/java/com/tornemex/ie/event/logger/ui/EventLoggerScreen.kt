/*
 * Shows the analytics events held by EventTracker in a modal bottom sheet with a search field and
 * expandable rows. EventLoggerScreen copies the tracker's events into state once, when it enters
 * composition, and hands that list to EventLoggerContent. EventLoggerContent owns the search query
 * and feeds it both to EventLoggerSearchField, for display and editing, and to EventLoggerList,
 * for filtering. EventLoggerList filters by event name and keeps a per-row expanded flag. Each row
 * is drawn by EventLoggerListItem, and an expanded row lists the event's properties beneath it.
 */
package com.tornemex.ie.event.logger.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tornemex.ie.R
import com.tornemex.ie.event.logger.data.AnalyticsEvent
import com.tornemex.ie.event.logger.data.EventTracker
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Owns the search query and wraps the header, search field and list in a bottom sheet; onDismiss
 * runs when the user dismisses the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EventLoggerContent(
    events: List<AnalyticsEvent>,
    onDismiss: () -> Unit
) {
    // Skipping the partially expanded state makes the sheet open straight to full expansion, with
    // no half-height stop.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // The query is hoisted here so the field and the list read one value; it starts empty, which
    // shows every event, and is lost when this content leaves composition.
    val searchQuery = remember {
        mutableStateOf("")
    }
    ModalBottomSheet(
        onDismissRequest = {
            onDismiss()
        },
        sheetState = sheetState
    ) {
        // The column takes 80% of the height available to it, not the full height.
        Column(
            modifier = Modifier
                .fillMaxHeight(0.8f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            EventLoggerHeader()

            // Each edit is written back into searchQuery, which recomposes the list with the new
            // filter.
            EventLoggerSearchField(searchQuery.value) { searchQuery.value = it }

            EventLoggerList(events, searchQuery.value)
        }
    }
}

@Composable
fun EventLoggerList(
    events: List<AnalyticsEvent>,
    query: String
) {
    // Expanded flags are held by the event's index in the full list, so each flag stays with its
    // event when the filter changes.
    val expandedEvents = remember { mutableStateMapOf<Int, Boolean>() }
    LazyColumn(modifier = Modifier.padding(horizontal = 16.dp)) {
        // An empty query matches every event; matching is a case-insensitive substring test on the
        // name only.
        items(events.withIndex().filter { it.value.eventName.contains(query, ignoreCase = true) }) { (index, event) ->
            val expanded = expandedEvents[index] == true
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A click flips only this row's flag in the map; rows never clicked read as
                // collapsed because a missing key is not equal to true.
                EventLoggerListItem(event, expanded) {
                    expandedEvents[index] = !expanded
                }

                // A row can only become expanded through a click, and the row is clickable only
                // when the event has properties, so this block never opens empty.
                if (expanded) {
                    Column(
                        modifier = Modifier.padding(start = 16.dp, bottom = 8.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Each property is shown on its own line as "key: value", in the map's
                        // iteration order.
                        event.properties.forEach {
                            Text(text = "${it.key}: ${it.value}")
                        }
                    }
                }

                Divider()
            }
        }
    }
}

/**
 * Draws one event row: the name in bold, then its category and time. When the event has
 * properties, the row is clickable and shows their count with an arrow; otherwise it shows neither
 * and ignores clicks.
 */
@Composable
fun EventLoggerListItem(
    event: AnalyticsEvent,
    expanded: Boolean,
    onClick: () -> Unit
) {
    ListItem(
        leadingContent = null,
        headlineContent = {
            Text(
                text = event.eventName,
                fontWeight = FontWeight.Bold
            )
        },
        // Only events with properties can be expanded
        modifier = if (event.properties.isNotEmpty()) {
            Modifier.clickable {
                onClick()
            }
        } else {
            Modifier
        },
        supportingContent = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(text = event.category.toString())

                // The pattern gives a four-digit year, month and day separated by dots, then
                // 24-hour time. The fixed UK locale keeps the output the same whatever the device
                // locale is.
                Text(
                    text = SimpleDateFormat(
                        "yyyy.MM.dd HH:mm:ss",
                        Locale.UK
                    ).format(event.timestamp)
                )
            }
        },
        trailingContent = {
            if (event.properties.isNotEmpty()) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The property count is shown in brackets; an event with three properties
                    // shows "(3)".
                    Text(text = "(${event.properties.size})")

                    // The right-pointing arrow turns 90 degrees to point down while the row is
                    // expanded.
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = stringResource(R.string.details),
                        modifier = Modifier.rotate(if (expanded) 90f else 0f)
                    )
                }
            }
        }
    )
}

/**
 * Starts with an empty list, so the first frame shows no events until the effect has run.
 */
@Composable
fun EventLoggerScreen(onDismiss: () -> Unit) {
    val state = remember {
        mutableStateOf(listOf<AnalyticsEvent>())
    }

    // Keying on Unit runs the load once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        // toList takes a copy, so events the tracker records later do not appear until the screen
        // is shown again.
        state.value = EventTracker.events.toList()
    }

    EventLoggerContent(state.value, onDismiss)
}

@Composable
fun EventLoggerSearchField(value: String, onValueChange: (String) -> Unit) {
    Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        OutlinedTextField(
            value = value,
            onValueChange = { onValueChange(it) },
            modifier = Modifier.fillMaxWidth(),
            placeholder = searchTextLambda
        )
    }
}

@Composable
fun EventLoggerHeader() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.events),
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * The placeholder is kept as one top-level composable value, so the same lambda is passed on every
 * recomposition.
 */
val searchTextLambda: @Composable () -> Unit = {
    Text(text = stringResource(R.string.search))
}

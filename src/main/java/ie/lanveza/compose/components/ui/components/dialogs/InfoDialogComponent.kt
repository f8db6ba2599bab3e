/*
 * Draws an information card over a dimmed full-screen layer, with a close icon and the title and
 * description from an InfoDialogState. The caller's modifier reaches only the card Surface, so the
 * caller controls the card's placement and size while the backdrop always fills the screen. The
 * title and description sit in a LazyColumn, so long text scrolls inside the card instead of
 * pushing it past the screen. The component keeps no state of its own and never hides itself; it
 * goes away only if the caller stops composing it when cancelAction runs.
 */
package ie.lanveza.compose.components.ui.components.dialogs

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.tornemex.ie.R
import ie.lanveza.compose.components.ui.state.dialogs.InfoDialogState
import ie.lanveza.compose.components.ui.theme.currentColors
import ie.lanveza.compose.components.ui.theme.currentDimensions
import ie.lanveza.compose.components.ui.theme.currentFont

/**
 * cancelAction is attached only to the close icon, so tapping the backdrop or the text does not
 * call it.
 */
@Composable
fun InfoDialogComponent(modifier: Modifier, state: InfoDialogState, cancelAction: () -> Unit) {
    // Full-screen dimmed backdrop behind the dialog card
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.Black.copy(0.6f),
    ) {
        // The outer column uses the default top arrangement, so the card starts just below the top
        // M16 padding rather than being centred vertically, unless the caller's modifier moves it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = currentDimensions().M16, bottom = currentDimensions().M16)
        ) {
            // The caller's modifier comes before fillMaxWidth. Any padding it carries, for example
            // horizontal padding, is applied first and narrows the card instead of being
            // overridden.
            Surface(
                modifier = modifier
                    .fillMaxWidth(),
                shape = MaterialTheme.shapes.medium,
                border = BorderStroke(currentDimensions().borderStroke, Color.White)
            ) {
                Box(
                    contentAlignment = Alignment.Center
                ) {
                    // The end padding is S8 rather than M16, so the close
                    // icon sits nearer the card's right edge than the text does to the left edge.
                    // fillMaxSize makes the card take all height left after the screen padding.
                    Column(
                        modifier = Modifier
                            .padding(
                                start = currentDimensions().M16,
                                top = currentDimensions().M16,
                                end = currentDimensions().S8,
                                bottom = currentDimensions().M16,
                            )
                            .fillMaxWidth()
                            .fillMaxSize(),
                    ) {
                        // Aligning to End puts the icon at the card's right side, inset by the S8
                        // end padding. The touch target is only the image's own bounds, because no
                        // padding is added before clickable.
                        Image(
                            painter = painterResource(id = R.drawable.ic_cancel),
                            contentDescription = "",
                            modifier = Modifier
                                .align(Alignment.End)
                                .clickable(onClick = cancelAction)
                        )

                        // SpaceBetween has only one child here, so the LazyColumn simply sits at
                        // the row's start. The S8 top padding separates the text from the close
                        // icon.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = currentDimensions().S8),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The LazyColumn has no size modifier, so it takes the height its two
                            // items need, up to the space left in the row, and scrolls beyond
                            // that. The title always comes before the description.
                            LazyColumn(
                                content = {
                                    item {
                                        // Horizontal padding here is added on top of the
                                        // outer column's padding.
                                        Text(
                                            text = state.title,
                                            modifier = Modifier.padding(
                                                start = currentDimensions().M16,
                                                end = currentDimensions().M16
                                            ),
                                            color = currentColors().secondary.darker,
                                            style = currentFont().title.smallMedium
                                        )
                                    }

                                    item {
                                        // The bottom M16 here adds to the outer column's bottom
                                        // M16, so the gap below the description is twice M16. The
                                        // top S8 sets the gap between the title and the
                                        // description.
                                        Text(
                                            text = state.description,
                                            modifier = Modifier.padding(
                                                start = currentDimensions().M16,
                                                top = currentDimensions().S8,
                                                end = currentDimensions().M16,
                                                bottom = currentDimensions().M16
                                            ),
                                            color = currentColors().secondary.darker,
                                            style = currentFont().body.largeLight,
                                        )
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}

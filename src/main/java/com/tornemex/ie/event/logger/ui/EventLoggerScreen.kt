package com.tornemex.ie.event.logger.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tornemex.ie.R

/**
 * Must be invoked inside composition, since stringResource reads the current resources.
 */
val searchTextLambda: @Composable () -> Unit = {
    Text(text = stringResource(R.string.search))
}

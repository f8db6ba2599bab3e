/*
 * Display data for a mortgage promotion card: image, title, explanation, buttons, background
 * colour and border.
 */
package com.tornemex.ie.ui.uidata.contact

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.tornemex.ie.R
import com.tornemex.ie.core.designsystem.compose.theme.colorDisabled
import com.tornemex.ie.ui.uidata.common.ButtonUIData

data class DaftMortgagesUIData(
    val imageID: Int,
    val title: String,
    val explanation: String,
    val buttonUIDataList: List<ButtonUIData>,
    val backgroundColor: Color,
    val borderStroke: BorderStroke, // Defaults to No Stroke Color
) {
    /**
     * Shorthand for the default look: the logo drawable, the disabled colour as background and a
     * zero-width transparent border, so no outline is drawn.
     */
    constructor(
        title: String,
        explanation: String,
        buttonUIDataList: List<ButtonUIData>,
    ) : this(
        imageID = R.drawable.ic_daft_logo_vector,
        title = title,
        explanation = explanation,
        buttonUIDataList = buttonUIDataList,
        backgroundColor = colorDisabled,
        borderStroke = BorderStroke(0.dp, Color.Transparent),
    )
}

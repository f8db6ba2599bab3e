package ie.lanveza.compose.components.ui.theme

import androidx.compose.material3.Typography

// Set of Material typography styles to start with
val typography = Typography()

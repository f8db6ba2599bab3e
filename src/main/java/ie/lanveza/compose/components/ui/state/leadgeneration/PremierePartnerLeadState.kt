/*
 * Lead prompt text and button label, plus the URL tied to its call-to-action.
 */
package ie.lanveza.compose.components.ui.state.leadgeneration

data class PremierePartnerLeadState(
    val title: String,
    val description: String,
    val buttonText: String,
    val ctaActionURL: String
)

package ie.bravaza.dschapi.models.auth.userinfo

/**
 * A data class, so equality is by value, and UserInfo equality needs equal ContactInfo values.
 */
data class ContactInfo(
    val phoneInfo: String,
    val email: String,
    val altEmail: String,
)

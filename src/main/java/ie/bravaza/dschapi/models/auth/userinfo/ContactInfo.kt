package ie.bravaza.dschapi.models.auth.userinfo

/**
 * A plain class, so equality is by instance, and UserInfo equality needs the same ContactInfo
 * object.
 */
class ContactInfo(
    val phoneInfo: String,
    val email: String,
    val altEmail: String,
)

/*
 * Holds one user's profile record and gives it value equality in which the segments array counts
 * by its elements. equals and hashCode go together: both visit every constructor property in the
 * same order, so objects that compare equal also hash alike.
 */
package ie.bravaza.dschapi.models.auth.userinfo

data class UserDetails (
    val userId: Int,
    val legacyId: Int,
    val username: String,
    val name: String,
    val email: String,
    val description: String,
    val verified: Boolean,
    val createdAt: Long,
    val updatedAt: Long,
    val origin: String,
    val contactInfo: ContactInfo,
    val consent: Consent?,
    val userAttributes: List<UserAttributes>?,
    val segments: Array<UserSegments>?
) {

    // Compares the segments array by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null and objects of any other runtime class, so the cast below cannot fail.
        if (javaClass != other?.javaClass) return false

        other as UserDetails

        if (userId != other.userId) return false
        if (legacyId != other.legacyId) return false
        if (username != other.username) return false
        if (name != other.name) return false
        if (email != other.email) return false
        if (description != other.description) return false
        if (verified != other.verified) return false
        if (createdAt != other.createdAt) return false
        if (updatedAt != other.updatedAt) return false
        if (origin != other.origin) return false
        if (contactInfo != other.contactInfo) return false
        if (consent != other.consent) return false
        if (userAttributes != other.userAttributes) return false
        // Two null arrays count as equal, but a null array never equals a present one, even an
        // empty one.
        if (segments != null) {
            if (other.segments == null) return false
            if (!segments.contentEquals(other.segments)) return false
        } else if (other.segments != null) return false

        return true
    }

    override fun hashCode(): Int {
        // Multiplying by 31 before each add makes the hash depend on field order, and Int overflow
        // just wraps.
        var result = userId
        result = 31 * result + legacyId
        result = 31 * result + username.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + verified.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + origin.hashCode()
        result = 31 * result + contactInfo.hashCode()
        // A null nullable property adds 0 to the hash.
        result = 31 * result + (consent?.hashCode() ?: 0)
        result = 31 * result + (userAttributes?.hashCode() ?: 0)
        // contentHashCode gives arrays with equal elements in the same order the same hash,
        // matching contentEquals in equals.
        result = 31 * result + (segments?.contentHashCode() ?: 0)
        return result
    }
}

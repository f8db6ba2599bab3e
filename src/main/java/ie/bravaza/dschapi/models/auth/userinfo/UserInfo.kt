/*
 * Holds one user's profile, including contact details, optional consent, optional attributes and
 * an optional segments array. Equality and hashing are written by hand so the segments array is
 * compared and hashed by its contents, while every other field uses its own equals and hashCode.
 * Both methods cover the same fields, so equal objects get equal hashes. hasBuyingBudget searches
 * the attribute list for the companion key.
 */
package ie.bravaza.dschapi.models.auth.userinfo

data class UserInfo(
    val userId: Int,
    val legacyId: Int,
    val username: String,
    val name: String,
    val email: String,
    val description: String,
    val verifiedPhone: String,
    val verified: Boolean,
    val phoneVerified: Boolean,
    val createdAt: Long,
    val updatedAt: Long,
    val contactInfo: ContactInfo,
    val consent: Consent?,
    val origin: String,
    val userAttributes: List<UserAttributes>?,
    val segments: Array<UserSegments>?,
) {
    /**
     * Returns false when userAttributes is null, empty or has no entry with key "buying_budget".
     * Only the key is checked, never the value.
     */
    fun hasBuyingBudget(): Boolean {
        return userAttributes?.firstOrNull {
            it.key == BUYING_BUDGET_KEY
        } != null
    }

    // Segments are compared by content rather than by array reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null and objects of any other class, so the cast below cannot fail.
        if (javaClass != other?.javaClass) return false

        other as UserInfo

        if (userId != other.userId) return false
        if (legacyId != other.legacyId) return false
        if (username != other.username) return false
        if (name != other.name) return false
        if (email != other.email) return false
        if (description != other.description) return false
        if (verifiedPhone != other.verifiedPhone) return false
        if (verified != other.verified) return false
        if (phoneVerified != other.phoneVerified) return false
        if (createdAt != other.createdAt) return false
        if (updatedAt != other.updatedAt) return false
        if (contactInfo != other.contactInfo) return false
        if (consent != other.consent) return false
        if (origin != other.origin) return false
        if (userAttributes != other.userAttributes) return false
        // Two null arrays count as equal, and null against non-null does not. Otherwise elements
        // are compared pairwise, so two distinct arrays holding the same elements are equal.
        if (segments != null) {
            if (other.segments == null) return false
            if (!segments.contentEquals(other.segments)) return false
        } else if (other.segments != null) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each field with multiplier 31 in the same order as equals, and null optional
        // fields add 0. Int overflow simply wraps.
        var result = userId
        result = 31 * result + legacyId
        result = 31 * result + username.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + verifiedPhone.hashCode()
        result = 31 * result + verified.hashCode()
        result = 31 * result + phoneVerified.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + contactInfo.hashCode()
        result = 31 * result + (consent?.hashCode() ?: 0)
        result = 31 * result + origin.hashCode()
        result = 31 * result + (userAttributes?.hashCode() ?: 0)
        // contentHashCode pairs with contentEquals above, so arrays with the same elements give
        // the same hash.
        result = 31 * result + (segments?.contentHashCode() ?: 0)
        return result
    }

    companion object {
        const val BUYING_BUDGET_KEY = "buying_budget"
    }
}

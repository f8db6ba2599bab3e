/*
 * Holds a user's profile as read from JSON, with nested contact, consent, attribute and segment
 * data. segments is an array, so equals and hashCode are written by hand. This lets two instances
 * with equal segment contents compare equal and hash alike. hasBuyingBudget looks up a single
 * attribute key.
 */
package com.tornemex.ie.network.models.auth.userinfo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfo(
    val userId: Int,
    val legacyId: Int,
    val username: String,
    val name: String,
    val email: String,
    val description: String,
    val verifiedPhone: String?,
    val verified: Boolean,
    val phoneVerified: Boolean,
    val createdAt: Long,
    val updatedAt: Long,
    val contactInfo: ContactInfo,
    val consent: Consent?,
    val origin: String,
    val userAttributes: List<UserAttributes>?,
    val segments: Array<UserSegments>?
) {

    /**
     * True only when some attribute's key equals buying_budget; a null or empty list gives false
     * because find then yields null.
     */
    fun hasBuyingBudget() = userAttributes?.find { it.key == BUYING_BUDGET_KEY } != null

    // Segments are compared by content rather than by reference
    override fun equals(other: Any?): Boolean {
        // Fields are checked in declaration order and the first mismatch returns false;
        // userAttributes uses List equality, element by element.
        if (this === other) return true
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
        // Arrays with the same elements in the same order are equal; one null and one non-null are
        // not.
        if (segments != null) {
            if (other.segments == null) return false
            if (!segments.contentEquals(other.segments)) return false
        } else if (other.segments != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = java.util.Objects.hash(userId, legacyId, username, name, email, description, verifiedPhone,
            verified, phoneVerified, createdAt, updatedAt, contactInfo, consent, origin, userAttributes)
        // Segments are folded in after the other fifteen fields and add 0 when null, so objects
        // that are equal under equals get equal hashes.
        result = 31 * result + (segments?.contentHashCode() ?: 0)
        return result
    }

    companion object {
        const val BUYING_BUDGET_KEY = "buying_budget"
    }
}

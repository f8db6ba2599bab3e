/*
 * Holds a conversation state as a name and a description, with the parcel code generated by
 * @Parcelize. The companion constants are name strings for replied, blocked, blocked-by-user and
 * closed conversations.
 */
package ie.bravaza.dschapi.models.messages.donedeal

import android.os.Parcelable

import ie.bravaza.dschapi.utils.Mockable

import kotlinx.android.parcel.Parcelize

@Mockable
@Parcelize
data class State(
    var description: String = "",
    var name: String = ""
) : Parcelable {

    companion object {
        const val STATE_REPLIED = "REPLIED"
        const val STATE_BLOCKED = "BLOCKED"
        const val STATE_BLOCKED_BY_USER = "BLOCKED_BY_USER"
        const val STATE_CLOSED = "CLOSED"
    }
}

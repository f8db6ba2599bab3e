package app.contact.actions

import com.tornemex.ie.ui.search.details.main.contact.ui.PetData

/** Forwards pet-field text changes to the callbacks held by [PetData]. */
class PetDataCallback(
    val data: PetData,
    val kind: Int
) : Function1<Any, Unit> {

    /**
     * Kind 0 goes to onChange and any other kind to onChangeDescription. A non-String argument
     * throws ClassCastException.
     */
    override fun invoke(p1: Any) = when (kind) {
        0 -> data.onChange(p1 as String)
        else -> data.onChangeDescription(p1 as String)
    }
}

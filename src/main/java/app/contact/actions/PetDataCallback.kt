package app.contact.actions

import com.tornemex.ie.ui.search.details.main.contact.ui.PetData
import ie.lanveza.compose.components.ui.state.common.MultiSelectTabItemState

/** Forwards pet-field text changes to the callbacks held by [PetData]. */
class PetDataCallback(
    val data: PetData,
    val kind: Int
) : Function1<Any, Unit> {

    /**
     * Kind 0 goes to onChange with the chosen tab item and any other kind to onChangeDescription
     * with the text. An argument of another type throws ClassCastException.
     */
    override fun invoke(p1: Any) = when (kind) {
        0 -> data.onChange(p1 as MultiSelectTabItemState?)
        else -> data.onChangeDescription(p1 as String)
    }
}

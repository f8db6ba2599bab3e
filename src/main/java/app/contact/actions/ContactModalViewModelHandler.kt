/*
 * Each kind reads one state holder's current value, copies it with a field taken from p1 and
 * writes the copy back.
 */
package app.contact.actions

import com.tornemex.ie.ui.search.details.main.contact.SpContactModalViewModel

/** Updates [SpContactModalViewModel] state for selection, description, and move-in date. */
class ContactModalViewModelHandler(
    val viewModel: SpContactModalViewModel,
    val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) = when (kind) {
        0 -> viewModel.petsState.value.run {
            // selectedButton becomes the first button with this tag, or null when none matches.
            val tag = p1 as String
            viewModel.petsState.value = copy(
                selectedButton = buttons.firstOrNull { it.tag == tag }
            )
        }
        // Replacing the text also clears the error flag and its text.
        1 -> viewModel.petDescriptionState.value.run {
            viewModel.petDescriptionState.value = copy(
                text = p1 as String,
                isError = false,
                errorText = null
            )
        }
        else -> viewModel.moveInDateState.value.run {
            // A null p1 clears the move-in date.
            viewModel.moveInDateState.value = copy(value = p1 as Long?)
        }
    }
}

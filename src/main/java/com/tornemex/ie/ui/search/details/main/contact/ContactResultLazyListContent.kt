/*
 * Acts as a LazyListScope lambda that adds the fragment's contactResult items for one given
 * result.
 */
package com.tornemex.ie.ui.search.details.main.contact

import androidx.compose.foundation.lazy.LazyListScope
import com.tornemex.ie.ui.uidata.contact.ContactResultUIData

internal class ContactResultLazyListContent(
    private val fragment: SpContactModalResultFragment,
    private val contactResult: ContactResultUIData
) : (LazyListScope) -> Unit {

        override fun invoke(scope: LazyListScope) {
            with(fragment) { scope.contactResult(contactResult) }
        }

    }

package com.tornemex.ie.ui.search.details.main.edit.interfaces

/**
 * Declares no members, so implementing it requires no methods.
 */
interface EditPropertyDetailsView {
}

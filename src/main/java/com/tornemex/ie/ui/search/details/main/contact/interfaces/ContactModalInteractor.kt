package com.tornemex.ie.ui.search.details.main.contact.interfaces

/**
 * Declares no members, so implementing it adds no obligations.
 */
interface ContactModalInteractor {
}

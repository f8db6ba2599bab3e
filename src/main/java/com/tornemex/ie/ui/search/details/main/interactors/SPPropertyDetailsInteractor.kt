/*
 * Declares an interactor interface that has no members.
 */
package com.tornemex.ie.ui.search.details.main.interactors

interface SPPropertyDetailsInteractor {
}

/*
 * Declares a presenter interface that has no members.
 */
package com.tornemex.ie.ui.search.details.main.presenters

interface SPPropertyDetailsPresenter {
}

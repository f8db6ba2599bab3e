/*
 * Declares a view interface that has no members.
 */
package com.tornemex.ie.ui.search.details.main.interfaces

interface SPPropertyDetailsView {
}

/*
 * Declares a view interface with no members, so implementing it requires no code.
 */
package com.tornemex.ie.ui.favourites.savedcontent.interfaces

interface SavedContentView {

}

/*
 * Declares an empty interface, with no members for implementers to provide.
 */
package com.tornemex.ie.ui.search.create.location.interfaces

interface SPCreateSearchLocationView {


}

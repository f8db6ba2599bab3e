/*
 * Declares an interactor interface for inactive ads that has no members.
 */
package com.tornemex.ie.ui.myadverts.inactiveads.interfaces

interface InactiveAdsInteractor {


}

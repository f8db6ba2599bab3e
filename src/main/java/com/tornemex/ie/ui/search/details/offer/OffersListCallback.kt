/*
 * Declares OffersListCallback as an interface with no members.
 */
package com.tornemex.ie.ui.search.details.offer

interface OffersListCallback

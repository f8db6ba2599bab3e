/*
 * Empty interface that asks implementers to provide no members.
 */
package com.tornemex.ie.ui.favourites.searches.interfaces

interface SPSavedContentNotificationCenterView {}

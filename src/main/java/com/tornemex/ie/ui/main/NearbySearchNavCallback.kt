/*
 * Only stores the main presenter passed in; it declares nothing else.
 */
package com.tornemex.ie.ui.main

internal class NearbySearchNavCallback(val presenter: MainActivityPresenterImpl)

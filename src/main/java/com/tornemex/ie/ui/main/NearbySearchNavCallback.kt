package com.tornemex.ie.ui.main

/**
 * Holds only a presenter reference and declares no members.
 */
internal class NearbySearchNavCallback(private val presenter: MainActivityPresenterImpl)

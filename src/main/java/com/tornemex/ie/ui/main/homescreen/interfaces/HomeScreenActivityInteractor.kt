package com.tornemex.ie.ui.main.homescreen.interfaces

/** Data access of the screen that hosts the home tabs. */
interface HomeScreenActivityInteractor

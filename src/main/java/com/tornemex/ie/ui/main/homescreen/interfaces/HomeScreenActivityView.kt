package com.tornemex.ie.ui.main.homescreen.interfaces

/** The screen that hosts the home tabs (MainActivity), as its presenter sees it. */
interface HomeScreenActivityView

package com.tornemex.ie.ui.main.homescreen.interfaces

/** The activity that the home tab navigates through (MainActivity). */
interface NavigationCallback

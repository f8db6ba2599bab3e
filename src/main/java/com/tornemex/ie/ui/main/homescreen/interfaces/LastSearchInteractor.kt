package com.tornemex.ie.ui.main.homescreen.interfaces

/** Gives the home tab the user's last search. */
interface LastSearchInteractor

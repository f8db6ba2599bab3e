package com.tornemex.ie.ui.main.homescreen

interface HomeScreenView

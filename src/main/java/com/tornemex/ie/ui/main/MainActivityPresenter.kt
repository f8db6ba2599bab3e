package com.tornemex.ie.ui.main

interface MainActivityPresenter

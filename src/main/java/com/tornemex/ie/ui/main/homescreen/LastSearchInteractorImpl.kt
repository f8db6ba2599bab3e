package com.tornemex.ie.ui.main.homescreen

import com.tornemex.ie.data.repository.LastSearchRepository
import com.tornemex.ie.ui.main.homescreen.interfaces.LastSearchInteractor

/** Reads the last search through [lastSearchRepository]; the presenter calls the repository. */
class LastSearchInteractorImpl(val lastSearchRepository: LastSearchRepository) : LastSearchInteractor

package com.tornemex.ie.ui.login.interfaces

/**
 * Declares no members; internal, so only visible inside this module.
 */
internal interface DaftLoginManagerPresenter

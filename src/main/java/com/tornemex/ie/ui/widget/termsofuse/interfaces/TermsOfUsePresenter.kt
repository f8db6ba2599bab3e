/*
 * Marker interface for the terms-of-use presenter. It declares no members.
 */
package com.tornemex.ie.ui.widget.termsofuse.interfaces

interface TermsOfUsePresenter

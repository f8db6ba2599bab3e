/*
 * Presenter that only holds the GDPRAcceptanceView which creates it in its init block.
 */
package com.tornemex.ie.ui.widget.termsofuse

import com.tornemex.ie.ui.widget.termsofuse.interfaces.TermsOfUsePresenter

class TermsOfUsePresenterImpl(val view: GDPRAcceptanceView) : TermsOfUsePresenter

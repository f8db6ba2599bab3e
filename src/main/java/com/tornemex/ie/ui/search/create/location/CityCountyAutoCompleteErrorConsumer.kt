/*
 * Handles a failed city and county autocomplete request. It records the throwable and shows a
 * short autocomplete-error snackbar on the location filter screen, and leaves the screen state as
 * it was.
 */
package com.tornemex.ie.ui.search.create.location

import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.R
import com.tornemex.ie.util.showSnackbarSimple
import io.reactivex.rxjava3.functions.Consumer

class CityCountyAutoCompleteErrorConsumer(
        private val presenter: SPCreateSearchLocationPresenterImpl
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        CrashlyticsUtil.recordException(t)
        (presenter.view as LocationFilterActivity)
            .apply {
                binding.root.showSnackbarSimple(getString(R.string.autocomplete_error))
            }
    }
}

/*
 * Error path for the remote geocoding lookup: records the throwable and leaves the address text
 * unchanged.
 */
package com.tornemex.ie.ui.search.create.location.map

import com.tornemex.daftlogger.utils.CrashlyticsUtil

import io.reactivex.rxjava3.functions.Consumer

class PinLocationErrorConsumer(private val presenter: SPAddCustomLocationPresenterImpl) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        CrashlyticsUtil.recordException(error)
    }

}

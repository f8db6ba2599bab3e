/*
 * Resolves string resources through the application context and posts one-shot messages to
 * observers. showConnectError posts the connect-error text, and its value assignment must run on
 * the main thread.
 */
package com.tornemex.ie.ui.base

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.tornemex.ie.R
import com.tornemex.ie.core.DaftApp

open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    val messages: MutableLiveData<Event<Any?>> = MutableLiveData()

    fun getString(@StringRes resId: Int): String {
        // Fails with a cast error unless the app's Application class is DaftApp.
        return getApplication<DaftApp>().applicationContext.getString(resId)
    }

    fun showConnectError() {
        messages.value = Event(getString(R.string.daft_connect_error))
    }

    fun getFormattedString(@StringRes resId: Int, formatArg: Any?): String {
        return getApplication<DaftApp>().applicationContext.getString(resId, formatArg)
    }
}

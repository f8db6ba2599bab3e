/*
 * Creates ViewModels for ViewModelProvider from an injected map of classes to providers, so each
 * ViewModel's dependencies come from the injection graph.
 */
package com.tornemex.ie.di.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactory @Inject constructor(
    private val providers: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Falls back to a provider registered for a subtype of the requested class
        val viewModelProvider = providers[modelClass] ?: providers.entries.firstOrNull {
            // Matches any registered key that is a subtype of modelClass; when several match, the
            // map's iteration order decides which one wins.
            modelClass.isAssignableFrom(it.key)
        }?.value ?: throw RuntimeException(
            "Unknown ViewModel. Have you added your ViewModel into ViewModelModule.kt?"
        )
        @Suppress("UNCHECKED_CAST")
        return viewModelProvider.get() as T
    }
}

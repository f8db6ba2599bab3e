/*
 * Adapts a plain function to a LiveData Observer, passing each emitted value straight to that
 * function.
 */
package com.tornemex.ie.ui.search.results

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class SearchResultsActivityKtObserver(@JvmField val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Equal to any observer adapter that wraps an equal function, and hashCode uses that same
     * function so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter
                && function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}

/*
 * Dagger factory that builds a new PropertyDetailsManager on each get call, passing it the Context
 * taken from the stored provider.
 */
package com.tornemex.ie.ui.search.details.main;

import android.content.Context;

import dagger.internal.Provider;

public final class PropertyDetailsManager_Factory implements Provider {

    public final javax.inject.Provider contextProvider;

    public PropertyDetailsManager_Factory(javax.inject.Provider provider) {
        this.contextProvider = provider;
    }

    /**
     * The raw provider returns Object, so the cast fails at this point if it supplies something
     * other than a Context.
     */
    public final Object get() {
        return new PropertyDetailsManager((Context) this.contextProvider.get());
    }
}

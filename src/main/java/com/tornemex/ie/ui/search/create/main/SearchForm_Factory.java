/*
 * Hands out a fresh SearchForm on every get(); the factory has no fields, so InstanceHolder keeps
 * one shared instance of it.
 */
package com.tornemex.ie.ui.search.create.main;

import dagger.internal.Provider;

public final class SearchForm_Factory implements Provider<SearchForm> {
    @Override
    public SearchForm get() {
        return new SearchForm();
    }

    public abstract static class InstanceHolder {
        public static final SearchForm_Factory INSTANCE = new SearchForm_Factory();
    }
}

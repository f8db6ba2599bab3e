/*
 * Assembles a SearchViewModel from two other generated factories: each get() call asks
 * lsveucFactory and then mapperFactory for their values and passes them to the view model's
 * constructor in that order, with nothing kept between calls.
 */
package com.tornemex.ie.ui.search.create.main;

import com.tornemex.ie.domain.mapper.ScreenViewEventParamsMapper;
import com.tornemex.ie.domain.mapper.ScreenViewEventParamsMapper_Factory;
import com.tornemex.ie.domain.usecase.analytics.screens.LogScreenViewEventsUseCase_Factory;

import dagger.internal.Provider;

public final class SearchViewModel_Factory implements Provider<SearchViewModel> {
    public final LogScreenViewEventsUseCase_Factory lsveucFactory;
    public final ScreenViewEventParamsMapper_Factory mapperFactory;

    public SearchViewModel_Factory(LogScreenViewEventsUseCase_Factory lsveucFactory, ScreenViewEventParamsMapper_Factory mapperFactory) {
        this.lsveucFactory = lsveucFactory;
        this.mapperFactory = mapperFactory;
    }

    @Override
    public SearchViewModel get() {
        // The mapperFactory result is cast to ScreenViewEventParamsMapper before being passed; a
        // value of any other type would throw ClassCastException here.
        return new SearchViewModel(lsveucFactory.get(), (ScreenViewEventParamsMapper) mapperFactory.get());
    }
}

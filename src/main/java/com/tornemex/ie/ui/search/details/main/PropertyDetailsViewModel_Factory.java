/*
 * Builds a PropertyDetailsViewModel for dependency injection from eight providers kept as fields:
 * four analytics logging use-case factories, three event-parameter mapper factories and a generic
 * provider for the details manager. The constructor only stores them. Each get call asks every
 * provider for a value, casts the results to their concrete types and passes them to the view
 * model constructor in a fixed order.
 */
package com.tornemex.ie.ui.search.details.main;

import com.tornemex.ie.domain.mapper.AdEventParamsMapper;
import com.tornemex.ie.domain.mapper.AdEventParamsMapper_Factory;
import com.tornemex.ie.domain.mapper.MapEventParamsMapper;
import com.tornemex.ie.domain.mapper.MapEventParamsMapper_Factory;
import com.tornemex.ie.domain.mapper.ScreenViewEventParamsMapper;
import com.tornemex.ie.domain.mapper.ScreenViewEventParamsMapper_Factory;
import com.tornemex.ie.domain.usecase.analytics.ads.LogAdFeaturesEventsUseCase;
import com.tornemex.ie.domain.usecase.analytics.ads.LogAdFeaturesEventsUseCase_Factory;
import com.tornemex.ie.domain.usecase.analytics.ads.LogAdLeadsEventsUseCase;
import com.tornemex.ie.domain.usecase.analytics.ads.LogAdLeadsEventsUseCase_Factory;
import com.tornemex.ie.domain.usecase.analytics.maps.LogMapEventsUseCase;
import com.tornemex.ie.domain.usecase.analytics.maps.LogMapEventsUseCase_Factory;
import com.tornemex.ie.domain.usecase.analytics.screens.LogScreenViewEventsUseCase;
import com.tornemex.ie.domain.usecase.analytics.screens.LogScreenViewEventsUseCase_Factory;

import dagger.internal.Provider;

public final class PropertyDetailsViewModel_Factory implements Provider {

    public final LogAdLeadsEventsUseCase_Factory leadsEventsUseCaseProvider;
    public final LogAdFeaturesEventsUseCase_Factory featuresEventsUseCaseProvider;
    public final LogMapEventsUseCase_Factory mapEventsUseCaseProvider;
    public final MapEventParamsMapper_Factory mapEventParamsMapperProvider;
    public final AdEventParamsMapper_Factory adEventParamsMapperProvider;
    /**
     * Held as a plain javax.inject.Provider rather than a concrete factory, so any source of
     * PropertyDetailsManager can be plugged in. If it yields another type, the cast in get throws
     * ClassCastException.
     */
    public final javax.inject.Provider managerProvider;
    public final LogScreenViewEventsUseCase_Factory screenViewEventsUseCaseProvider;
    public final ScreenViewEventParamsMapper_Factory screenViewEventParamsMapperProvider;

    /**
     * Stores the providers without calling them, so creating this factory builds no dependencies;
     * a null argument only fails later, when get uses it.
     */
    public PropertyDetailsViewModel_Factory(LogAdLeadsEventsUseCase_Factory leadsEventsUseCase,
                                            LogAdFeaturesEventsUseCase_Factory featuresEventsUseCase,
                                            LogMapEventsUseCase_Factory mapEventsUseCase,
                                            MapEventParamsMapper_Factory mapEventParamsMapper,
                                            AdEventParamsMapper_Factory adEventParamsMapper,
                                            javax.inject.Provider propertyDetailsManagerProvider,
                                            LogScreenViewEventsUseCase_Factory screenViewEventsUseCase,
                                            ScreenViewEventParamsMapper_Factory screenViewEventParamsMapper) {
        this.leadsEventsUseCaseProvider = leadsEventsUseCase;
        this.featuresEventsUseCaseProvider = featuresEventsUseCase;
        this.mapEventsUseCaseProvider = mapEventsUseCase;
        this.mapEventParamsMapperProvider = mapEventParamsMapper;
        this.adEventParamsMapperProvider = adEventParamsMapper;
        this.managerProvider = propertyDetailsManagerProvider;
        this.screenViewEventsUseCaseProvider = screenViewEventsUseCase;
        this.screenViewEventParamsMapperProvider = screenViewEventParamsMapper;
    }

    /**
     * Each call creates a new view model and asks each provider once. The argument order must
     * match the PropertyDetailsViewModel constructor, where the manager comes sixth, between the
     * ad mapper and the screen-view use case.
     */
    public final Object get() {
        return new PropertyDetailsViewModel(
                (LogAdLeadsEventsUseCase) this.leadsEventsUseCaseProvider.get(),
                (LogAdFeaturesEventsUseCase) this.featuresEventsUseCaseProvider.get(),
                (LogMapEventsUseCase) this.mapEventsUseCaseProvider.get(),
                (MapEventParamsMapper) this.mapEventParamsMapperProvider.get(),
                (AdEventParamsMapper) this.adEventParamsMapperProvider.get(),
                (PropertyDetailsManager) this.managerProvider.get(),
                (LogScreenViewEventsUseCase) this.screenViewEventsUseCaseProvider.get(),
                (ScreenViewEventParamsMapper) this.screenViewEventParamsMapperProvider.get());
    }
}

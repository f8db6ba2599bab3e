/*
 * Creates a MortgageComparisonViewModel from an Application instance, a PropertyDetailsManager
 * provider and a factory for the mortgage-comparison fetch use case. The constructor stores these,
 * and get() resolves them in the view model's parameter order.
 */
package com.tornemex.ie.ui.search.details.mortgagecomparison;

import android.app.Application;

import com.tornemex.ie.domain.usecase.FetchMortgageComparisonUseCase;
import com.tornemex.ie.domain.usecase.FetchMortgageComparisonUseCase_Factory;
import com.tornemex.ie.ui.search.details.main.PropertyDetailsManager;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class MortgageComparisonViewModel_Factory implements Provider {
    /**
     * An InstanceFactory returns the instance it was built with, so every view model receives that
     * same Application.
     */
    public final InstanceFactory applicationFactory;

    public final javax.inject.Provider<PropertyDetailsManager> propertyDetailsManagerProvider;

    public final FetchMortgageComparisonUseCase_Factory fetchMortgageComparisonUseCaseFactory;

    public MortgageComparisonViewModel_Factory(InstanceFactory applicationFactory, javax.inject.Provider<PropertyDetailsManager> propertyDetailsManagerProvider, FetchMortgageComparisonUseCase_Factory fetchMortgageComparisonUseCaseFactory) {
        this.applicationFactory = applicationFactory;
        this.propertyDetailsManagerProvider = propertyDetailsManagerProvider;
        this.fetchMortgageComparisonUseCaseFactory = fetchMortgageComparisonUseCaseFactory;
    }

    @Override
    public final Object get() {
        // Both factories' get() methods return Object, so their results are cast. A new view model
        // is built on each call.
        return new MortgageComparisonViewModel((Application) this.applicationFactory.get(), propertyDetailsManagerProvider.get(), (FetchMortgageComparisonUseCase) fetchMortgageComparisonUseCaseFactory.get());
    }
}

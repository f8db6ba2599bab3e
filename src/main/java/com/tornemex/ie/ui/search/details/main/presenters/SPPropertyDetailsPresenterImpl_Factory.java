/*
 * Creates an SPPropertyDetailsPresenterImpl from fifteen stored dependencies: view, three
 * interactors, analytics, saved ads, a property-details manager, an Android Context, permissions,
 * two RxJava schedulers, a coroutine context, single sign-on, a push-notification logging use case
 * and its parameter mapper. The constructor only records them. get() resolves each one in the
 * order the constructor lists them and passes them straight to the presenter. Thirteen arrive as
 * providers and the last two as concrete Dagger factories.
 */
package com.tornemex.ie.ui.search.details.main.presenters;

import android.content.Context;

import com.tornemex.ie.api.singleplatform.InteractorBetweenListOfAdsAndAdDetails;
import com.tornemex.ie.core.LoginInteractor;
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractor;
import com.tornemex.ie.core.auth.SingleSignOnManager;
import com.tornemex.ie.core.permissions.interfaces.PermissionController;
import com.tornemex.ie.domain.mapper.PushNotificationEventParamsMapper;
import com.tornemex.ie.domain.mapper.PushNotificationEventParamsMapper_Factory;
import com.tornemex.ie.domain.usecase.analytics.notifications.LogPushNotificationsEventsUseCase;
import com.tornemex.ie.domain.usecase.analytics.notifications.LogPushNotificationsEventsUseCase_Factory;
import com.tornemex.ie.ui.search.SPSavedAdsInteractor;
import com.tornemex.ie.ui.search.details.main.PropertyDetailsManager;
import com.tornemex.ie.ui.search.details.main.interactors.SPPropertyDetailsInteractor;
import com.tornemex.ie.ui.search.details.main.interfaces.SPPropertyDetailsView;

import dagger.internal.Provider;

import io.reactivex.rxjava3.core.Scheduler;

import kotlin.coroutines.CoroutineContext;

public final class SPPropertyDetailsPresenterImpl_Factory implements Provider {
    public final javax.inject.Provider<SPPropertyDetailsView> viewProvider;

    public final javax.inject.Provider<SPPropertyDetailsInteractor> interactorProvider;

    public final javax.inject.Provider<LoginInteractor> loginInteractorProvider;

    public final javax.inject.Provider<AnalyticsInteractor> analyticsInteractorProvider;

    public final javax.inject.Provider<SPSavedAdsInteractor> savedAdsInteractorProvider;

    public final javax.inject.Provider<InteractorBetweenListOfAdsAndAdDetails> adDetailsInteractorProvider;

    public final javax.inject.Provider<PropertyDetailsManager> propertyDetailsManagerProvider;

    /**
     * Resolved on each get(), so the presenter receives whatever Context the provider returns at
     * that moment.
     */
    public final javax.inject.Provider<Context> contextProvider;

    /**
     * Held as Dagger's internal Provider type, unlike the javax.inject providers around it; both
     * expose get().
     */
    public final Provider<PermissionController> permissionControllerProvider;

    /**
     * Both scheduler fields have the type Scheduler, so the compiler cannot catch them being
     * swapped. The constructor takes this one first, and get() passes it first.
     */
    public final javax.inject.Provider<Scheduler> schedulerProvider;

    /**
     * Passed to the presenter right after schedulerProvider; which scheduler each one carries is
     * decided by whoever builds this factory.
     */
    public final javax.inject.Provider<Scheduler> secondarySchedulerProvider;

    public final javax.inject.Provider<CoroutineContext> coroutineContextProvider;

    public final javax.inject.Provider<SingleSignOnManager> singleSignOnManagerProvider;

    /**
     * A concrete factory rather than a provider. Its get() returns Object, so get() casts the
     * result to LogPushNotificationsEventsUseCase.
     */
    public final LogPushNotificationsEventsUseCase_Factory logPushNotificationsEventsUseCaseFactory;

    /**
     * Follows the same pattern as the use-case factory: its Object result is cast to
     * PushNotificationEventParamsMapper.
     */
    public final PushNotificationEventParamsMapper_Factory pushNotificationEventParamsMapperFactory;

    /**
     * Parameter order must match the presenter's constructor order used in get(). With two
     * Scheduler parameters side by side, a misordered call still compiles.
     */
    public SPPropertyDetailsPresenterImpl_Factory(javax.inject.Provider<SPPropertyDetailsView> viewProvider, javax.inject.Provider<SPPropertyDetailsInteractor> interactorProvider, javax.inject.Provider<LoginInteractor> loginInteractorProvider, javax.inject.Provider<AnalyticsInteractor> analyticsInteractorProvider, javax.inject.Provider<SPSavedAdsInteractor> savedAdsInteractorProvider, javax.inject.Provider<InteractorBetweenListOfAdsAndAdDetails> adDetailsInteractorProvider, javax.inject.Provider<PropertyDetailsManager> propertyDetailsManagerProvider, javax.inject.Provider<Context> contextProvider, Provider<PermissionController> permissionControllerProvider, javax.inject.Provider<Scheduler> schedulerProvider, javax.inject.Provider<Scheduler> secondarySchedulerProvider, javax.inject.Provider<CoroutineContext> coroutineContextProvider, javax.inject.Provider<SingleSignOnManager> singleSignOnManagerProvider, LogPushNotificationsEventsUseCase_Factory logPushNotificationsEventsUseCaseFactory, PushNotificationEventParamsMapper_Factory pushNotificationEventParamsMapperFactory) {
        this.viewProvider = viewProvider;
        this.interactorProvider = interactorProvider;
        this.loginInteractorProvider = loginInteractorProvider;
        this.analyticsInteractorProvider = analyticsInteractorProvider;
        this.savedAdsInteractorProvider = savedAdsInteractorProvider;
        this.adDetailsInteractorProvider = adDetailsInteractorProvider;
        this.propertyDetailsManagerProvider = propertyDetailsManagerProvider;
        this.contextProvider = contextProvider;
        this.permissionControllerProvider = permissionControllerProvider;
        this.schedulerProvider = schedulerProvider;
        this.secondarySchedulerProvider = secondarySchedulerProvider;
        this.coroutineContextProvider = coroutineContextProvider;
        this.singleSignOnManagerProvider = singleSignOnManagerProvider;
        this.logPushNotificationsEventsUseCaseFactory = logPushNotificationsEventsUseCaseFactory;
        this.pushNotificationEventParamsMapperFactory = pushNotificationEventParamsMapperFactory;
    }

    @Override
    public final Object get() {
        // Every call resolves all fifteen dependencies afresh and returns a new presenter. The two
        // casts succeed only if the factories return the expected types; otherwise a
        // ClassCastException is thrown here.
        return new SPPropertyDetailsPresenterImpl(viewProvider.get(), interactorProvider.get(), loginInteractorProvider.get(), analyticsInteractorProvider.get(), savedAdsInteractorProvider.get(), adDetailsInteractorProvider.get(), propertyDetailsManagerProvider.get(), contextProvider.get(), permissionControllerProvider.get(), schedulerProvider.get(), secondarySchedulerProvider.get(), coroutineContextProvider.get(), singleSignOnManagerProvider.get(), (LogPushNotificationsEventsUseCase) logPushNotificationsEventsUseCaseFactory.get(), (PushNotificationEventParamsMapper) pushNotificationEventParamsMapperFactory.get());
    }
}

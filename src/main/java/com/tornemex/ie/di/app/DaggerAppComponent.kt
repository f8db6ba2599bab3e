/*
 * Builds every long-lived dependency as a provider field while the component is constructed, then
 * serves screens along two paths: a class-keyed map of view model providers behind
 * ViewModelFactory, and a class-keyed map of members-injection lambdas behind one dispatching
 * injector. inject(DaftApp) gives the app that dispatcher; each class later dispatched through it
 * first gets injectBase, then the fields set in its own entry. Providers wrapped by single hand
 * out one shared object, while those taken through of add no caching. Field initializers run top
 * to bottom, so a provider must be declared below everything passed to it; the injector lambdas
 * read fields only when a class is injected.
 */
package com.tornemex.ie.di.app

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModel
import com.tornemex.ie.api.singleplatform.SPRepository_Factory
import com.tornemex.ie.core.DaftApp
import com.tornemex.ie.core.analytics.firebase.FirebaseAnalyticsInteractorImpl_Factory
import com.tornemex.ie.core.auth.SingleSignOnManager
import com.tornemex.ie.core.auth.SingleSignOnManager_Factory
import com.tornemex.ie.core.didomi.DidomiManager
import com.tornemex.ie.core.didomi.DidomiManager_Factory
import com.tornemex.ie.core.permissions.DaftPermissionController
import com.tornemex.ie.core.preferences.SharedPreferencesRepository_Factory
import com.tornemex.ie.core.pushnotifications.DaftMessagingService
import com.tornemex.ie.core.recaptcha.RecaptchaManager
import com.tornemex.ie.data.repository.LastSearchRepository_Factory
import com.tornemex.ie.di.CoroutineDispatchersModule
import com.tornemex.ie.di.CoroutineDispatchersModule_ProvideIODispatcherFactory
import com.tornemex.ie.di.CoroutineDispatchersModule_ProvideMainDispatcherFactory
import com.tornemex.ie.di.RxModule
import com.tornemex.ie.di.RxModule_ProvideDbThreadFactory
import com.tornemex.ie.di.RxModule_ProvideIoThreadFactory
import com.tornemex.ie.di.RxModule_ProvideMainThreadFactory
import com.tornemex.ie.di.api.ApiModule
import com.tornemex.ie.di.api.ApiModule_ProvideApiForUserBuildFactory
import com.tornemex.ie.di.controller.DaftPermissionControllerModule
import com.tornemex.ie.di.controller.DaftPermissionControllerModule_ProvideLogPermissionsEventsUseCaseFactory
import com.tornemex.ie.di.controller.DaftPermissionControllerModule_ProvidePermissionsEventParamsMapperFactory
import com.tornemex.ie.di.fragment.fragmentmodules.HomeScreenFragmentModule
import com.tornemex.ie.di.fragment.fragmentmodules.HomeScreenFragmentModule_BindHomeScreenInteractorFactory
import com.tornemex.ie.di.fragment.fragmentmodules.HomeScreenFragmentModule_BindLastSearchInteractorFactory
import com.tornemex.ie.di.fragment.fragmentmodules.HomeScreenFragmentModule_BindNavigationFactory
import com.tornemex.ie.di.fragment.fragmentmodules.HomeScreenFragmentModule_BindPermissionControllerFactory
import com.tornemex.ie.di.fragment.fragmentmodules.HomeScreenFragmentModule_BindPresenterFactory
import com.tornemex.ie.di.viewmodel.ViewModelFactory
import com.tornemex.ie.di.viewmodel.ViewModelFactory_Factory
import com.tornemex.ie.domain.mapper.HomeSearchbarEventParamsMapper_Factory
import com.tornemex.ie.domain.mapper.PushNotificationEventParamsMapper_Factory
import com.tornemex.ie.domain.mapper.ScreenViewEventParamsMapper_Factory
import com.tornemex.ie.domain.usecase.analytics.LogEventUseCase_Factory
import com.tornemex.ie.domain.usecase.analytics.home.LogHomeSearchbarEventsUseCase_Factory
import com.tornemex.ie.domain.usecase.analytics.notifications.LogPushNotificationsEventsUseCase_Factory
import com.tornemex.ie.domain.usecase.analytics.screens.LogScreenViewEventsUseCase_Factory
import com.tornemex.ie.domain.usecase.analytics.user.LogUserEventsUseCase_Factory
import com.tornemex.ie.network.Api
import com.tornemex.ie.remoteconfig.RemoteConfigHelper
import com.tornemex.ie.remoteconfig.RemoteConfigHelper_Factory
import com.tornemex.ie.ui.login.interfaces.DaftLoginManager
import com.tornemex.ie.ui.login.interfaces.SuccessfulLoginUtils
import com.tornemex.ie.ui.main.MainActivity
import com.tornemex.ie.ui.main.MainActivityPresenterImpl
import com.tornemex.ie.ui.main.MainActivityViewModel
import com.tornemex.ie.ui.main.homescreen.HomeScreenActivityInteractorImpl
import com.tornemex.ie.ui.main.homescreen.HomeScreenFragment
import com.tornemex.ie.ui.main.homescreen.HomeViewModel_Factory
import com.tornemex.ie.ui.myaccount.MyAccountFragment
import com.tornemex.ie.ui.myaccount.MyAccountViewModel_Factory
import com.tornemex.ie.ui.search.create.main.SearchFragment
import com.tornemex.ie.ui.search.create.main.SearchManager
import com.tornemex.ie.ui.search.create.main.SearchManager_Factory
import com.tornemex.ie.ui.search.create.main.SearchPresenterImpl
import com.tornemex.ie.ui.search.create.main.SearchViewModel_Factory
import com.tornemex.ie.ui.search.details.main.PropertyDetailsMapFragment
import com.tornemex.ie.ui.widget.termsofuse.UserConsentDialogFragment
import com.tornemex.ie.ui.widget.termsofuse.UserConsentInteractorImpl_Factory
import com.tornemex.ie.ui.widget.termsofuse.UserConsentPresenterImpl
import com.tornemex.ie.ui.widget.termsofuse.UserConsentPresenterImpl_Factory
import com.tornemex.ie.ui.favourites.savedcontent.SavedContentFragment
import com.tornemex.ie.ui.favourites.savedcontent.SavedContentPresenterImpl_Factory
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractor
import com.tornemex.ie.domain.mapper.PushNotificationEventParamsMapper
import com.tornemex.ie.domain.usecase.analytics.permissions.LogPermissionsEventsUseCase
import com.tornemex.ie.ui.main.homescreen.HomeViewModel
import com.tornemex.ie.ui.myaccount.MyAccountViewModel
import com.tornemex.ie.ui.search.create.main.SearchViewModel
import com.tornemex.ie.core.analytics.tableau.TableauAnalytics
import com.tornemex.ie.domain.mapper.AdEventParamsMapper
import com.tornemex.ie.domain.mapper.AdEventParamsMapper_Factory
import com.tornemex.ie.domain.mapper.MapEventParamsMapper_Factory
import com.tornemex.ie.domain.usecase.analytics.ads.LogAdFeaturesEventsUseCase_Factory
import com.tornemex.ie.domain.usecase.analytics.ads.LogAdLeadsEventsUseCase_Factory
import com.tornemex.ie.domain.usecase.analytics.maps.LogMapEventsUseCase_Factory
import com.tornemex.ie.domain.usecase.CreateBidderForOffersUseCase_Factory
import com.tornemex.ie.domain.usecase.MakeOfferUseCase_Factory
import com.tornemex.ie.domain.usecase.FetchMortgageComparisonUseCase_Factory
import com.tornemex.ie.ui.favourites.ads.SavedAdsMasterViewModel
import com.tornemex.ie.ui.favourites.ads.SavedAdsMasterViewModel_Factory
import com.tornemex.ie.ui.favourites.ads.SavedAdsViewModel
import com.tornemex.ie.ui.favourites.ads.SavedAdsViewModel_Factory
import com.tornemex.ie.ui.favourites.searches.SavedSearchesMasterViewModel
import com.tornemex.ie.ui.favourites.searches.SavedSearchesMasterViewModel_Factory
import com.tornemex.ie.ui.myadverts.MyAdsViewModel
import com.tornemex.ie.ui.myadverts.MyAdsViewModel_Factory
import com.tornemex.ie.ui.search.details.main.PropertyDetailsManager
import com.tornemex.ie.ui.search.details.main.PropertyDetailsManager_Factory
import com.tornemex.ie.ui.search.details.main.PropertyDetailsViewModel
import com.tornemex.ie.ui.search.details.main.PropertyDetailsViewModel_Factory
import com.tornemex.ie.ui.search.details.main.edit.EditPropertyDetailsActivity
import com.tornemex.ie.ui.search.details.main.edit.EditPropertyDetailsInteractorImpl
import com.tornemex.ie.ui.search.details.main.edit.EditPropertyDetailsPresenterImpl
import com.tornemex.ie.ui.search.details.main.preview.PreviewPropertyDetailsActivity
import com.tornemex.ie.ui.search.details.main.contact.SpContactModalResultViewModel
import com.tornemex.ie.ui.search.details.main.contact.SpContactModalResultViewModel_Factory
import com.tornemex.ie.ui.search.details.main.contact.SpContactModalViewModel
import com.tornemex.ie.ui.search.details.main.contact.SpContactModalViewModel_Factory
import com.tornemex.ie.ui.search.details.mortgagecomparison.MortgageComparisonViewModel
import com.tornemex.ie.ui.search.details.mortgagecomparison.MortgageComparisonViewModel_Factory
import com.tornemex.ie.ui.search.details.offer.CreateBidderViewModel
import com.tornemex.ie.ui.search.details.offer.CreateBidderViewModel_Factory
import com.tornemex.ie.ui.search.details.offer.MakeOfferViewModel
import com.tornemex.ie.ui.search.details.offer.MakeOfferViewModel_Factory
import com.tornemex.ie.ui.search.details.offer.OffersListViewModel
import com.tornemex.ie.ui.search.details.offer.OffersListViewModel_Factory
import com.tornemex.ie.ui.search.details.report.ReportAdViewModel
import com.tornemex.ie.ui.search.details.report.ReportAdViewModel_Factory
import com.tornemex.ie.ui.search.results.SearchResultsViewModel
import com.tornemex.ie.ui.search.results.SearchResultsViewModel_Factory
import com.tornemex.ie.ui.search.results.singleplatform.map.SearchResultsMapViewModel
import com.tornemex.ie.ui.search.results.singleplatform.map.SearchResultsMapViewModel_Factory
import com.tornemex.ie.api.singleplatform.InteractorBetweenListOfAdsAndAdDetails
import com.tornemex.ie.api.singleplatform.InteractorBetweenListOfAdsAndAdDetailsImpl
import com.tornemex.ie.api.singleplatform.SPPropertyDetailsRepository
import com.tornemex.ie.core.LoginInteractorImpl
import com.tornemex.ie.di.api.NetworkModule
import com.tornemex.ie.di.api.NetworkModule_ProvidePlaceAdDapiRetrofitFactory
import com.tornemex.ie.ui.customviews.autoCompleteView.autoviewsubareas.AutoCompleteSubAreasFragment
import com.tornemex.ie.ui.customviews.autoCompleteView.autoviewsubareas.AutoCompleteSubAreasInteractorImpl
import com.tornemex.ie.ui.customviews.autoCompleteView.autoviewsubareas.AutoCompleteSubAreasPresenterImpl
import com.tornemex.ie.ui.favourites.ads.SPSavedAdsNotificationCenterInteractorImpl
import com.tornemex.ie.ui.favourites.ads.SPSavedAdsNotificationCenterPresenterImpl
import com.tornemex.ie.ui.favourites.ads.SavedAdsMasterFragment
import com.tornemex.ie.ui.favourites.ads.SpSavedAdCyteRenActivity
import com.tornemex.ie.ui.favourites.ads.SpSavedAdFragment
import com.tornemex.ie.ui.favourites.ads.SpSavedAdPresenterImpl
import com.tornemex.ie.ui.favourites.ads.SpSavedAdsInteractorImpl
import com.tornemex.ie.ui.favourites.searches.SPSavedSearchNotificationCenterInteractorImpl
import com.tornemex.ie.ui.favourites.searches.SPSavedSearchPresenterImpl
import com.tornemex.ie.ui.favourites.searches.SPSavedSearchesFragment
import com.tornemex.ie.ui.favourites.searches.SPSavedSearchesInteractorImpl
import com.tornemex.ie.ui.favourites.searches.SPSavedSearchesNotificationCenterActivity
import com.tornemex.ie.ui.favourites.searches.SPSavedSearchesNotificationCenterPresenterImpl
import com.tornemex.ie.ui.favourites.searches.SavedSearchPresenterImpl
import com.tornemex.ie.ui.favourites.searches.SavedSearchesFragment
import com.tornemex.ie.ui.favourites.searches.SavedSearchesMasterFragment
import com.tornemex.ie.ui.myadverts.MyAdsMasterFragment
import com.tornemex.ie.ui.myadverts.SPMyAdsActivity
import com.tornemex.ie.ui.myadverts.archivedads.ArchivedAdsFragment
import com.tornemex.ie.ui.myadverts.archivedads.ArchivedAdsInteractorImpl
import com.tornemex.ie.ui.myadverts.archivedads.ArchivedAdsPresenterImpl
import com.tornemex.ie.ui.myadverts.inactiveads.InactiveAdsFragment
import com.tornemex.ie.ui.myadverts.inactiveads.InactiveAdsInteractorImpl
import com.tornemex.ie.ui.myadverts.inactiveads.InactiveAdsPresenterImpl
import com.tornemex.ie.ui.myadverts.liveads.LiveAdsFragment
import com.tornemex.ie.ui.myadverts.liveads.LiveAdsInteractorImpl
import com.tornemex.ie.ui.myadverts.liveads.LiveAdsPresenterImpl
import com.tornemex.ie.ui.myadverts.pendingads.PendingAdsFragment
import com.tornemex.ie.ui.myadverts.pendingads.PendingAdsInteractorImpl
import com.tornemex.ie.ui.myadverts.pendingads.PendingAdsPresenterImpl
import com.tornemex.ie.ui.search.SPSavedAdsInteractorImpl
import com.tornemex.ie.ui.search.details.main.contact.ContactModalInteractorImpl
import com.tornemex.ie.ui.search.details.main.contact.SpContactModalFragment
import com.tornemex.ie.ui.search.details.main.contact.SpContactModalPresenterImpl
import com.tornemex.ie.ui.search.details.main.contact.SpContactModalResultFragment
import com.tornemex.ie.ui.search.details.mortgagecomparison.MortgageComparisonFragment
import com.tornemex.ie.ui.search.details.offer.CreateBidderFragment
import com.tornemex.ie.ui.search.details.offer.MakeOfferFragment
import com.tornemex.ie.ui.search.details.offer.OffersListFragment
import com.tornemex.ie.ui.search.results.SearchResultsActivity
import com.tornemex.ie.ui.search.results.singleplatform.SPSearchResultsInteractorImpl
import com.tornemex.ie.ui.search.results.singleplatform.SPSearchResultsPresenterImpl
import com.tornemex.ie.ui.search.results.singleplatform.map.SPSearchResultsMapActivity
import com.tornemex.ie.ui.search.results.singleplatform.map.SPSearchResultsMapActivityInteractorImpl
import com.tornemex.ie.ui.search.results.singleplatform.map.SPSearchResultsMapActivityPresenterImpl
import com.tornemex.ie.util.firebase.FirebaseInAppMessageClickListener
import com.tornemex.ie.util.wootric.WootricManager
import dagger.android.support.DaggerAppCompatActivity
import dagger.android.support.DaggerAppCompatDialogFragment
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector
import dagger.android.support.DaggerFragment
import com.tornemex.ie.di.api.ApiModule_ProvideGeoApiFactory
import com.tornemex.ie.di.api.NetworkModule_ProvideGeoRetrofitFactory
import com.tornemex.ie.di.api.NetworkModule_ProvideGsonConverterFactoryFactory
import com.tornemex.ie.di.api.NetworkModule_ProvideHttpLoggingInterceptorFactory
import com.tornemex.ie.di.api.NetworkModule_ProvideMapsOkHttpClientFactory
import com.tornemex.ie.di.api.NetworkModule_ProvideRxJavaCallAdapterFactoryFactory
import com.tornemex.ie.ui.search.create.location.LocationFilterActivity
import com.tornemex.ie.ui.search.create.location.SPCreateSearchLocationInteractorImpl
import com.tornemex.ie.ui.search.create.location.SPCreateSearchLocationPresenterImpl
import com.tornemex.ie.ui.search.create.location.map.SPAddCustomLocationActivity
import com.tornemex.ie.ui.search.create.location.map.SPAddCustomLocationInteractorImpl
import com.tornemex.ie.ui.search.create.location.map.SPAddCustomLocationPresenterImpl
import com.tornemex.ie.ui.search.create.main.searchresultsfilter.SearchResultsFilterModalActivity
import com.tornemex.ie.ui.search.create.main.searchresultsfilter.SearchResultsFilterModalPresenterImpl
import com.tornemex.ie.ui.search.create.main.spsearchfilter.SPSearchFilterFragment
import com.tornemex.ie.ui.search.create.main.spsearchfilter.SPSearchFilterInteractorImpl
import com.tornemex.ie.ui.search.create.main.spsearchfilter.SPSearchFilterPresenterImpl
import com.tornemex.ie.ui.favourites.ads.SavedAdsPromptFragment
import com.tornemex.ie.ui.favourites.searches.SavedSearchesPromptFragment
import com.tornemex.ie.ui.myaccount.NotificationActivity
import com.tornemex.ie.ui.settings.accountsettings.AccountSettingsActivity
import com.tornemex.ie.ui.settings.accountsettings.AccountSettingsInteractorImpl
import com.tornemex.ie.ui.settings.accountsettings.AccountSettingsPresenterImpl
import com.tornemex.ie.ui.search.details.gallery.SPGalleryActivity
import com.tornemex.ie.ui.search.details.main.activities.SPPropertyDetailsActivity
import com.tornemex.ie.ui.search.details.main.interactors.SPPropertyDetailsInteractorImpl
import com.tornemex.ie.ui.search.details.main.presenters.SPPropertyDetailsPresenterImpl
import com.tornemex.ie.ui.search.details.report.ReportAdActivity
import com.tornemex.ie.domain.usecase.analytics.LogEventUseCase
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.android.support.DaggerAppCompatActivity_MembersInjector
import dagger.android.support.DaggerFragment_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import dagger.internal.MapProviderFactory
import dagger.internal.Provider
import io.reactivex.rxjava3.core.Scheduler
import kotlin.coroutines.CoroutineContext

/**
 * The app's object graph, written by hand in the shape Dagger generates: one provider per binding
 * built from the `*_Factory` classes, app-wide singletons wrapped in [DoubleCheck], and one
 * [DispatchingAndroidInjector] shared by the app and every activity, fragment and service. Each
 * class that injects itself has one line in [androidInjectors].
 */
class DaggerAppComponent private constructor(application: DaftApp) : AppComponent {

    /**
     * Collects the one input the graph needs before any provider exists, the DaftApp instance; the
     * component's constructor is private, so build is the only way to create it.
     */
    class Builder : AppComponent.Builder {
        /**
         * Nullable so a builder can exist before application is called; build rejects it if it is
         * still unset.
         */
        private var application: DaftApp? = null

        /**
         * Returns the same builder so calls chain; a null argument is stored as given and only
         * fails at build.
         */
        override fun application(application: DaftApp?): Builder = apply { this.application = application }

        /**
         * checkNotNull throws IllegalStateException with the message "application" when none was
         * set; otherwise the component, and with it every eager provider field, is created in this
         * call.
         */
        override fun build(): AppComponent = DaggerAppComponent(checkNotNull(application) { "application" })
    }

    /**
     * One instance per module: every factory below that provides from AppModule receives this same
     * object.
     */
    private val appModule = AppModule()
    private val apiModule = ApiModule()
    private val rxModule = RxModule()
    /**
     * Used only by injectHomeScreenFragment.
     */
    private val homeScreenFragmentModule = HomeScreenFragmentModule()
    /**
     * Its factories feed MainActivityViewModel and inject(DaftPermissionController).
     */
    private val permissionControllerModule = DaftPermissionControllerModule()

    /**
     * InstanceFactory returns the same DaftApp on every get(); the cast back to InstanceFactory
     * lets it be viewed again as Application for recaptchaProvider and passed to the view model
     * factories.
     */
    private val applicationInstance = of<DaftApp>(InstanceFactory.create(application)) as InstanceFactory<DaftApp>
    /**
     * Wrapped by single, so every consumer gets the one Context that AppModule derives from the
     * application on first use.
     */
    private val contextProvider: Provider<Context> =
        single(AppModule_ProvideApplicationContextFactory(appModule, applicationInstance))

    /**
     * None of the Rx schedulers or coroutine contexts is wrapped by single; presenters take them
     * with get() when they are injected.
     */
    private val mainThreadProvider = of<Scheduler>(RxModule_ProvideMainThreadFactory())
    /**
     * The io and db scheduler factories take rxModule, while the main-thread and dispatcher
     * factories are built without a module.
     */
    private val ioThreadProvider = RxModule_ProvideIoThreadFactory(rxModule)
    private val dbThreadProvider = RxModule_ProvideDbThreadFactory(rxModule)
    /**
     * mainDispatcherProvider and ioDispatcherProvider go to repositories, interactors and
     * presenters below, each through its own get().
     */
    private val mainDispatcherProvider = of<CoroutineContext>(CoroutineDispatchersModule_ProvideMainDispatcherFactory())
    private val ioDispatcherProvider = of<CoroutineContext>(CoroutineDispatchersModule_ProvideIODispatcherFactory())

    /**
     * single builds the Api on its first get() and returns that object afterwards, so the
     * placeAdApi read by the my-ads entries, the repository, the login manager and the messaging
     * service all use the same Api.
     */
    private val apiProvider = single<Api>(
        ApiModule_ProvideApiForUserBuildFactory(apiModule, contextProvider, of(AppModule_ProvideNewTokenSourceFactory(appModule, contextProvider)))
    )
    /**
     * The Room database is created once; every DAO provider below goes through this instance.
     */
    private val dbProvider = single<com.tornemex.ie.db.SPRoomDatabase>(AppModule_ProvideDBFactory(appModule, contextProvider))
    /**
     * Not cached here: each get() goes back through the factory to the shared database.
     */
    private val lastSearchDaoProvider = AppModule_ProvideLastSearchDaoFactory(appModule, dbProvider)
    /**
     * The repository factory is unscoped, so each spRepositoryFactory.get() in an injector lambda
     * goes back through the factory; what those objects share is the one Api and the one database
     * behind them.
     */
    private val spRepositoryFactory = SPRepository_Factory(
        apiProvider, ioDispatcherProvider, lastSearchDaoProvider,
        AppModule_ProvideSavedSearchDaoFactory(appModule, dbProvider), AppModule_ProvideCustomLocationDaoFactory(appModule, dbProvider)
    )
    /**
     * Takes the same last-search DAO provider as spRepositoryFactory, so both reach one DAO type
     * on the shared database.
     */
    private val lastSearchRepositoryFactory = LastSearchRepository_Factory(lastSearchDaoProvider, ioDispatcherProvider)

    /**
     * This unscoped Firebase interactor feeds logEventUseCaseFactory; the one inside
     * analyticsProvider comes from a different factory and is cached on its own.
     */
    private val firebaseAnalyticsFactory = FirebaseAnalyticsInteractorImpl_Factory(contextProvider)
    private val logEventUseCaseFactory = LogEventUseCase_Factory(firebaseAnalyticsFactory)
    /**
     * Built over the ad details API from the shared Api; it is not cached here and goes both into
     * analyticsProvider and into the ad-lead logger.
     */
    private val tableauProvider =
        of<TableauAnalytics>(AppModule_BindTableauAnalyticsFactory(appModule, AppModule_ProvideAdDetailsApiFactory(appModule, apiProvider)))
    /**
     * One AnalyticsInteractor for the app, made from tableauProvider and its own cached Firebase
     * interactor; every presenter, interactor and view model that takes analyticsProvider shares
     * it.
     */
    private val analyticsProvider = single<AnalyticsInteractor>(
        AppModule_BindAnalyticsInteractorFactory(
            appModule,
            tableauProvider,
            single(AppModule_BindFirebaseAnalyticsInteractorFactory(appModule, contextProvider))
        )
    )
    private val screenViewMapperFactory = ScreenViewEventParamsMapper_Factory(contextProvider)
    private val logScreenViewFactory = LogScreenViewEventsUseCase_Factory(contextProvider)
    /**
     * The user-events logger gets a preferences repository from its own unscoped factory; it goes
     * to the login manager and to MainActivityViewModel.
     */
    private val logUserEventsFactory = LogUserEventsUseCase_Factory(contextProvider, SharedPreferencesRepository_Factory(contextProvider))

    /**
     * Unscoped; the login manager, its login presenter and MainActivityPresenterImpl each obtain
     * login utilities through this provider.
     */
    private val successfulLoginUtilsProvider =
        of<SuccessfulLoginUtils>(AppModule_BindSuccessfulLoginUtilsFactory(appModule, contextProvider, spRepositoryFactory))
    /**
     * One DaftLoginManager for the app, assembled from context, login utilities, the shared Api, a
     * JSON web token adapter, the repository factory, the io dispatcher, a login presenter built
     * on the same utilities provider, and the user-events logger. Every screen and view model that
     * takes loginManagerProvider gets this same object.
     */
    private val loginManagerProvider = single<DaftLoginManager>(
        AppModule_BindLoginManagerFactory(
            appModule, contextProvider, successfulLoginUtilsProvider, apiProvider, of(AppModule_BindJsonWebTokenAdapterFactory()),
            spRepositoryFactory, ioDispatcherProvider,
            of(AppModule_BindDaftLoginPresenterFactory(appModule, successfulLoginUtilsProvider, AppModule_BindFirebaseMessagingFactory(appModule), ioDispatcherProvider)),
            logUserEventsFactory
        )
    )

    /**
     * One SearchManager shared by every presenter, interactor and view model below that takes
     * searchManagerProvider, so what one screen stores in it the others read.
     */
    private val searchManagerProvider = single<SearchManager>(SearchManager_Factory())
    /** Carries an ad's saved state between the result list and the details screen. */
    private val listToDetailsProvider = single<InteractorBetweenListOfAdsAndAdDetails>(Provider { InteractorBetweenListOfAdsAndAdDetailsImpl() })
    /**
     * Created once and shared by the geo chain and the my-ads API provider.
     */
    private val networkModule = NetworkModule()
    /**
     * A logging interceptor feeds the maps OkHttp client, which joins a Gson converter and an
     * RxJava call adapter in the geo Retrofit, from which the geo Api is provided. No link is
     * wrapped by single, so this component caches nothing along the chain;
     * SPAddCustomLocationActivity is its only user here.
     */
    private val geoApiProvider = ApiModule_ProvideGeoApiFactory(apiModule, NetworkModule_ProvideGeoRetrofitFactory(
        networkModule,
        of(NetworkModule_ProvideMapsOkHttpClientFactory(networkModule, of(NetworkModule_ProvideHttpLoggingInterceptorFactory(networkModule)))),
        of(NetworkModule_ProvideGsonConverterFactoryFactory()), of(NetworkModule_ProvideRxJavaCallAdapterFactoryFactory())
    ))
    /**
     * Built from context and not cached here; passed to the live, pending, inactive and archived
     * ads interactors and to the edit-details interactor.
     */
    private val myAdsApiProvider = NetworkModule_ProvidePlaceAdDapiRetrofitFactory(networkModule, contextProvider)
    /**
     * One RecaptchaManager, built from the application viewed as Application and the event logger;
     * singleSignOnProvider and the contact modal presenter share it.
     */
    private val recaptchaProvider = single<RecaptchaManager>(
        AppModule_ProvideDaftRecaptchaFactory(appModule, of<Application>(applicationInstance) as InstanceFactory<Application>, logEventUseCaseFactory)
    )
    /**
     * Cached, so every screen that takes a SingleSignOnManager shares one whose recaptcha manager
     * is the shared one above.
     */
    private val singleSignOnProvider = single<SingleSignOnManager>(SingleSignOnManager_Factory(recaptchaProvider))
    /**
     * Taken from the factory's shared instance but not wrapped by single, so each
     * remoteConfigFactory.get() goes back to that factory.
     */
    private val remoteConfigFactory = of<RemoteConfigHelper>(RemoteConfigHelper_Factory.getInstance())

    /**
     * Bound in AppModule and passed, through of, only to SavedSearchesMasterViewModel.
     */
    private val savedSearchesMasterInteractorFactory = AppModule_BindSavedSearchesMasterInteractorFactory(
        appModule, spRepositoryFactory, loginManagerProvider, ioDispatcherProvider, contextProvider
    )

    /**
     * Used by MainActivityViewModel and inject(DaftPermissionController); both call sites cast its
     * value to LogPermissionsEventsUseCase.
     */
    private val logPermissionsEventsFactory =
        DaftPermissionControllerModule_ProvideLogPermissionsEventsUseCaseFactory(permissionControllerModule, logEventUseCaseFactory)
    private val permissionsEventParamsMapperFactory =
        DaftPermissionControllerModule_ProvidePermissionsEventParamsMapperFactory(permissionControllerModule, contextProvider)

    /** The ad on the details screen, shared by its presenter, view models and analytics mappers. */
    private val propertyDetailsManagerProvider = single<PropertyDetailsManager>(PropertyDetailsManager_Factory(contextProvider))
    /**
     * The ad-feature, map and push-notification loggers send through logEventUseCaseFactory; the
     * ad-lead logger also gets tableauProvider.
     */
    private val logAdFeaturesFactory = LogAdFeaturesEventsUseCase_Factory(logEventUseCaseFactory)
    private val logAdLeadsFactory = LogAdLeadsEventsUseCase_Factory(logEventUseCaseFactory, tableauProvider)
    private val logMapEventsFactory = LogMapEventsUseCase_Factory(logEventUseCaseFactory)
    private val logPushNotificationsFactory = LogPushNotificationsEventsUseCase_Factory(logEventUseCaseFactory)
    private val pushNotificationMapperFactory = PushNotificationEventParamsMapper_Factory(contextProvider)
    /**
     * Both the ad and map event mappers take the shared PropertyDetailsManager, the same instance
     * the details presenter, gallery and view models receive.
     */
    private val adEventParamsMapperFactory = AdEventParamsMapper_Factory(propertyDetailsManagerProvider, contextProvider)
    private val mapEventParamsMapperFactory = MapEventParamsMapper_Factory(propertyDetailsManagerProvider, contextProvider)

    /** The view models that [ViewModelFactory] creates, by class. */
    private val viewModelProviders = MapProviderFactory.builder<Class<out ViewModel>, ViewModel>(18)
        .put(MainActivityViewModel::class.java, Provider {
            // Built inside a plain Provider lambda rather than a view model factory class, so each
            // get() creates a new MainActivityViewModel and fetches its arguments at that moment.
            // The other entries come from view model factories taken through of.
            MainActivityViewModel(
                logPermissionsEventsFactory.get() as LogPermissionsEventsUseCase, permissionsEventParamsMapperFactory.get(),
                loginManagerProvider.get(), logUserEventsFactory.get()
            )
        })
        .put(HomeViewModel::class.java, of<ViewModel>(HomeViewModel_Factory(
            LogHomeSearchbarEventsUseCase_Factory(logEventUseCaseFactory), logScreenViewFactory,
            HomeSearchbarEventParamsMapper_Factory(contextProvider), screenViewMapperFactory
        )))
        .put(SearchViewModel::class.java, of<ViewModel>(SearchViewModel_Factory(logScreenViewFactory, screenViewMapperFactory)))
        .put(MyAccountViewModel::class.java, of<ViewModel>(MyAccountViewModel_Factory(
            contextProvider, AppModule_BindMyAccountUserInteractorFactory(appModule, contextProvider, spRepositoryFactory, RemoteConfigHelper_Factory.getInstance()),
            loginManagerProvider, analyticsProvider, AppModule_BindApiPreferencesFactory(appModule), ioThreadProvider, mainThreadProvider,
            logScreenViewFactory, screenViewMapperFactory
        )))
        .put(SearchResultsViewModel::class.java, of<ViewModel>(SearchResultsViewModel_Factory(
            logAdFeaturesFactory, adEventParamsMapperFactory, logScreenViewFactory, screenViewMapperFactory,
            logMapEventsFactory, mapEventParamsMapperFactory, searchManagerProvider
        )))
        .put(SearchResultsMapViewModel::class.java, of<ViewModel>(
            SearchResultsMapViewModel_Factory(logMapEventsFactory, mapEventParamsMapperFactory, searchManagerProvider)
        ))
        .put(PropertyDetailsViewModel::class.java, of<ViewModel>(PropertyDetailsViewModel_Factory(
            logAdLeadsFactory, logAdFeaturesFactory, logMapEventsFactory, mapEventParamsMapperFactory, adEventParamsMapperFactory,
            propertyDetailsManagerProvider, logScreenViewFactory, screenViewMapperFactory
        )))
        .put(SpContactModalViewModel::class.java, of<ViewModel>(SpContactModalViewModel_Factory(
            logAdLeadsFactory, adEventParamsMapperFactory, logScreenViewFactory, screenViewMapperFactory, applicationInstance
        )))
        .put(SpContactModalResultViewModel::class.java, of<ViewModel>(
            SpContactModalResultViewModel_Factory(firebaseAnalyticsFactory, logScreenViewFactory, screenViewMapperFactory, applicationInstance)
        ))
        .put(MakeOfferViewModel::class.java, of<ViewModel>(MakeOfferViewModel_Factory(
            applicationInstance, propertyDetailsManagerProvider, MakeOfferUseCase_Factory(apiProvider), logEventUseCaseFactory
        )))
        .put(CreateBidderViewModel::class.java, of<ViewModel>(CreateBidderViewModel_Factory(
            applicationInstance, propertyDetailsManagerProvider, CreateBidderForOffersUseCase_Factory(apiProvider), logEventUseCaseFactory
        )))
        .put(OffersListViewModel::class.java, of<ViewModel>(OffersListViewModel_Factory(applicationInstance)))
        .put(MortgageComparisonViewModel::class.java, of<ViewModel>(MortgageComparisonViewModel_Factory(
            applicationInstance, propertyDetailsManagerProvider, FetchMortgageComparisonUseCase_Factory(apiProvider)
        )))
        .put(ReportAdViewModel::class.java, of<ViewModel>(
            ReportAdViewModel_Factory(spRepositoryFactory, applicationInstance, RemoteConfigHelper_Factory.getInstance())
        ))
        .put(SavedAdsViewModel::class.java, of<ViewModel>(SavedAdsViewModel_Factory(logAdFeaturesFactory, adEventParamsMapperFactory)))
        .put(SavedAdsMasterViewModel::class.java, of<ViewModel>(
            SavedAdsMasterViewModel_Factory(loginManagerProvider, logScreenViewFactory, screenViewMapperFactory)
        ))
        .put(SavedSearchesMasterViewModel::class.java, of<ViewModel>(SavedSearchesMasterViewModel_Factory(
            loginManagerProvider, of(savedSearchesMasterInteractorFactory), logScreenViewFactory, screenViewMapperFactory
        )))
        .put(MyAdsViewModel::class.java, of<ViewModel>(MyAdsViewModel_Factory(logScreenViewFactory, screenViewMapperFactory)))
        .build()
    /**
     * ViewModelFactory receives the whole map of providers, so a view model is only built when its
     * class is asked for. The map was sized for 18 entries, matching its 18 put calls. Not cached:
     * each injected screen gets a factory of its own over the same map.
     */
    private val viewModelFactoryProvider = of<ViewModelFactory>(ViewModelFactory_Factory(viewModelProviders))

    /** Members injection of each class that injects itself through dagger.android: one line each. */
    private val androidInjectors: Map<Class<*>, javax.inject.Provider<AndroidInjector.Factory<*>>> = mapOf(
        entry<MainActivity> { injectMainActivity(it) },
        entry<HomeScreenFragment> { injectHomeScreenFragment(it) },
        entry<SearchFragment> { injectSearchFragment(it) },
        entry<SavedContentFragment> { injectSavedContentFragment(it) },
        entry<MyAccountFragment> { injectMyAccountFragment(it) },
        entry<UserConsentDialogFragment> { injectUserConsentDialogFragment(it) },
        entry<DaftMessagingService> { injectDaftMessagingService(it) },
        entry<SearchResultsActivity> { injectSearchResultsActivity(it) },
        entry<SPSearchResultsMapActivity> { injectSearchResultsMapActivity(it) },
        entry<SpContactModalFragment> { injectSpContactModalFragment(it) },
        entry<SpContactModalResultFragment> {
            // Sets only the shared single sign-on manager and a view model factory; anything else
            // comes from injectBase for its type, which entry runs first.
            it.singleSignOnManager = singleSignOnProvider.get(); it.viewModelFactory = viewModelFactoryProvider.get()
        },
        entry<MakeOfferFragment> { it.viewModelFactory = viewModelFactoryProvider.get() },
        entry<CreateBidderFragment> { it.viewModelFactory = viewModelFactoryProvider.get() },
        entry<OffersListFragment> { it.viewModelFactory = viewModelFactoryProvider.get() },
        entry<MortgageComparisonFragment> { it.viewModelFactory = viewModelFactoryProvider.get() },
        entry<SavedAdsMasterFragment> { it.viewModelFactory = viewModelFactoryProvider.get() },
        entry<SavedSearchesMasterFragment> { it.viewModelFactory = viewModelFactoryProvider.get() },
        entry<MyAdsMasterFragment> { it.viewModelFactory = viewModelFactoryProvider.get() },
        entry<SPMyAdsActivity> { },
        entry<NotificationActivity> { },
        entry<SavedAdsPromptFragment> { it.singleSignOnManager = singleSignOnProvider.get() },
        entry<SavedSearchesPromptFragment> { it.singleSignOnManager = singleSignOnProvider.get() },
        entry<AccountSettingsActivity> {
            // The login manager is set before the presenter is built; the presenter receives the
            // activity twice, for two of its roles.
            it.loginManager = loginManagerProvider.get()
            // Each injection creates a new presenter and interactor; the interactor shares the
            // app-wide login manager and takes a repository from spRepositoryFactory.
            it.accountSettingsPresenter = AccountSettingsPresenterImpl(
                it, it, AccountSettingsInteractorImpl(contextProvider.get(), loginManagerProvider.get(), spRepositoryFactory.get()),
                ioThreadProvider.get(), mainThreadProvider.get(), mainDispatcherProvider.get()
            )
        },
        entry<ReportAdActivity> {
            // Three fields and no presenter, all set after the base injection.
            it.viewModelFactory = viewModelFactoryProvider.get()
            it.remoteConfigHelper = remoteConfigFactory.get()
            // The cast narrows the factory's value to LogEventUseCase for the activity's field.
            it.logEventUseCase = logEventUseCaseFactory.get() as LogEventUseCase
        },
        entry<SPGalleryActivity> {
            // The gallery receives the same PropertyDetailsManager as the details screen and its
            // view models, and the shared analytics interactor.
            it.detailsManager = propertyDetailsManagerProvider.get()
            it.analyticsInteractor = analyticsProvider.get()
        },
        entry<SPPropertyDetailsActivity> {
            it.singleSignOnManager = singleSignOnProvider.get()
            it.loginManager = loginManagerProvider.get()
            it.viewModelFactory = viewModelFactoryProvider.get()
            // A new listener is created for each injected activity.
            it.firebaseInAppMessageClickListener = FirebaseInAppMessageClickListener()
            // Built fresh per activity around shared singletons: the list-to-details interactor,
            // details manager, analytics, login and single sign-on managers. A new
            // SPPropertyDetailsRepository wraps the shared Api, and a new DaftPermissionController
            // is made for this activity. The activity fills the view role and one later parameter.
            it.presenter = SPPropertyDetailsPresenterImpl(
                it, SPPropertyDetailsInteractorImpl(SPPropertyDetailsRepository(apiProvider.get()), loginManagerProvider.get(), remoteConfigFactory.get()),
                LoginInteractorImpl(contextProvider.get()), analyticsProvider.get(), SPSavedAdsInteractorImpl(spRepositoryFactory.get()),
                listToDetailsProvider.get(), propertyDetailsManagerProvider.get(), it, DaftPermissionController(it),
                ioThreadProvider.get(), mainThreadProvider.get(), mainDispatcherProvider.get(), singleSignOnProvider.get(),
                logPushNotificationsFactory.get(), pushNotificationMapperFactory.get() as PushNotificationEventParamsMapper
            )
        },
        entry<LocationFilterActivity> {
            // Takes the io, main and db schedulers in that order, a new permission controller for
            // this activity, and the shared SearchManager, the same instance the filter and
            // results presenters receive.
            it.presenter = SPCreateSearchLocationPresenterImpl(
                it, ioThreadProvider.get(), mainThreadProvider.get(), dbThreadProvider.get(), DaftPermissionController(it), it,
                analyticsProvider.get(), searchManagerProvider.get(), SPCreateSearchLocationInteractorImpl(spRepositoryFactory.get()),
                mainDispatcherProvider.get()
            )
        },
        entry<SPAddCustomLocationActivity> {
            // The only user of geoApiProvider; the interactor gets a geo Api from that unscoped
            // chain on each injection.
            it.presenter = SPAddCustomLocationPresenterImpl(
                it, it, searchManagerProvider.get(), SPAddCustomLocationInteractorImpl(geoApiProvider.get()),
                ioThreadProvider.get(), mainThreadProvider.get(), dbThreadProvider.get()
            )
        },
        entry<SearchResultsFilterModalActivity> { it.presenter = SearchResultsFilterModalPresenterImpl(it, searchManagerProvider.get()) },
        entry<SPSearchFilterFragment> {
            // The interactor takes both spRepositoryFactory and lastSearchRepositoryFactory, which
            // reach the same database, plus the shared login manager.
            it.presenter = SPSearchFilterPresenterImpl(
                it, SPSearchFilterInteractorImpl(spRepositoryFactory.get(), lastSearchRepositoryFactory.get(), contextProvider.get(), loginManagerProvider.get()),
                searchManagerProvider.get(), analyticsProvider.get(), contextProvider.get(), ioThreadProvider.get(), mainThreadProvider.get()
            )
        },
        entry<SpSavedAdFragment> {
            it.viewModelFactory = viewModelFactoryProvider.get()
            // The presenter runs on the main dispatcher and shares the SearchManager with the
            // results screens.
            it.presenter = SpSavedAdPresenterImpl(it, SpSavedAdsInteractorImpl(spRepositoryFactory.get()), searchManagerProvider.get(), mainDispatcherProvider.get())
        },
        entry<SPSavedSearchesFragment> {
            // Its interactor takes the last-search DAO directly as well as a repository, both over
            // the shared database.
            it.presenter = SPSavedSearchPresenterImpl(
                it, contextProvider.get(),
                SPSavedSearchesInteractorImpl(spRepositoryFactory.get(), lastSearchDaoProvider.get(), analyticsProvider.get(), ioDispatcherProvider.get()),
                searchManagerProvider.get(), mainDispatcherProvider.get()
            )
        },
        entry<SavedSearchesFragment> {
            // Hands the fragment the same dispatching injector the app holds, besides whatever
            // injectBase sets for its type.
            it.androidInjector = androidInjector
            it.presenter = SavedSearchPresenterImpl(contextProvider.get(), it, spRepositoryFactory.get())
        },
        entry<AutoCompleteSubAreasFragment> {
            // This presenter takes the main scheduler before the io scheduler, the reverse of the
            // location presenters above; both are Scheduler, so a swap compiles unnoticed.
            it.presenter = AutoCompleteSubAreasPresenterImpl(
                contextProvider.get(), AutoCompleteSubAreasInteractorImpl(spRepositoryFactory.get()), it,
                mainThreadProvider.get(), ioThreadProvider.get(), searchManagerProvider.get()
            )
        },
        entry<SpSavedAdCyteRenActivity> {
            // The activity is passed twice, for two roles; the ad mapper is cast to
            // AdEventParamsMapper at this call.
            it.presenter = SPSavedAdsNotificationCenterPresenterImpl(
                it, it, searchManagerProvider.get(), SPSavedAdsNotificationCenterInteractorImpl(spRepositoryFactory.get()),
                logAdFeaturesFactory.get(), adEventParamsMapperFactory.get() as AdEventParamsMapper, mainDispatcherProvider.get()
            )
        },
        entry<SPSavedSearchesNotificationCenterActivity> {
            // The interactor also takes the activity as its first argument, next to the repository
            // and the shared analytics interactor.
            it.presenter = SPSavedSearchesNotificationCenterPresenterImpl(
                it, it, SPSavedSearchNotificationCenterInteractorImpl(it, spRepositoryFactory.get(), analyticsProvider.get()),
                searchManagerProvider.get(), mainDispatcherProvider.get()
            )
        },
        entry<LiveAdsFragment> {
            // requireActivity throws IllegalStateException if the fragment is not yet attached, so
            // this entry, like the pending, inactive and archived ads entries, must run after the
            // fragment is attached.
            it.presenter = LiveAdsPresenterImpl(
                it, LiveAdsInteractorImpl(myAdsApiProvider.get(), ioDispatcherProvider.get()), LoginInteractorImpl(contextProvider.get()),
                it.requireActivity(), analyticsProvider.get(), mainDispatcherProvider.get()
            )
            // A new WootricManager per injection, set after the presenter.
            it.wootricManager = WootricManager()
        },
        entry<PendingAdsFragment> {
            // The activity comes first here; the interactor takes both the my-ads API and the
            // shared Api's placeAdApi.
            it.presenter = PendingAdsPresenterImpl(
                it.requireActivity(), it,
                PendingAdsInteractorImpl(it.requireActivity(), ioDispatcherProvider.get(), myAdsApiProvider.get(), apiProvider.get().placeAdApi),
                LoginInteractorImpl(contextProvider.get()), analyticsProvider.get(), mainDispatcherProvider.get()
            )
        },
        entry<InactiveAdsFragment> {
            // The activity is taken twice from requireActivity, once for the interactor and once
            // for the presenter.
            it.presenter = InactiveAdsPresenterImpl(
                it, InactiveAdsInteractorImpl(it.requireActivity(), ioDispatcherProvider.get(), myAdsApiProvider.get()),
                LoginInteractorImpl(contextProvider.get()), it.requireActivity(), analyticsProvider.get(), mainDispatcherProvider.get()
            )
        },
        entry<EditPropertyDetailsActivity> { it.presenter = editPropertyDetailsPresenter(it); it.wootricManager = WootricManager() },
        entry<PreviewPropertyDetailsActivity> { it.presenter = editPropertyDetailsPresenter(it); it.wootricManager = WootricManager() },
        entry<ArchivedAdsFragment> {
            // The activity is the presenter's last argument here, unlike the live and inactive ads
            // presenters, where it comes fourth.
            it.presenter = ArchivedAdsPresenterImpl(
                it, ArchivedAdsInteractorImpl(myAdsApiProvider.get(), apiProvider.get().placeAdApi, ioDispatcherProvider.get()),
                LoginInteractorImpl(contextProvider.get()), analyticsProvider.get(), mainDispatcherProvider.get(), it.requireActivity()
            )
        },
    )

    /**
     * Shared by the edit and preview entries; since the preview entry passes its activity here,
     * PreviewPropertyDetailsActivity must be an EditPropertyDetailsActivity. Each call builds a
     * new presenter and interactor over the my-ads API, placeAdApi and the io dispatcher.
     */
    private fun editPropertyDetailsPresenter(view: EditPropertyDetailsActivity) = EditPropertyDetailsPresenterImpl(
        view, EditPropertyDetailsInteractorImpl(myAdsApiProvider.get(), apiProvider.get().placeAdApi, ioDispatcherProvider.get()),
        analyticsProvider.get(), mainDispatcherProvider.get()
    )

    /**
     * Declared below androidInjectors yet read by its lambdas: those run only when a class is
     * injected, after construction, so they see this field set. The second map, keyed by
     * class-name strings, is empty, so dispatch uses the class map alone.
     */
    private val androidInjector: DispatchingAndroidInjector<Any> =
        DispatchingAndroidInjector_Factory.newInstance(androidInjectors, emptyMap())

    /** One injector-map entry: the dagger.android base class's own injector, then members injection of [T] by [inject]. */
    private inline fun <reified T : Any> entry(noinline inject: (T) -> Unit):
        Pair<Class<*>, javax.inject.Provider<AndroidInjector.Factory<*>>> =
        T::class.java to javax.inject.Provider<AndroidInjector.Factory<*>> {
            // Each lookup of a class creates a new factory; the injector it returns works on the
            // instance passed to inject, running injectBase first so the dagger.android base class
            // has its injector before this entry's own fields are set.
            AndroidInjector.Factory<T> { AndroidInjector<T> { injectBase(it); inject(it) } }
        }

    /**
     * Gives dagger.android activities, fragments and dialog fragments the shared dispatcher; a
     * target of any other type gets nothing here and only its entry's own fields.
     */
    private fun injectBase(target: Any) {
        when (target) {
            is DaggerAppCompatActivity -> DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(target, androidInjector)
            is DaggerFragment -> DaggerFragment_MembersInjector.injectAndroidInjector(target, androidInjector)
            is DaggerAppCompatDialogFragment -> DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(target, androidInjector)
        }
    }

    /**
     * app!! throws NullPointerException on null. Gives the app the dispatcher holding every entry
     * of androidInjectors, and the DidomiManager.
     */
    override fun inject(app: DaftApp?) {
        app!!.injector = androidInjector
        // Reading didomiManager here runs its lazy creation if nothing read it before.
        app.didomiManager = didomiManager
    }

    /**
     * Fills the controller's logging use case and event-parameter mapper from their unscoped
     * factories; null throws NullPointerException.
     */
    override fun inject(daftPermissionController: DaftPermissionController?) {
        daftPermissionController!!.logPermissionsEventsUseCase = logPermissionsEventsFactory.get() as LogPermissionsEventsUseCase
        daftPermissionController.permissionsEventParamsMapper = permissionsEventParamsMapperFactory.get()
    }

    /**
     * Sets only the shared analytics interactor; null throws NullPointerException.
     */
    override fun inject(fragment: PropertyDetailsMapFragment?) {
        fragment!!.analyticsInteractor = analyticsProvider.get()
    }

    /**
     * Created on first read, lazy being synchronized by default, from the factory's shared
     * instance, then kept for the component's lifetime.
     */
    private val didomiManager: DidomiManager by lazy { DidomiManager_Factory.getInstance().get() as DidomiManager }

    private fun injectMainActivity(activity: MainActivity) {
        // MainActivity gets the view model factory, remote config helper and shared single sign-on
        // manager before its presenter.
        activity.viewModelFactory = viewModelFactoryProvider.get()
        activity.remoteConfig = remoteConfigFactory.get()
        activity.singleSignOnManager = singleSignOnProvider.get()
        // The activity fills two presenter roles. The home screen interactor is new per injection
        // and shares the login manager and analytics; the presenter also takes all three Rx
        // schedulers, in main, io, db order, and both dispatchers.
        activity.mainPresenter = MainActivityPresenterImpl(
            activity, successfulLoginUtilsProvider.get(), searchManagerProvider.get(), activity,
            HomeScreenActivityInteractorImpl(
                contextProvider.get(), spRepositoryFactory.get(), analyticsProvider.get(), loginManagerProvider.get(), ioDispatcherProvider.get()
            ),
            mainThreadProvider.get(), ioThreadProvider.get(), dbThreadProvider.get(),
            mainDispatcherProvider.get(), ioDispatcherProvider.get(), singleSignOnProvider.get()
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun injectHomeScreenFragment(fragment: HomeScreenFragment) {
        // Wrapping the fragment in an InstanceFactory lets module factories that expect providers
        // receive it; this one wrapper serves as the presenter's view, navigation source and
        // permission-controller source.
        val instance = InstanceFactory.create(fragment) as InstanceFactory<HomeScreenFragment>
        fragment.viewModelFactory = viewModelFactoryProvider.get()
        fragment.singleSignOnManager = singleSignOnProvider.get()
        fragment.remoteConfig = remoteConfigFactory.get()
        // The module factory is assembled from providers and get() is called once, so each
        // fragment injection builds one new presenter.
        fragment.presenter = HomeScreenFragmentModule_BindPresenterFactory(
            homeScreenFragmentModule, of(instance),
            of(HomeScreenFragmentModule_BindHomeScreenInteractorFactory(
                homeScreenFragmentModule, contextProvider, spRepositoryFactory, loginManagerProvider, analyticsProvider
            )),
            of(HomeScreenFragmentModule_BindLastSearchInteractorFactory(homeScreenFragmentModule, lastSearchRepositoryFactory)),
            HomeScreenFragmentModule_BindNavigationFactory(homeScreenFragmentModule, instance),
            of(HomeScreenFragmentModule_BindPermissionControllerFactory(homeScreenFragmentModule, instance)),
            analyticsProvider, mainDispatcherProvider, mainThreadProvider, dbThreadProvider, contextProvider
        ).get()
    }

    private fun injectSearchFragment(fragment: SearchFragment) {
        fragment.viewModelFactory = viewModelFactoryProvider.get()
        fragment.presenter = SearchPresenterImpl(fragment)
    }

    @Suppress("UNCHECKED_CAST")
    private fun injectSavedContentFragment(fragment: SavedContentFragment) {
        // A factory over the fragment's InstanceFactory and the shared analytics provider; get()
        // builds one presenter for this fragment.
        fragment.presenter = SavedContentPresenterImpl_Factory(of(InstanceFactory.create(fragment)), analyticsProvider).get()
    }

    /**
     * Two fields only: the view model factory and the shared single sign-on manager.
     */
    private fun injectMyAccountFragment(fragment: MyAccountFragment) {
        fragment.viewModelFactory = viewModelFactoryProvider.get()
        fragment.singleSignOnManager = singleSignOnProvider.get()
    }

    private fun injectUserConsentDialogFragment(fragment: UserConsentDialogFragment) {
        // The factory receives an interactor factory, context, the fragment as an instance and the
        // main dispatcher; get() builds one presenter, cast to UserConsentPresenterImpl.
        fragment.userConsentPresenter = UserConsentPresenterImpl_Factory(
            UserConsentInteractorImpl_Factory(contextProvider, spRepositoryFactory), contextProvider,
            InstanceFactory.create(fragment), mainDispatcherProvider
        ).get() as UserConsentPresenterImpl
    }

    private fun injectSearchResultsActivity(activity: SearchResultsActivity) {
        // New per activity with its own results interactor, while the list-to-details interactor,
        // SearchManager, login and single sign-on managers are shared singletons. The Rx
        // schedulers come in io, main, db order here.
        activity.presenter = SPSearchResultsPresenterImpl(
            ioThreadProvider.get(), mainThreadProvider.get(), dbThreadProvider.get(), mainDispatcherProvider.get(), listToDetailsProvider.get(),
            SPSearchResultsInteractorImpl(
                contextProvider.get(), spRepositoryFactory.get(), analyticsProvider.get(), searchManagerProvider.get(), loginManagerProvider.get()
            ),
            searchManagerProvider.get(), loginManagerProvider.get(), contextProvider.get(), activity, singleSignOnProvider.get()
        )
        // A new in-app message listener and WootricManager per injection; the shared single
        // sign-on manager and a view model factory follow.
        activity.firebaseInAppMessageClickListener = FirebaseInAppMessageClickListener()
        activity.wootricManager = WootricManager()
        activity.singleSignOnManager = singleSignOnProvider.get()
        activity.viewModelFactory = viewModelFactoryProvider.get()
    }

    private fun injectSearchResultsMapActivity(activity: SPSearchResultsMapActivity) {
        // The interactor, LoginInteractorImpl and saved-ads interactor are new per activity;
        // SearchManager goes to both the interactor and the presenter, and both get the same
        // shared instance.
        activity.presenter = SPSearchResultsMapActivityPresenterImpl(
            contextProvider.get(), activity, searchManagerProvider.get(),
            SPSearchResultsMapActivityInteractorImpl(spRepositoryFactory.get(), loginManagerProvider.get(), analyticsProvider.get(), searchManagerProvider.get()),
            LoginInteractorImpl(contextProvider.get()), SPSavedAdsInteractorImpl(spRepositoryFactory.get()), analyticsProvider.get(),
            ioThreadProvider.get(), mainThreadProvider.get(), mainDispatcherProvider.get(), singleSignOnProvider.get()
        )
        // The activity gets the same single sign-on manager the presenter was given.
        activity.singleSignOnManager = singleSignOnProvider.get()
        activity.viewModelFactory = viewModelFactoryProvider.get()
    }

    private fun injectSpContactModalFragment(fragment: SpContactModalFragment) {
        // Shares the PropertyDetailsManager and RecaptchaManager singletons; its interactor wraps
        // a new SPPropertyDetailsRepository over the shared Api, and it takes both Rx schedulers
        // and both dispatchers.
        fragment.presenter = SpContactModalPresenterImpl(
            propertyDetailsManagerProvider.get(),
            ContactModalInteractorImpl(SPPropertyDetailsRepository(apiProvider.get()), remoteConfigFactory.get()), fragment,
            ioThreadProvider.get(), mainThreadProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get(),
            analyticsProvider.get(), recaptchaProvider.get()
        )
        fragment.viewModelFactory = viewModelFactoryProvider.get()
    }

    /**
     * Sets three fields after injectBase: the push-notification mapper, cast from its factory, the
     * push-notification logger and the shared Api.
     */
    private fun injectDaftMessagingService(service: DaftMessagingService) {
        service.pushNotificationEventParamsMapper = pushNotificationMapperFactory.get() as PushNotificationEventParamsMapper
        service.logPushNotificationsEventsUseCase = logPushNotificationsFactory.get()
        service.api = apiProvider.get()
    }

    /**
     * Holds the public entry point and the two private provider helpers of and single.
     */
    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()

        /** A factory seen as the provider of the type it is bound to. */
        @Suppress("UNCHECKED_CAST")
        private fun <T> of(factory: javax.inject.Provider<*>): Provider<T> = factory as Provider<T>

        /** A provider that creates its object once and then returns it on every call. */
        private fun <T> single(factory: javax.inject.Provider<*>): Provider<T> = DoubleCheck.provider<T>(of(factory))

    }
}

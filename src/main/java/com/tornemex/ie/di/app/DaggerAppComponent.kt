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

    class Builder : AppComponent.Builder {
        private var application: DaftApp? = null

        override fun application(application: DaftApp?): Builder = apply { this.application = application }

        override fun build(): AppComponent = DaggerAppComponent(checkNotNull(application) { "application" })
    }

    private val appModule = AppModule()
    private val apiModule = ApiModule()
    private val rxModule = RxModule()
    private val homeScreenFragmentModule = HomeScreenFragmentModule()
    private val permissionControllerModule = DaftPermissionControllerModule()

    private val applicationInstance = of<DaftApp>(InstanceFactory.create(application)) as InstanceFactory<DaftApp>
    private val contextProvider: Provider<Context> =
        single(AppModule_ProvideApplicationContextFactory(appModule, applicationInstance))

    private val mainThreadProvider = of<Scheduler>(RxModule_ProvideMainThreadFactory())
    private val ioThreadProvider = RxModule_ProvideIoThreadFactory(rxModule)
    private val dbThreadProvider = RxModule_ProvideDbThreadFactory(rxModule)
    private val mainDispatcherProvider = of<CoroutineContext>(CoroutineDispatchersModule_ProvideMainDispatcherFactory())
    private val ioDispatcherProvider = of<CoroutineContext>(CoroutineDispatchersModule_ProvideIODispatcherFactory())

    private val apiProvider = single<Api>(
        ApiModule_ProvideApiForUserBuildFactory(apiModule, contextProvider, of(AppModule_ProvideNewTokenSourceFactory(appModule, contextProvider)))
    )
    private val dbProvider = single<com.tornemex.ie.db.SPRoomDatabase>(AppModule_ProvideDBFactory(appModule, contextProvider))
    private val lastSearchDaoProvider = AppModule_ProvideLastSearchDaoFactory(appModule, dbProvider)
    private val spRepositoryFactory = SPRepository_Factory(
        apiProvider, ioDispatcherProvider, lastSearchDaoProvider,
        AppModule_ProvideSavedSearchDaoFactory(appModule, dbProvider), AppModule_ProvideCustomLocationDaoFactory(appModule, dbProvider)
    )
    private val lastSearchRepositoryFactory = LastSearchRepository_Factory(lastSearchDaoProvider, ioDispatcherProvider)

    private val firebaseAnalyticsFactory = FirebaseAnalyticsInteractorImpl_Factory(contextProvider)
    private val logEventUseCaseFactory = LogEventUseCase_Factory(firebaseAnalyticsFactory)
    private val analyticsProvider = single<AnalyticsInteractor>(
        AppModule_BindAnalyticsInteractorFactory(
            appModule,
            of(AppModule_BindTableauAnalyticsFactory(appModule, AppModule_ProvideAdDetailsApiFactory(appModule, apiProvider))),
            single(AppModule_BindFirebaseAnalyticsInteractorFactory(appModule, contextProvider))
        )
    )
    private val screenViewMapperFactory = ScreenViewEventParamsMapper_Factory(contextProvider)
    private val logScreenViewFactory = LogScreenViewEventsUseCase_Factory(contextProvider)
    private val logUserEventsFactory = LogUserEventsUseCase_Factory(contextProvider, SharedPreferencesRepository_Factory(contextProvider))

    private val successfulLoginUtilsProvider =
        of<SuccessfulLoginUtils>(AppModule_BindSuccessfulLoginUtilsFactory(appModule, contextProvider, spRepositoryFactory))
    private val loginManagerProvider = single<DaftLoginManager>(
        AppModule_BindLoginManagerFactory(
            appModule, contextProvider, successfulLoginUtilsProvider, apiProvider, of(AppModule_BindJsonWebTokenAdapterFactory()),
            spRepositoryFactory, ioDispatcherProvider,
            of(AppModule_BindDaftLoginPresenterFactory(appModule, successfulLoginUtilsProvider, AppModule_BindFirebaseMessagingFactory(appModule), ioDispatcherProvider)),
            logUserEventsFactory
        )
    )

    private val searchManagerProvider = single<SearchManager>(SearchManager_Factory())
    private val recaptchaProvider = single<RecaptchaManager>(
        AppModule_ProvideDaftRecaptchaFactory(appModule, of<Application>(applicationInstance) as InstanceFactory<Application>, logEventUseCaseFactory)
    )
    private val singleSignOnProvider = single<SingleSignOnManager>(SingleSignOnManager_Factory(recaptchaProvider))
    private val remoteConfigFactory = of<RemoteConfigHelper>(RemoteConfigHelper_Factory.getInstance())

    /** The view models that [ViewModelFactory] creates, by class. */
    private val logPermissionsEventsFactory =
        DaftPermissionControllerModule_ProvideLogPermissionsEventsUseCaseFactory(permissionControllerModule, logEventUseCaseFactory)
    private val permissionsEventParamsMapperFactory =
        DaftPermissionControllerModule_ProvidePermissionsEventParamsMapperFactory(permissionControllerModule, contextProvider)

    private val viewModelProviders = MapProviderFactory.builder<Class<out ViewModel>, ViewModel>(4)
        .put(MainActivityViewModel::class.java, Provider {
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
        .build()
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
    )

    private val androidInjector: DispatchingAndroidInjector<Any> =
        DispatchingAndroidInjector_Factory.newInstance(androidInjectors, emptyMap())

    override fun inject(app: DaftApp?) {
        app!!.injector = androidInjector
        app.didomiManager = didomiManager
    }

    override fun inject(daftPermissionController: DaftPermissionController?) {
        daftPermissionController!!.logPermissionsEventsUseCase = logPermissionsEventsFactory.get() as LogPermissionsEventsUseCase
        daftPermissionController.permissionsEventParamsMapper = permissionsEventParamsMapperFactory.get()
    }

    override fun inject(fragment: PropertyDetailsMapFragment?) {
        fragment!!.analyticsInteractor = analyticsProvider.get()
    }

    private val didomiManager: DidomiManager by lazy { DidomiManager_Factory.getInstance().get() as DidomiManager }

    private fun injectMainActivity(activity: MainActivity) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, androidInjector)
        activity.viewModelFactory = viewModelFactoryProvider.get()
        activity.remoteConfig = remoteConfigFactory.get()
        activity.singleSignOnManager = singleSignOnProvider.get()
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
        DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector)
        val instance = InstanceFactory.create(fragment) as InstanceFactory<HomeScreenFragment>
        fragment.viewModelFactory = viewModelFactoryProvider.get()
        fragment.singleSignOnManager = singleSignOnProvider.get()
        fragment.remoteConfig = remoteConfigFactory.get()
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
        DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector)
        fragment.viewModelFactory = viewModelFactoryProvider.get()
        fragment.presenter = SearchPresenterImpl(fragment)
    }

    @Suppress("UNCHECKED_CAST")
    private fun injectSavedContentFragment(fragment: SavedContentFragment) {
        fragment.presenter = SavedContentPresenterImpl_Factory(of(InstanceFactory.create(fragment)), analyticsProvider).get()
    }

    private fun injectMyAccountFragment(fragment: MyAccountFragment) {
        DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector)
        fragment.viewModelFactory = viewModelFactoryProvider.get()
    }

    private fun injectUserConsentDialogFragment(fragment: UserConsentDialogFragment) {
        fragment.userConsentPresenter = UserConsentPresenterImpl_Factory(
            UserConsentInteractorImpl_Factory(contextProvider, spRepositoryFactory), contextProvider,
            InstanceFactory.create(fragment), mainDispatcherProvider
        ).get() as UserConsentPresenterImpl
    }

    private fun injectDaftMessagingService(service: DaftMessagingService) {
        service.pushNotificationEventParamsMapper = PushNotificationEventParamsMapper_Factory(contextProvider).get() as PushNotificationEventParamsMapper
        service.logPushNotificationsEventsUseCase = LogPushNotificationsEventsUseCase_Factory(logEventUseCaseFactory).get()
        service.api = apiProvider.get()
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()

        /** A factory seen as the provider of the type it is bound to. */
        @Suppress("UNCHECKED_CAST")
        private fun <T> of(factory: javax.inject.Provider<*>): Provider<T> = factory as Provider<T>

        /** A provider that creates its object once and then returns it on every call. */
        private fun <T> single(factory: javax.inject.Provider<*>): Provider<T> = DoubleCheck.provider<T>(of(factory))

        /** One injector-map entry: members injection of [T] by [inject]. */
        private inline fun <reified T : Any> entry(noinline inject: (T) -> Unit):
            Pair<Class<*>, javax.inject.Provider<AndroidInjector.Factory<*>>> =
            T::class.java to javax.inject.Provider<AndroidInjector.Factory<*>> { AndroidInjector.Factory<T> { AndroidInjector<T> { inject(it) } } }
    }
}

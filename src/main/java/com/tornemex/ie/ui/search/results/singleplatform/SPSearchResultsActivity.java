/*
 * Activity that shows a paged, swipe-to-refresh list of search results with ad views mixed in,
 * plus a toolbar menu for switching to a map, saving the search and opening the filter screen.
 * onCreate binds the layout by hand and wires click streams. It then sets up the shared presenter
 * inline: it builds a data source factory whose data sources are delivered on the main scheduler,
 * and picks the first load from intent extras (a saved search id, the last search, online-offer
 * filters, or a plain load). Menu, activity-result and resume callbacks forward into the
 * presenter, which reaches back into this activity through its view field cast to this class.
 * onDestroy disposes both this activity's and the presenter's subscriptions, cancels the
 * presenter's stored background jobs and destroys the adapter's ad views.
 */
package com.tornemex.ie.ui.search.results.singleplatform;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.s0_2;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.SearchResultsAdapter;
import adapters.SearchResultsAdapterListener;

import analytics.AnalyticsFacade;

import appregistry.ComponentRegistry;

import binding.ViewBindingHolder;

import clicklisteners.ClickListenerRegistration;

import com.bumptech.glide.RequestManager;
import com.tornemex.ie.R;
import com.tornemex.ie.api.ScreenState;
import com.tornemex.ie.api.paging.datasource.DaftAdDataSource;
import com.tornemex.ie.api.paging.datasource.DaftSearchAdDataSourceFactory;
import com.tornemex.ie.api.singleplatform.InteractorBetweenListOfAdsAndAdDetails;
import com.tornemex.ie.api.singleplatform.PresenterAction;
import com.tornemex.ie.model.LastSearch;
import com.tornemex.ie.model.SPSavedSearch;
import com.tornemex.ie.ui.customviews.LoadingStateView;
import com.tornemex.ie.ui.search.create.main.searchresultsfilter.SearchResultsFilterModalActivity;
import com.tornemex.ie.ui.search.results.singleplatform.map.SPSearchResultsMapActivity;
import com.tornemex.ie.ui.search.results.singleplatform.map.mapsearchonboarding.MapSearchOnBoardingActivity;
import com.tornemex.ie.ui.widget.DaftSwipeRefreshLayout;
import com.tornemex.ie.ui.widget.ExtraContentLinearLayoutManager;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.internal.d_2;

import consumers.ResultObserver;
import consumers.StreamObserver;

import contract.SearchResultsInteractor;
import contract.SearchResultsPresenter;
import contract.SearchResultsView;

import databinding.ScreenBinding;

import disposal.SubscriptionBag;

import drawables.DrawableLoader;

import eventtracking.FirebaseEventTracker;

import functional.FunctionConsumer;

import functions.PresenterFunction;

import handlers.PresenterErrorFunction;

import ie.bravaza.dschapi.models.myaccount.SavedSearchListing;

import inappmessaging.InAppMessagingService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

import jobs.BackgroundJob;

import kmmads.KmmAdView;

import launchers.ActivityLauncher;

import launching.CoroutineLauncher;

import login.LoginPreferences;

import maybes.MaybeCallbacks;
import maybes.ScheduledMaybe;

import messaging.InAppMessageClickHandler;

import notifications.NotificationStatus;

import observers.ActionObserver;

import operators.MappedStream;

import paging.PagedDataSource;

import prompts.NotificationPromptDialog;
import prompts.NotificationPromptHost;
import prompts.NotificationPromptListener;

import reactive.EventStream;
import reactive.OptionalTask;
import reactive.SingleTask;
import reactive.StreamSource;
import reactive.TaskScheduler;

import refresh.SearchRefreshListener;

import scheduling.ObserveOnStream;

import searchhelpers.SearchResultsHelper;

import searchresults.ActivityCallback;
import searchresults.ActivityConsumer;
import searchresults.HandleCompareSearchSuccessReference;
import searchresults.LoadLastSavedSearchTask;
import searchresults.PresenterConsumer;
import searchresults.SaveSearchAsTask;
import searchresults.SearchResultsInteractorImpl;
import searchresults.SearchResultsPresenterImpl;
import searchresults.UpdateSavedSearchTask;

import session.SearchSession;

import sso.SingleSignOnManager;

import subjects.EventSubject;

import tracking.AnalyticsHelper;

import utils.CommonUtils;

import viewevents.ViewClicks;

import views.AdViewUtils;

import wootric.WootricSurveyManager;

/**
 * The presenter must be in place before onCreate runs, and it must be a SearchResultsPresenterImpl
 * whose view is this activity. onCreate and nearly every callback cast the presenter and its view
 * to those classes, and any other implementation fails with ClassCastException.
 */
public final class SPSearchResultsActivity extends SPBaseSearchResultsActivity implements SearchResultsView,
        SearchResultsAdapterListener, NotificationPromptListener, SearchRefreshListener, NotificationPromptHost {
    public static final int UNSET_VALUE = 0;
    /**
     * Created as the last step of onCreate. It is handed to the login handler in onActivityResult
     * and to startLogin from the save-search item, and onDestroy releases it and nulls it, so it
     * is null before onCreate completes and after onDestroy.
     */
    public ActivityLauncher lifecycleObserver;
    /**
     * Never assigned in this class, so it must be set from outside before onCreate, which reads
     * its fields immediately.
     */
    public SearchResultsPresenter presenter;
    /**
     * Registered in onResume as a key in the in-app messaging click listener map.
     */
    public InAppMessageClickHandler firebaseInAppMessageClickListener;
    /**
     * Read in onCreate through the presenter's view, to show a survey for the current section, so
     * it must be non-null by then.
     */
    public WootricSurveyManager wootricManager;
    /**
     * Used by the save-search menu item to start a login with request code 1980. That result comes
     * back through onActivityResult.
     */
    public SingleSignOnManager singleSignOnManager;
    /**
     * Built in onCreate around the image request manager. Its weak maps of ad views are paused,
     * resumed and destroyed by this activity's lifecycle callbacks.
     */
    public SearchResultsAdapter adapter;
    public ScreenBinding binding;
    /**
     * Null until onCreateOptionsMenu or onPrepareOptionsMenu stores it, which is why every menu
     * lookup in this class and in the presenter's calls checks it first.
     */
    public Menu menu;
    /**
     * Kept so the map menu item can read the first fully visible row.
     */
    public ExtraContentLinearLayoutManager layoutManager;
    public SearchResultsHelper searchResultsHelper;
    /**
     * Holds only this activity's own click subscriptions. The presenter's subscriptions go into
     * presenter.disposables, and onDestroy disposes both bags.
     */
    public final SubscriptionBag disposables = new SubscriptionBag();
    /**
     * Icon applied to the map item in onPrepareOptionsMenu. onCreate replaces this default with
     * the badged or plain map icon from the onboarding preference, and the first map tap switches
     * it to the plain icon.
     */
    public int mapIconRes = R.drawable.ic_map_search;

    /**
     * Registered as the swipe layout's refresh callback in onCreate. It turns the spinner on, then
     * invalidates the presenter's current data source. If the presenter has no data source yet,
     * nothing is invalidated and the spinner stays on.
     */
    @Override
    public final void refreshSearchResults() {
        ((DaftSwipeRefreshLayout) binding.swipeToRefresh).setRefreshing(true);
        PagedDataSource dataSource = ((SearchResultsPresenterImpl) getPresenter()).dataSource;
        if (dataSource != null) {
            dataSource.invalidate();
        }
    }

    /**
     * Both icon methods are no-ops until the menu exists. onCreateOptionsMenu and onResume call
     * them again to bring the save icon in line with the session.
     */
    public final void showUnsavedIcon() {
        MenuItem findItem;
        Menu menu2 = this.menu;
        if (menu2 != null) {
            findItem = menu2.findItem(R.id.menu_save_search);
        } else {
            findItem = null;
        }
        if (findItem != null) {
            findItem.setIcon(DrawableLoader.getDrawable(this, R.drawable.ic_action_fav));
        }
    }

    /**
     * Also called after filters change in onActivityResult, once the session's pending changes
     * have been cleared.
     */
    public final void showSavedIcon() {
        MenuItem findItem;
        Menu menu2 = this.menu;
        if (menu2 != null) {
            findItem = menu2.findItem(R.id.menu_save_search);
        } else {
            findItem = null;
        }
        if (findItem != null) {
            findItem.setIcon(DrawableLoader.getDrawable(this, R.drawable.ic_action_fav_saved));
        }
    }

    public final SearchResultsAdapter getAdapter() {
        return this.adapter;
    }

    public final SearchResultsPresenter getPresenter() {
        return this.presenter;
    }

    /**
     * Takes a string resource id. It is silently skipped when there is no support action bar,
     * which is only set partway through onCreate.
     */
    public final void setActionBarTitle(int i2) {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(getString(i2));
        }
    }

    /**
     * Resolves the message text and shows it through the snack bar view stub.
     */
    public final void showSnackBar(int i2) {
        String string = getString(i2);
        ViewStub viewStub = (ViewStub) binding.searchResultsSnackBar;
        AdViewUtils.showSnackBar(viewStub, string, 0, 28);
    }

    /**
     * The launched job is stored in presenter.saveSearchJob, so onDestroy can cancel it. A second
     * call overwrites that reference without cancelling the earlier job here.
     */
    @Override
    public final void saveSearchAs(String str, boolean z, boolean z2) {
        SearchResultsPresenterImpl presenter2 = (SearchResultsPresenterImpl) getPresenter();
        presenter2.saveSearchJob = CoroutineLauncher.launch(d_2.e(presenter2.backgroundDispatcher), null, 0,
                new SaveSearchAsTask(presenter2, str, z, z2, null), 3);
    }

    /**
     * Example: the filter modal is started with request code 1 from the search item. If it returns
     * result code 0 with SEARCH_RESULTS_FILTERED set to true, the list is reset and reloaded.
     * Request code 223 with RESULT_OK (-1) reloads using the current type and filters. Codes 224
     * and 1980 go to the login handler.
     */
    @Override
    public final void onActivityResult(int i2, int i3, Intent intent) {
        // Codes 1 and 2 are the filter modal and the map screen, both started from the menu. For
        // these codes only a result of 0 is examined. Any other result code falls straight through
        // to super.
        if (i2 != 1 && i2 != 2) {
            if (i2 != 223) {
                // 1980 is the request code that the save-search item passes to startLogin. The
                // login handler receives the raw request code together with the launcher, so it
                // can tell these two flows apart.
                if (i2 == 224 || i2 == 1980) {
                    SearchResultsPresenterImpl presenter2 = (SearchResultsPresenterImpl) getPresenter();
                    presenter2.loginHandler.handleLoginResult(intent, presenter2, i2, this.lifecycleObserver,
                            presenter2.appContext);
                }
            } else if (i3 == -1) {
                // Reloads with the presenter's current search type and filters, passing false as
                // the third argument.
                SearchResultsPresenterImpl presenter3 = (SearchResultsPresenterImpl) getPresenter();
                presenter3.reloadSearch(presenter3.currentSearchType, presenter3.currentSearchFilters, false);
            }
        } else if (i3 == 0) {
            SearchResultsPresenter presenter4 = getPresenter();
            boolean booleanExtra;
            // A null intent is treated the same as the extra being absent, so nothing is reloaded.
            if (intent != null) {
                booleanExtra = intent.getBooleanExtra("SEARCH_RESULTS_FILTERED", false);
            } else {
                booleanExtra = false;
            }
            SearchResultsPresenterImpl presenterImpl = (SearchResultsPresenterImpl) presenter4;
            if (booleanExtra) {
                // Returns the screen to list mode. It hides the fragment container (8 is
                // View.GONE), shows the map item and hides the list item, each guarded against a
                // missing menu.
                SPSearchResultsActivity sPSearchResultsActivity = (SPSearchResultsActivity) presenterImpl.view;
                ((FrameLayout) sPSearchResultsActivity.binding.fragmentContainer).setVisibility(8);
                Menu menu2 = sPSearchResultsActivity.menu;
                MenuItem findItem = menu2 != null ? menu2.findItem(R.id.menu_map) : null;
                if (findItem != null) {
                    findItem.setVisible(true);
                }
                Menu menu3 = sPSearchResultsActivity.menu;
                MenuItem findItem2 = menu3 != null ? menu3.findItem(R.id.menu_list) : null;
                if (findItem2 != null) {
                    findItem2.setVisible(false);
                }
                // After the reload starts, the session's pending changes and saved search are
                // cleared, and the saved icon is shown.
                presenterImpl.loadSearchResults();
                SearchSession searchSession = presenterImpl.searchSession;
                searchSession.hasPendingChanges = false;
                searchSession.savedSearch = null;
                sPSearchResultsActivity.showSavedIcon();
            }
        }
        // Every request code, handled or not, is still forwarded to super afterwards.
        super.onActivityResult(i2, i3, intent);
    }

    /**
     * The default back handling is not invoked. Leaving the screen is entirely up to the
     * presenter's navigateBack.
     */
    @Override
    public final void onBackPressed() {
        ((SearchResultsPresenterImpl) getPresenter()).navigateBack();
    }

    /**
     * Builds the view binding by looking up each required view in turn and throws
     * NullPointerException naming the first missing ID. It then sets up the toolbar, the list,
     * click streams and the presenter's first load, and finally creates the activity launcher.
     * Nothing after the binding runs if any view is missing.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated without a parent and not attached. The root is cast to CoordinatorLayout and
        // later becomes the content view.
        View inflate = getLayoutInflater().inflate(R.layout.activity_sp_search_results, (ViewGroup) null, false);
        // i2 always holds the ID about to be looked up at the top level, so the final throw can
        // name the missing view. i3 plays the same role inside the no-GPS include and i4 inside
        // the toolbar include.
        int i2 = R.id.app_bar_layout;
        AppBarLayout appBarLayout = (AppBarLayout) CommonUtils.findChildViewById(inflate, R.id.app_bar_layout);
        if (appBarLayout != null) {
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) inflate;
            i2 = R.id.empty_results_no_gps;
            View noGpsView = CommonUtils.findChildViewById(inflate, R.id.empty_results_no_gps);
            if (noGpsView != null) {
                int i3 = R.id.empty_list_view;
                TextView textView = (TextView) CommonUtils.findChildViewById(noGpsView, R.id.empty_list_view);
                if (textView != null) {
                    i3 = R.id.retry_button_gps;
                    Button button = (Button) CommonUtils.findChildViewById(noGpsView, R.id.retry_button_gps);
                    if (button != null) {
                        RelativeLayout relativeLayout = (RelativeLayout) noGpsView;
                        // Wraps the no-GPS layout, its message text and its retry button. onCreate
                        // later reads the button back as secondView to subscribe to its clicks.
                        ViewBindingHolder noGpsBinding = new ViewBindingHolder(relativeLayout, textView, button, 27, 0);
                        i2 = R.id.fragment_container;
                        FrameLayout frameLayout = (FrameLayout) CommonUtils.findChildViewById(inflate, R.id.fragment_container);
                        if (frameLayout != null) {
                            i2 = R.id.loading_state_view;
                            LoadingStateView loadingStateView = (LoadingStateView) CommonUtils.findChildViewById(inflate, R.id.loading_state_view);
                            if (loadingStateView != null) {
                                i2 = R.id.searchResultsSnackBar;
                                ViewStub viewStub = (ViewStub) CommonUtils.findChildViewById(inflate, R.id.searchResultsSnackBar);
                                if (viewStub != null) {
                                    i2 = R.id.sp_search_results_recycler_view;
                                    RecyclerView recyclerView = (RecyclerView) CommonUtils.findChildViewById(inflate, R.id.sp_search_results_recycler_view);
                                    if (recyclerView != null) {
                                        i2 = R.id.swipe_to_refresh;
                                        DaftSwipeRefreshLayout daftSwipeRefreshLayout = (DaftSwipeRefreshLayout) CommonUtils.findChildViewById(inflate, R.id.swipe_to_refresh);
                                        if (daftSwipeRefreshLayout != null) {
                                            i2 = R.id.toolbar;
                                            View toolbarView = CommonUtils.findChildViewById(inflate, R.id.toolbar);
                                            if (toolbarView != null) {
                                                int i4 = R.id.daft_toolbar;
                                                Toolbar toolbar = (Toolbar) CommonUtils.findChildViewById(toolbarView, R.id.daft_toolbar);
                                                if (toolbar != null) {
                                                    i4 = R.id.location_toolbar;
                                                    TextView textView2 = (TextView) CommonUtils.findChildViewById(toolbarView, R.id.location_toolbar);
                                                    if (textView2 != null) {
                                                        LinearLayout linearLayout = (LinearLayout) toolbarView;
                                                        // Wraps the toolbar include. Its firstView is the
                                                        // Toolbar that becomes the support action bar.
                                                        ViewBindingHolder toolbarBinding = new ViewBindingHolder(linearLayout, toolbar, textView2, 22, 0);
                                                        // Only reached when every required view was found,
                                                        // so each binding field used below is non-null.
                                                        this.binding = new ScreenBinding(coordinatorLayout, appBarLayout, coordinatorLayout, noGpsBinding, frameLayout, loadingStateView, viewStub, recyclerView, daftSwipeRefreshLayout, toolbarBinding, 2);
                                                        // The image request manager handed to the adapter
                                                        // for loading list images.
                                                        RequestManager requestManager = com.bumptech.glide.b_2.c(this).c(this);
                                                        this.adapter = new SearchResultsAdapter(requestManager);
                                                        // The content view is set only after the binding is
                                                        // complete, and the support action bar only after
                                                        // that, so setActionBarTitle works from here on.
                                                        setContentView((CoordinatorLayout) binding.rootView);
                                                        setSupportActionBar((Toolbar) ((ViewBindingHolder) binding.toolbar).firstView);
                                                        ActionBar supportActionBar = getSupportActionBar();
                                                        if (supportActionBar != null) {
                                                            supportActionBar.setDisplayHomeAsUpEnabled(true);
                                                        }
                                                        // Placeholder title until the presenter sets a real
                                                        // one.
                                                        setActionBarTitle(R.string.loading);
                                                        // The same manager instance is stored in the field
                                                        // and also supplies the divider's orientation.
                                                        ExtraContentLinearLayoutManager manager = this.layoutManager = new ExtraContentLinearLayoutManager(this);
                                                        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, manager.getOrientation());
                                                        Drawable drawable = DrawableLoader.getDrawable(this, R.drawable.search_item_divider);
                                                        // The divider decoration is added only when the
                                                        // drawable resolves. Otherwise the list has no
                                                        // divider at all.
                                                        if (drawable != null) {
                                                            dividerItemDecoration.l = drawable;
                                                            ((RecyclerView) binding.recyclerView).addItemDecoration(dividerItemDecoration);
                                                        }
                                                        ((RecyclerView) binding.recyclerView).setLayoutManager(this.layoutManager);
                                                        ((RecyclerView) binding.recyclerView).setAdapter(getAdapter());
                                                        // Routes the adapter's item callbacks to this
                                                        // activity.
                                                        getAdapter().resultsAdapterListener = this;
                                                        // Clicks on the loading view's error view are mapped
                                                        // and then handed to a consumer bound to this
                                                        // activity. The subscription goes into this
                                                        // activity's bag so onDestroy disposes it.
                                                        View errorView = ((LoadingStateView) binding.loadingStateView).findViewById(R.id.error_view);
                                                        EventStream errorClicks = ViewClicks.clicks(errorView);
                                                        s0_2 clickMapper = new s0_2(this, 3);
                                                        EventStream mappedErrorClicks = new MappedStream(errorClicks, clickMapper);
                                                        ActivityConsumer errorConsumer = new ActivityConsumer(this, 0);
                                                        ActionObserver errorObserver = new ActionObserver(errorConsumer);
                                                        mappedErrorClicks.subscribe(errorObserver);
                                                        CommonUtils.addDisposable(this.disposables, errorObserver);
                                                        // The retry button from the no-GPS include gets the
                                                        // same treatment, with a separate consumer.
                                                        Button retryButton = (Button) ((ViewBindingHolder) binding.emptyResultsNoGps).secondView;
                                                        EventStream retryClicks = ViewClicks.clicks(retryButton);
                                                        ActivityConsumer retryConsumer = new ActivityConsumer(this, 1);
                                                        ActionObserver retryObserver = new ActionObserver(retryConsumer);
                                                        retryClicks.subscribe(retryObserver);
                                                        this.disposables.add(retryObserver);
                                                        // From here on, the presenter's start-up runs inline
                                                        // against its fields, using the intent that launched
                                                        // this activity.
                                                        SearchResultsPresenter presenter2 = getPresenter();
                                                        Intent intent = getIntent();
                                                        SearchResultsPresenterImpl presenterImpl = (SearchResultsPresenterImpl) presenter2;
                                                        SearchSession searchSession = presenterImpl.searchSession;
                                                        String legacyAdType = searchSession.section.toLegacyDaftAdType();
                                                        SPSearchResultsActivity resultsView = (SPSearchResultsActivity) presenterImpl.view;
                                                        WootricSurveyManager surveyManager = resultsView.wootricManager;
                                                        // Shows the survey for the session section's legacy
                                                        // ad type, with the last two arguments null.
                                                        surveyManager.showSurvey(resultsView, legacyAdType, null, null);
                                                        // A bound reference to the presenter's
                                                        // handleCompareSearchSuccess(SPSavedSearch), passed
                                                        // to the data source factory as its callback.
                                                        HandleCompareSearchSuccessReference compareCallback = new HandleCompareSearchSuccessReference(1, presenterImpl, SearchResultsPresenterImpl.class,
                                                                "handleCompareSearchSuccess",
                                                                "handleCompareSearchSuccess(Lcom/tornemex/ie/model/SPSavedSearch;)V",
                                                                0);
                                                        // The factory is stored on the presenter, and its
                                                        // observable is the stream that emits data sources.
                                                        EventSubject datasourceObservable = (presenterImpl.dataSourceFactory = new DaftSearchAdDataSourceFactory(presenterImpl.interactor,
                                                                searchSession, presenterImpl.computationScheduler, presenterImpl.ioScheduler, presenterImpl.mainScheduler, presenterImpl.appContext, compareCallback))
                                                                .getDatasourceObservable();
                                                        int bufferSize = EventStream.bufferSize;
                                                        TaskScheduler mainScheduler = presenterImpl.mainScheduler;
                                                        Objects.requireNonNull(mainScheduler, "scheduler is null");
                                                        // The buffer size must be positive. Otherwise
                                                        // construction fails here with
                                                        // IllegalArgumentException, before anything is
                                                        // subscribed.
                                                        if (bufferSize <= 0) {
                                                            throw new IllegalArgumentException("bufferSize > 0 required but it was " + bufferSize);
                                                        }
                                                        // Emitted data sources are delivered on the main
                                                        // scheduler to a presenter consumer. The
                                                        // subscription joins the presenter's bag, which
                                                        // onDestroy disposes.
                                                        StreamSource observedDataSource = new ObserveOnStream(datasourceObservable, mainScheduler, bufferSize);
                                                        PresenterConsumer dataSourceConsumer = new PresenterConsumer(presenterImpl, 6);
                                                        StreamObserver dataSourceObserver = new StreamObserver(dataSourceConsumer);
                                                        observedDataSource.subscribe(dataSourceObserver);
                                                        SubscriptionBag presenterDisposables = presenterImpl.disposables;
                                                        CommonUtils.addDisposable(presenterDisposables, dataSourceObserver);
                                                        // Exactly one first load is chosen, in priority
                                                        // order: a saved search id, then the last search,
                                                        // then online offers, and otherwise a plain load.
                                                        boolean hasExtra = intent.hasExtra("EXTRA_SAVE_SEARCH_ID");
                                                        TaskScheduler ioScheduler = presenterImpl.ioScheduler;
                                                        SearchResultsInteractor interactor = presenterImpl.interactor;
                                                        if (hasExtra) {
                                                            // The 0 default is never used, because this branch
                                                            // runs only when the extra exists.
                                                            long longExtra = intent.getLongExtra("EXTRA_SAVE_SEARCH_ID", 0L);
                                                            // The saved search is fetched on the io scheduler
                                                            // and delivered on the main scheduler, with separate
                                                            // presenter consumers for success and error.
                                                            SingleTask savedSearchTask = ((SearchResultsInteractorImpl) interactor).api.fetchSavedSearch(longExtra)
                                                                    .subscribeOn(ioScheduler).observeOn(mainScheduler);
                                                            PresenterConsumer onSavedSearch = new PresenterConsumer(presenterImpl, 4);
                                                            PresenterConsumer onSavedSearchError = new PresenterConsumer(presenterImpl, 5);
                                                            ResultObserver savedSearchObserver = new ResultObserver(onSavedSearch, onSavedSearchError);
                                                            savedSearchTask.subscribe(savedSearchObserver);
                                                            presenterDisposables.add(savedSearchObserver);
                                                        } else if (intent.hasExtra("EXTRA_FROM_LAST_SEARCH")) {
                                                            SearchResultsInteractorImpl interactorImpl = (SearchResultsInteractorImpl) interactor;
                                                            // The preference decides the source. When it is set,
                                                            // the last saved search is loaded in a background
                                                            // coroutine whose job is stored for cancellation.
                                                            // When it is not set, the API's last search is
                                                            // requested.
                                                            if (CommonUtils.getBooleanPref(interactorImpl.context, "SAVED_SEARCH_WAS_LAST", false)) {
                                                                presenterImpl.lastSearchJob = CoroutineLauncher.launch(d_2.e(presenterImpl.backgroundDispatcher), null, 0,
                                                                        new LoadLastSavedSearchTask(presenterImpl, null), 3);
                                                            } else {
                                                                OptionalTask<LastSearch> lastSearch = interactorImpl.api.getLastSearch();
                                                                Objects.requireNonNull(ioScheduler, "scheduler is null");
                                                                // The request subscribes on io and is observed on
                                                                // main. Success, error and an empty result each have
                                                                // their own presenter callback, with the empty case
                                                                // handled by the PresenterAction.
                                                                ScheduledMaybe subscribedLastSearch = new ScheduledMaybe(lastSearch, ioScheduler, 1);
                                                                OptionalTask observedLastSearch = new ScheduledMaybe(subscribedLastSearch, mainScheduler, 0);
                                                                PresenterConsumer onLastSearch = new PresenterConsumer(presenterImpl, 2);
                                                                PresenterConsumer onLastSearchError = new PresenterConsumer(presenterImpl, 3);
                                                                PresenterAction onNoLastSearch = new PresenterAction(presenterImpl, 14);
                                                                MaybeCallbacks lastSearchObserver = new MaybeCallbacks(onLastSearch, onLastSearchError, onNoLastSearch);
                                                                observedLastSearch.subscribe(lastSearchObserver);
                                                                presenterDisposables.add(lastSearchObserver);
                                                            }
                                                        } else if (intent.hasExtra("EXTRA_FOR_ONLINE_OFFERS")) {
                                                            // The filters for the section's string value are
                                                            // fetched on the computation scheduler and delivered
                                                            // on main to the presenter's function and error
                                                            // function.
                                                            PresenterFunction onFiltersLoaded = new PresenterFunction(presenterImpl, 17);
                                                            PresenterErrorFunction onFiltersError = new PresenterErrorFunction(presenterImpl, 24);
                                                            String stringValue = searchSession.section.getStringValue();
                                                            SearchResultsInteractorImpl interactorImpl = (SearchResultsInteractorImpl) interactor;
                                                            SingleTask filtersTask = interactorImpl.api.getFilters(stringValue).subscribeOn(presenterImpl.computationScheduler).observeOn(mainScheduler);
                                                            FunctionConsumer filtersConsumer = new FunctionConsumer(onFiltersLoaded, 8);
                                                            FunctionConsumer filtersErrorConsumer = new FunctionConsumer(onFiltersError, 9);
                                                            ResultObserver filtersObserver = new ResultObserver(filtersConsumer, filtersErrorConsumer);
                                                            filtersTask.subscribe(filtersObserver);
                                                            presenterDisposables.add(filtersObserver);
                                                        } else {
                                                            // With none of the extras present, results load
                                                            // straight away.
                                                            presenterImpl.loadSearchResults();
                                                        }
                                                        // Offer the notification prompt for a saved search that does not notify on mobile yet
                                                        if (!intent.getBooleanExtra("extra_open_srp_after_on_boarding", false)
                                                                && presenterImpl.shouldShowNotificationPrompt) {
                                                            SearchResultsInteractorImpl interactorImpl = (SearchResultsInteractorImpl) interactor;
                                                            Context context;
                                                            // Prompting also requires that notifications are
                                                            // enabled for the app.
                                                            if (new NotificationStatus(context = interactorImpl.context).areNotificationsEnabled()) {
                                                                SavedSearchListing listing = searchSession.savedSearchListing;
                                                                List<String> notificationChannels;
                                                                // Passes when there is no listing, when it has no
                                                                // channel list, or when "mobile" is not among its
                                                                // channels. The checks below then require a listing
                                                                // with an id, so a missing listing never leads to a
                                                                // prompt.
                                                                if (listing == null
                                                                        || (notificationChannels = listing.getNotificationChannels()) == null
                                                                        || !notificationChannels.contains("mobile")) {
                                                                    SavedSearchListing listing1 = searchSession.savedSearchListing;
                                                                    if (listing1 != null) {
                                                                        Integer id = listing1.getId();
                                                                        if (id != null) {
                                                                            id.intValue();
                                                                            // Example: filters "Dublin" and a count of 2 give ",
                                                                            // Dublin 2". After the first character is dropped
                                                                            // the text is not empty, so it is kept and appended
                                                                            // to the details, e.g. "3 bed, Dublin 2".
                                                                            String filters = ", " + listing1.getFilters() + " " + listing1.getNumberOfFilters();
                                                                            String filtersDesc = filters.substring(1).length() == 0 ? "" : filters;
                                                                            String title = listing1.getTitle();
                                                                            String promptTitle = title != null ? title : "";
                                                                            String savedSearchDesc = listing1.getDetails() + filtersDesc;
                                                                            // The dialog uses this activity as host and is shown
                                                                            // under the tag "NotificationPromptTag".
                                                                            NotificationPromptDialog promptDialog = new NotificationPromptDialog(resultsView, promptTitle, savedSearchDesc);
                                                                            FragmentManager supportFragmentManager = resultsView.getSupportFragmentManager();
                                                                            promptDialog.show(supportFragmentManager, "NotificationPromptTag");
                                                                            Integer listingId = listing1.getId();
                                                                            // Stores a per-listing flag, keyed by
                                                                            // "NOTIFICATION_PROMPT" followed by the listing id,
                                                                            // recording that the prompt was shown.
                                                                            CommonUtils.savePref(context, "NOTIFICATION_PROMPT" + listingId, Boolean.TRUE);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        ((DaftSwipeRefreshLayout) binding.swipeToRefresh).setOnRefreshListener(this);
                                                        ((LoadingStateView) binding.loadingStateView).setState(ScreenState.Loading.INSTANCE);
                                                        SearchResultsPresenterImpl presenter3 = (SearchResultsPresenterImpl) getPresenter();
                                                        // The map icon carries a "new" badge until the map onboarding was viewed
                                                        int iconRes = CommonUtils.getBooleanPref(presenter3.appContext, "MAP_SEARCH_ONBOARDING_VIEWED", true)
                                                                ? R.drawable.ic_map_search_new_menu
                                                                : R.drawable.ic_map_search_menu;
                                                        ((SPSearchResultsActivity) presenter3.view).mapIconRes = iconRes;
                                                        // Created last, so it exists only when onCreate
                                                        // finished without throwing.
                                                        this.lifecycleObserver = new ActivityLauncher(this);
                                                        return;
                                                    }
                                                }
                                                // Names the missing view inside the toolbar include,
                                                // using i4.
                                                throw new NullPointerException("Missing required view with ID: ".concat(toolbarView.getResources().getResourceName(i4)));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Names the top-level view that was missing, using i2.
                        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
                    }
                }
                // Names the missing view inside the no-GPS include, using i3.
                throw new NullPointerException("Missing required view with ID: ".concat(noGpsView.getResources().getResourceName(i3)));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    /**
     * The menu is stored before the presenter's logic runs, because that logic reads it back
     * through the view. The save item is hidden when saving is disabled. Otherwise it shows the
     * unsaved icon when the session has no saved listing and the saved icon when it has one. The
     * method always returns true so the menu is shown.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_results, menu);
        this.menu = menu;
        SearchResultsPresenterImpl lVar = (SearchResultsPresenterImpl) getPresenter();
        SearchSession searchSession = lVar.searchSession;
        boolean saveSearchDisabled = searchSession.saveSearchDisabled;
        SearchResultsView resultsView = lVar.view;
        if (saveSearchDisabled) {
            MenuItem menuItem = null;
            Menu menu2 = ((SPSearchResultsActivity) resultsView).menu;
            if (menu2 != null) {
                menuItem = menu2.findItem(R.id.menu_save_search);
            }
            if (menuItem != null) {
                menuItem.setVisible(false);
            }
        } else if (searchSession.savedSearchListing == null) {
            ((SPSearchResultsActivity) resultsView).showUnsavedIcon();
        } else {
            ((SPSearchResultsActivity) resultsView).showSavedIcon();
        }
        return true;
    }

    @Override
    public final void onDestroy() {
        // super runs first. Everything after it tears down state owned by this screen and its
        // presenter.
        super.onDestroy();
        // Disposes only the click subscriptions made in onCreate.
        this.disposables.dispose();
        ActivityLauncher launcher = this.lifecycleObserver;
        if (launcher != null) {
            launcher.release();
        }
        // Nulled after release, so any later use sees null rather than a released launcher.
        if (this.lifecycleObserver != null) {
            this.lifecycleObserver = null;
        }
        SearchResultsPresenterImpl lVar = (SearchResultsPresenterImpl) getPresenter();
        // Ends the presenter's data source, saved search, last search, filter and delete
        // subscriptions, then lets the current data source clean up.
        lVar.disposables.dispose();
        DaftAdDataSource dataSource = lVar.dataSource;
        if (dataSource != null) {
            dataSource.onDestroy();
        }
        // Each stored job is cancelled only if it was ever launched. A field that is still null
        // means that job never started.
        BackgroundJob saveSearchJob = lVar.saveSearchJob;
        if (saveSearchJob != null) {
            saveSearchJob.cancel(null);
        }
        BackgroundJob adsStateIsTrackedJob = lVar.adsStateIsTrackedJob;
        if (adsStateIsTrackedJob != null) {
            adsStateIsTrackedJob.cancel(null);
        }
        BackgroundJob storeSavedSearchJob = lVar.storeSavedSearchJob;
        if (storeSavedSearchJob != null) {
            storeSavedSearchJob.cancel(null);
        }
        BackgroundJob unsaveSearchJob = lVar.unsaveSearchJob;
        if (unsaveSearchJob != null) {
            unsaveSearchJob.cancel(null);
        }
        BackgroundJob lastSearchJob = lVar.lastSearchJob;
        if (lastSearchJob != null) {
            lastSearchJob.cancel(null);
        }
        SearchResultsAdapter adapter2 = getAdapter();
        // Destroys every ad view the adapter is tracking. The second map is keyed by a type whose
        // keys are checked for null before destroy, because a WeakHashMap permits a null key.
        WeakHashMap adViews = adapter2.adViewHashMap;
        if (!adViews.isEmpty()) {
            for (Map.Entry entry : (Set<Map.Entry>) adViews.entrySet()) {
                ((AdManagerAdView) entry.getKey()).destroy();
            }
        }
        WeakHashMap kmmAdViews = adapter2.kmmAdViewHashMap;
        if (!kmmAdViews.isEmpty()) {
            for (Map.Entry entry : (Set<Map.Entry>) kmmAdViews.entrySet()) {
                KmmAdView key = (KmmAdView) entry.getKey();
                if (key != null) {
                    key.destroy();
                }
            }
        }
    }

    /**
     * Handles home, map, save and search items, then always returns the superclass result,
     * including for items it handled.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        MenuItem mapItem = null;
        Long savedSearchId = null;
        switch (itemId) {
            case android.R.id.home:
                ((SearchResultsPresenterImpl) getPresenter()).navigateBack();
                break;
            case R.id.menu_map:
                {
                    ((AppBarLayout) binding.appBarLayout).e(true, true, true);
                    // The first fully visible position is read here but not used further in this
                    // branch.
                    SearchResultsPresenter presenter2 = getPresenter();
                    LinearLayoutManager manager = this.layoutManager;
                    Integer firstVisiblePosition;
                    if (manager != null) {
                        firstVisiblePosition = manager.findFirstCompletelyVisibleItemPosition();
                    } else {
                        firstVisiblePosition = null;
                    }
                    firstVisiblePosition.intValue();
                    SearchResultsPresenterImpl presenterImpl = (SearchResultsPresenterImpl) presenter2;
                    DaftAdDataSource dataSource = presenterImpl.dataSource;
                    // Without a data source the tap does nothing more: no analytics, no
                    // navigation, and the onboarding preference is left unchanged.
                    if (dataSource == null) {
                        break;
                    }
                    // The toggle event is logged with the section and a derived label only when
                    // the current data source has ads.
                    boolean hasAds = dataSource.hasAds();
                    SearchSession searchSession = presenterImpl.searchSession;
                    Context appContext = presenterImpl.appContext;
                    if (hasAds) {
                        Integer resultsCount = searchSession.resultsCount;
                        SearchResultsInteractorImpl interactor = (SearchResultsInteractorImpl) presenterImpl.interactor;
                        SearchSession interactorSession = interactor.searchSession;
                        String stringValue = interactorSession.section.getStringValue();
                        String s = com.bumptech.glide.d_2.t(interactorSession, appContext);
                        FirebaseEventTracker eventTracker = (FirebaseEventTracker) ((AnalyticsFacade) interactor.analytics).eventTracker;
                        Bundle bundle = FirebaseEventTracker.sectionBundle(stringValue, s);
                        AnalyticsHelper.logEvent(eventTracker.analyticsInstance, "map_search_map_icon_toggled", bundle, eventTracker.loggingEnabled);
                    }
                    // The preference is read with default true, and true leads to the onboarding
                    // screen. Example: first tap on a fresh install reads true, so onboarding
                    // starts and the icon switches to the plain map icon. The preference is then
                    // saved as false, so the next tap opens the map screen with request code 2.
                    boolean onboardingNotViewed = CommonUtils.getBooleanPref(appContext, "MAP_SEARCH_ONBOARDING_VIEWED", true);
                    SearchResultsView resultsView = presenterImpl.view;
                    if (onboardingNotViewed) {
                        SPSearchResultsActivity activity = (SPSearchResultsActivity) resultsView;
                        activity.startActivity(new Intent(activity, MapSearchOnBoardingActivity.class));
                        activity.mapIconRes = R.drawable.ic_map_search_menu;
                        Menu menu2 = activity.menu;
                        if (menu2 != null) {
                            mapItem = menu2.findItem(R.id.menu_map);
                        }
                        if (mapItem != null) {
                            mapItem.setIcon(DrawableLoader.getDrawable(activity, activity.mapIconRes));
                        }
                    } else {
                        // Passes the saved search id when the session has one, so the map screen
                        // can load the same saved search. Its result comes back as request code 2
                        // in onActivityResult.
                        SPSavedSearch savedSearch = searchSession.savedSearch;
                        if (savedSearch != null) {
                            savedSearchId = savedSearch.getSavedSearchId();
                        }
                        ComponentActivity activity = (SPSearchResultsActivity) resultsView;
                        Intent intent = new Intent(activity, SPSearchResultsMapActivity.class);
                        if (savedSearchId != null) {
                            intent.putExtra("EXTRA_SAVE_SEARCH_ID", savedSearchId.longValue());
                        }
                        activity.startActivityForResult(intent, 2);
                    }
                    if (onboardingNotViewed) {
                        CommonUtils.savePref(appContext, "MAP_SEARCH_ONBOARDING_VIEWED", !onboardingNotViewed);
                    }
                    break;
                }
            case R.id.menu_save_search:
                {
                    SearchResultsPresenterImpl presenter3 = (SearchResultsPresenterImpl) getPresenter();
                    SearchResultsInteractorImpl interactor = (SearchResultsInteractorImpl) presenter3.interactor;
                    com.bumptech.glide.f_2.D(interactor.context);
                    // Login state comes from a stored preference that defaults to false.
                    boolean loggedIn = CommonUtils.getBooleanPref(((LoginPreferences) interactor.loginPreferences).context, "mydaft_user_logged_OK_V2", false);
                    SearchSession searchSession = presenter3.searchSession;
                    if (!loggedIn) {
                        ((AnalyticsFacade) interactor.analytics).trackLoginPrompt();
                        SPSearchResultsActivity activity = (SPSearchResultsActivity) presenter3.view;
                        SingleSignOnManager signOnManager = activity.singleSignOnManager;
                        // Starts login with request code 1980, which onActivityResult routes to
                        // the login handler. If the session holds a saved search, a delete request
                        // for its id is also sent, and the result goes to the presenter.
                        signOnManager.startLogin(activity, activity, 1980, activity.lifecycleObserver, new ActivityCallback(activity, 3));
                        SPSavedSearch savedSearch = searchSession.savedSearch;
                        if (savedSearch != null) {
                            long savedSearchIdToDelete = savedSearch.getSavedSearchId();
                            SingleTask deleteTask = interactor.api.deleteSavedSearch(savedSearchIdToDelete)
                                    .subscribeOn(presenter3.ioScheduler).observeOn(presenter3.mainScheduler);
                            PresenterConsumer onDeleted = new PresenterConsumer(presenter3, 0);
                            PresenterConsumer onDeleteError = new PresenterConsumer(presenter3, 1);
                            ResultObserver deleteObserver = new ResultObserver(onDeleted, onDeleteError);
                            deleteTask.subscribe(deleteObserver);
                            CommonUtils.addDisposable(presenter3.disposables, deleteObserver);
                        }
                        break;
                    }
                    // For a logged-in user, a session with pending changes and saved details is
                    // updated in a background job stored as saveSearchJob. Every other case goes
                    // through the presenter's saveSearch.
                    if (searchSession.hasPendingChanges && searchSession.savedSearchDetails != null) {
                        presenter3.saveSearchJob = CoroutineLauncher.launch(d_2.e(presenter3.backgroundDispatcher), null, 0,
                                new UpdateSavedSearchTask(presenter3, null), 3);
                        break;
                    }
                    presenter3.saveSearch();
                    break;
                }
            case R.id.menu_search:
                {
                    ComponentActivity activity = (SPSearchResultsActivity) ((SearchResultsPresenterImpl) getPresenter()).view;
                    // Opens the filter modal with request code 1. A cancelled result that reports
                    // changed filters triggers the reload in onActivityResult.
                    activity.startActivityForResult(new Intent(activity, SearchResultsFilterModalActivity.class), 1);
                    break;
                }
            default:
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only the ad views in adViewHashMap are paused here. The second ad view map is left
        // untouched in onPause and onResume.
        WeakHashMap adViews = getAdapter().adViewHashMap;
        if (!adViews.isEmpty()) {
            for (Map.Entry entry : (Set<Map.Entry>) adViews.entrySet()) {
                ((AdManagerAdView) entry.getKey()).pause();
            }
        }
    }

    /**
     * Runs every time the menu is prepared, so a changed mapIconRes shows up on the next
     * preparation even if the item was not updated directly.
     */
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        this.menu = menu;
        MenuItem findItem = menu.findItem(R.id.menu_map);
        if (findItem != null) {
            findItem.setIcon(DrawableLoader.getDrawable(this, this.mapIconRes));
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Resumes the same ad views that onPause paused.
        WeakHashMap adViews = getAdapter().adViewHashMap;
        if (!adViews.isEmpty()) {
            for (Map.Entry entry : (Set<Map.Entry>) adViews.entrySet()) {
                ((AdManagerAdView) entry.getKey()).resume();
            }
        }
        SearchResultsPresenterImpl presenter2 = (SearchResultsPresenterImpl) getPresenter();
        InteractorBetweenListOfAdsAndAdDetails interactor = presenter2.interactorBetweenListOfAdsAndAdDetails;
        // Picks up a saved-state change made on the details screen. Example: the ad at position 5
        // was saved there, so item 5 is redrawn and the adapter records position 5 as changed.
        boolean adSavedStateIsTracking = interactor.adSavedStateIsTracking();
        SearchResultsView resultsView = presenter2.view;
        if (adSavedStateIsTracking) {
            if (interactor.stateWasChanged()) {
                int changedAdPositionInTheList = interactor.getChangedAdPositionInTheList();
                SearchResultsAdapter adapter2 = ((SPSearchResultsActivity) resultsView).getAdapter();
                adapter2.notifyItemChanged(changedAdPositionInTheList);
                adapter2.listingItemSavedStateChanged = true;
                adapter2.changedItemPosition = changedAdPositionInTheList;
            }
            // Tracking stops whether or not a change was found, so a change is applied once only.
            interactor.stopTrackingAdSavedState();
        }
        // With pending changes the unsaved icon shows, otherwise the saved icon.
        if (presenter2.searchSession.hasPendingChanges) {
            ((SPSearchResultsActivity) resultsView).showUnsavedIcon();
        } else {
            ((SPSearchResultsActivity) resultsView).showSavedIcon();
        }
        AnalyticsHelper.trackScreenView(this, "SRP");
        InAppMessageClickHandler clickListener = this.firebaseInAppMessageClickListener;
        // Registers the click listener with the in-app messaging service without an executor
        HashMap clickListeners = ((InAppMessagingService) ComponentRegistry.getInstance().get(InAppMessagingService.class)).listenerManager.clickListeners;
        ClickListenerRegistration registration = new ClickListenerRegistration(null);
        registration.listener = clickListener;
        clickListeners.put(clickListener, registration);
    }
}

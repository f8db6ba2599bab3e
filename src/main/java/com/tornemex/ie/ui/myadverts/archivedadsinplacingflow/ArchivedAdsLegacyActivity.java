/*
 * Shows a paged list of the ads in one placed-ads group, with pull-to-refresh and a loading footer
 * row. The group and its price model come from intent extras. The list is filled either from a
 * preloaded list in the intent or by launching a load coroutine on the presenter, and loadResults
 * then puts the items into the adapter. Scroll callbacks turn pull-to-refresh on only at the top
 * and ask for the next page at the bottom. loadState keeps a second page request from starting
 * while one is in flight. onResume empties the adapter each time, so the list is rebuilt whenever
 * the screen comes back.
 */
package com.tornemex.ie.ui.myadverts.archivedadsinplacingflow;

import adapter.MyAdsAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.h3_2;
import androidx.appcompat.widget.k2_2;
import androidx.fragment.app.s0_2;

import base.BaseActivity;

import com.tornemex.ie.R;
import com.tornemex.ie.api.DaftResultsHolder;
import com.tornemex.ie.api.mdapi.response.PlacedAds;
import com.tornemex.ie.model.MyAdsStatus;
import com.tornemex.ie.model.ad.DaftAd;
import com.tornemex.ie.model.dapi.MDBerAdModel;
import com.tornemex.ie.model.dapi.PriceModel;
import com.tornemex.ie.ui.create.HubPageActivity;
import com.tornemex.ie.ui.search.details.main.edit.EditPropertyDetailsActivity;
import com.tornemex.ie.ui.widget.DaftSwipeRefreshLayout;

import contract.ArchivedAdsPresenter;
import contract.ArchivedAdsView;

import coroutines.CoroutineLauncher;

import i.d_2;

import inject.Injector;

import java.util.ArrayList;

import kotlinx.coroutines.Job;

import logging.Logger;

import presenter.ArchivedAdsPresenterImpl;
import presenter.LoadAdsBlock;

import scroll.ScrollCallbacks;

import widget.FooterListView;

public class ArchivedAdsLegacyActivity extends BaseActivity implements ScrollCallbacks, ArchivedAdsView {

    public static final int DEFAULT_VALUE = 0;
    public FooterListView adsList;
    /**
     * Item offset of the most recent page request, recorded by loadAds.
     */
    public int pageOffset;
    /**
     * Total number of ads reported for the group. Compared with the adapter's loaded count, it
     * decides whether another page exists.
     */
    public int totalResults;
    /**
     * Starts at -1, is 1 while a next-page load is in flight, and returns to 0 in loadResults.
     * onReachedBottom does nothing while it is 1.
     */
    public int loadState = -1;
    public MyAdsAdapter adapter;
    public View loadingLayout;
    public TextView emptyText;
    public PriceModel priceModel;
    /**
     * Inflated once by showFooter and then reused, because it is added and removed repeatedly.
     */
    public View footerView;
    public PlacedAds placedAds;

    public DaftSwipeRefreshLayout swipeRefresh;

    public final h3_2 itemClickListener = new h3_2(this, 2);

    public final d_2 addButtonClickListener = new d_2(this, 16);

    public ArchivedAdsPresenter presenter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate. presenter is not assigned anywhere in this class,
        // yet loadAds and onDestroy use it without a null check.
        Injector.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mydaft_myads_item_page);
        // The intent must carry extras, because both parcelables are read without checking
        // getExtras() for null.
        placedAds = getIntent().getExtras().getParcelable("PARAM_ADS_PLACED_ADS");
        priceModel = getIntent().getExtras().getParcelable("PARAM_AD_LEVEL");
        adsList = (FooterListView) findViewById(R.id.myads_list);
        swipeRefresh = (DaftSwipeRefreshLayout) findViewById(R.id.mydaft_pull_to_refresh);
        if(swipeRefresh != null) {
            swipeRefresh.setUp();
        }
        adsList.setOnItemClickListenerRes(itemClickListener);
        adsList.setOnScrollListenerRes(new k2_2(this, getResources().getDimensionPixelSize(R.dimen.daft_standard_margin)));
        swipeRefresh.setOnRefreshListener(new s0_2(this, 1));
        // The footer is added at once, so the loading row is visible before the first page
        // arrives.
        showFooter();

        int padding = getResources().getDimensionPixelSize(R.dimen.daft_standard_margin);
        // Both values derive from the standard margin: with a 16px margin the arguments are 32 and
        // 16.
        adsList.setItemSpacing(padding * 2, padding);

        // The adapter starts with an empty list, and only loadResults adds items to it.
        adapter = new MyAdsAdapter(this, new ArrayList<DaftAd>(), adsList.getDisplayMode(), com.bumptech.glide.b_2.c(this).c(this));
        adsList.setAdapterRes(adapter);

        loadingLayout = findViewById(R.id.loading_myads_layout);
        emptyText = (TextView) findViewById(R.id.empty_text);

        //setting title
        if (placedAds != null) {
            setToolbarTitleText(placedAds.getShortTitle(this));
        }
        // The add button appears only for a group whose type allows ad creation and whose status
        // is exactly archive, not archived.
        if (placedAds != null && placedAds.getType().canUserCreateAd() && placedAds.getStatus() == MyAdsStatus.archive) {
            Button addButton = (Button) findViewById(R.id.btn_advertise_my_property);
            if (addButton != null) {
                addButton.setVisibility(View.VISIBLE);
                addButton.setOnClickListener(addButtonClickListener);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Clearing first means that returning from another screen rebuilds the list instead of
        // appending duplicate ads.
        adapter.items.clear();

        // A preloaded list in the intent is used as it is. Without one, the loading layout is
        // shown and the first page is fetched from offset 0.
        if (getIntent().hasExtra("PARAM_MODEL_LIST")) {
            loadResults(getIntent());
        } else {
            swipeRefresh.setRefreshing(false);
            emptyText.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);

            // fetch first set
            loadAds(0);
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // presenter is cast to ArchivedAdsPresenterImpl here and in loadAds, so another
        // implementation would fail with ClassCastException.
        Job loadJob = ((ArchivedAdsPresenterImpl) presenter).loadJob;
        if (loadJob != null) {
            loadJob.a(null);
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        return com.bumptech.glide.e_2.e1(this, item.getItemId());
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.switch_activity_right_in, R.anim.switch_activity_right_out);
    }

    @Override
    public final void onLeftTop() {
        // Scrolling away from the top turns pull-to-refresh off, so a pull gesture only refreshes
        // when the list is at its top.
        swipeRefresh.setEnabled(false);
    }

    @Override
    public final void onReachedTop() {
        swipeRefresh.setEnabled(true);
    }

    @Override
    public final void onScrolled(int itemCount) {
        if (adapter != null) {
            adapter.scrolled = true;
        }
    }

    @Override
    public final void onScrollUp() {
    }

    @Override
    public final void onReachedBottom() {
        // Example: with 20 of 45 loaded, the next page loads from offset 20. With 45 of 45,
        // nothing happens. With 0 loaded, nothing happens either, because the first page comes
        // from onResume.
        int used  = adapter == null ? 0 : adapter.getLoadedCount();
        boolean hasResults = used > 0;
        boolean hasMoreResults = used < totalResults;

        if (hasResults && hasMoreResults && loadState != 1) {
            loadState = 1;
            showFooter();
            loadAds(adapter.getLoadedCount());
        }
    }

    @Override
    public final void onScrollDown() {
    }

    public final void loadAds(int offset) {

        if (swipeRefresh.c) {
            swipeRefresh.setRefreshing(true);
        }

        // The job is stored on the presenter so that onDestroy can reach it. The block is given
        // the group and the offset to load.
        pageOffset = offset;
        ArchivedAdsPresenterImpl adsPresenter = (ArchivedAdsPresenterImpl) presenter;
        adsPresenter.loadJob = CoroutineLauncher.launch(com.google.gson.internal.d_2.e(adsPresenter.coroutineContext), null, 0, new LoadAdsBlock(adsPresenter, placedAds, offset, null), 3);
    }

    public final void loadResults(Intent data) {
        // Resetting to 0 lets the next bottom scroll request another page.
        loadState = 0;
        ArrayList<DaftAd> models = data.getParcelableArrayListExtra("PARAM_MODEL_LIST");
        adapter.items.addAll(models);
        // Without TOTAL_RESULTS, the total equals the items now held, so onReachedBottom asks for
        // no more pages.
        totalResults = data.getIntExtra("TOTAL_RESULTS", adapter.items.size());

        if (!adapter.isEmpty()) {
            // The footer is removed only if one is attached, because it may already be gone.
            if (adsList.getFooterViewCountRes() > 0) {
                adsList.removeFooter(footerView);
            }
            swipeRefresh.setRefreshing(false);
            loadingLayout.setVisibility(View.GONE);
            adapter.refresh();
        } else {
            showEmptyState();
        }
    }

    public final void openAdDetails(DaftAd daftAd) {
        // The ad's URL is cleared unless the group is active or live. The chosen ad is then placed
        // alone in the shared results holder before the edit screen opens.
        if (placedAds.getStatus() != MyAdsStatus.active && placedAds.getStatus() != MyAdsStatus.live) {
            daftAd.setDaftUrl(null);
        }

        ArrayList<DaftAd> daftAdsList = new ArrayList<>();
        daftAdsList.add(daftAd);
        DaftResultsHolder.getInstance().setLastSearchResultModels(daftAdsList);

        EditPropertyDetailsActivity.startEdit(placedAds, priceModel, this);
    }

    public final void showFooter() {
        if (footerView == null) {
            // The list is passed as the parent for layout params, with attachToRoot false, so that
            // addFooter does the attaching.
            footerView = LayoutInflater.from(this).inflate(R.layout.load_more_items, (AbsListView) adsList, false);
            footerView.setVisibility(View.VISIBLE);
        }
        adsList.addFooter(footerView);
    }

    public final void showEmptyState() {
        Logger.log(5, "MyDaftMyAdsSearchPage", "Adapter is empty");
        if (adsList.getFooterViewCountRes() > 0) {
            adsList.removeFooter(footerView);
        }
        swipeRefresh.setRefreshing(false);
        emptyText.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
    }

    public final void openHubPage(MDBerAdModel ad) {
        // The ad level and price from the PARAM_AD_LEVEL model are copied onto the ad before the
        // hub page opens, so that model must be non-null here.
        ad.setAdLevel(priceModel.getAdLevel());
        ad.setAdLevelPrice(priceModel.getPrice());
        HubPageActivity.start(this, ad);
    }

}

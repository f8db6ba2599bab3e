/*
 * First screen of placing an ad: three tappable sections choose sharing, rental or sale, each
 * wired to an AdTypeClickListener that differs only by its index. startPlaceAd shows a wait dialog
 * and launches a StartPlaceAdTask on the presenter's scope, keeping the job on the presenter so
 * onDestroy can cancel it. openPlaceAdUrl opens a web page whose path comes from remote config,
 * and every resume records the screen for analytics.
 */
package com.tornemex.ie.ui.create.options;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;

import analytics.AnalyticsTracker;

import async.CancellableTask;

import base.BaseActivity;

import browser.BrowserHelper;

import com.tornemex.ie.R;
import com.tornemex.ie.model.adtypes.AdType;
import com.google.gson.internal.d_2;

import config.RemoteConfigWrapper;

import coroutines.CoroutineLauncher;

import message.MessageHelper;

import placead.AdTypeClickListener;
import placead.SelectAdTypePresenterImpl;
import placead.StartPlaceAdTask;

import placeadcontract.SelectAdTypePresenter;
import placeadcontract.SelectAdTypeView;

import util.ActivityHelper;

public class SelectAdTypeToCreateActivity extends BaseActivity implements SelectAdTypeView {

    public SelectAdTypePresenter presenter;
    public ViewStub snackBarStub;

    public RemoteConfigWrapper remoteConfig;
    public AnalyticsTracker tracker;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityHelper.prepareActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertise_main_page);

        snackBarStub = findViewById(R.id.choose_ad_to_create_snack_bar);

        View sharingFlag = findViewById(R.id.ll_Sharing);
        View rentalFlag = findViewById(R.id.ll_rental);
        View saleFlag = findViewById(R.id.ll_sale);
        // Each section view is optional in the layout, and a missing one is skipped, leaving that
        // ad type with no click target.
        if (sharingFlag != null)
            sharingFlag.setOnClickListener(this.sharingClickListener);
        if (rentalFlag != null)
            rentalFlag.setOnClickListener(this.rentalClickListener);
        if (saleFlag != null)
            saleFlag.setOnClickListener(this.saleClickListener);

        setToolbarTitle(R.string.place_ad_type_title);
    }

    /**
     * @see android.app.Activity#onResume()
     */
    @Override
    public final void onResume() {
        super.onResume();
        // Tracking happens on every resume, not once in onCreate, so each return to the screen is
        // recorded.
        ActivityHelper.trackScreen(((SelectAdTypePresenterImpl) presenter).analytics, "Place Ad : Choose Ad Type");
    }

    @Override
    public final void onDestroy() {
        SelectAdTypePresenterImpl p2 = (SelectAdTypePresenterImpl) presenter;
        // Cancels the job started by startPlaceAd so the task does not outlive the screen.
        CancellableTask job = p2.job;
        if (job != null) {
            job.cancel(null);
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        return com.bumptech.glide.e_2.e1(this, item.getItemId());
    }

    public final void openPlaceAdUrl() {
        // The path read from remote config under place_ad_url_path is appended to a fixed base
        // address before opening.
        BrowserHelper.openUrl(this, "https://www.listings.example".concat(remoteConfig.config.h.e("place_ad_url_path")));
    }

    public final void startPlaceAd(AdType adType) {
        SelectAdTypePresenterImpl typePresenter = (SelectAdTypePresenterImpl) presenter;
        ((SelectAdTypeToCreateActivity) typePresenter.view).showWaitDialog(R.string.loading);
        // The job reference is replaced on each call, so onDestroy cancels only the most recent
        // launch.
        typePresenter.job = CoroutineLauncher.launch(d_2.e(typePresenter.scopeOwner), null, 0, new StartPlaceAdTask(typePresenter, adType, null), 3);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.switch_activity_right_in, R.anim.switch_activity_right_out);
    }

    /**
     * Field initialisers run when the activity is constructed, before onCreate, so these listeners
     * are already set when onCreate attaches them.
     */
    public final AdTypeClickListener sharingClickListener = new AdTypeClickListener(this, 0);

    public final AdTypeClickListener rentalClickListener = new AdTypeClickListener(this, 1);

    public final AdTypeClickListener saleClickListener = new AdTypeClickListener(this, 2);

    @Override
    public final void onLoginSuccess(Intent intent) {
        // A login here only shows a message; unlike the price screen, no pending action is
        // resumed.
        MessageHelper.show(rootView, getString(R.string.login_success));
    }
}

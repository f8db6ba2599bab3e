/*
 * Drives the hub screen where a user builds, edits and manages a property ad held in one
 * MDAdModel. Each checklist row opens either a fragment inside hub_fragment_container or a child
 * activity for result. The integer currentState records which screen is open, so back, up and
 * activity results are routed correctly. Returned models replace adModel, and onResume and
 * updatePhotosAndChecklist redraw the checklist and the enable state of the place and preview
 * buttons. Network work is launched as coroutine jobs on the presenter; onDestroy cancels those
 * jobs. Results come back through onDataReceived and applyAdLevelPrice.
 */
package com.tornemex.ie.ui.create;

import ab.AdHubListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.j_2;
import androidx.fragment.app.FragmentManager;

import aq.Job;

import com.tornemex.ie.R;
import com.tornemex.ie.api.dapi.response.MDGetPriceResponseModel;
import com.tornemex.ie.model.adtypes.AdType;
import com.tornemex.ie.model.dapi.MDAdModel;
import com.tornemex.ie.model.dapi.MDCreditModel;
import com.tornemex.ie.model.dapi.MDMediaModel;
import com.tornemex.ie.model.dapi.MDRentalAdModel;
import com.tornemex.ie.model.dapi.MDSaleAdModel;
import com.tornemex.ie.model.dapi.MDSharingAdModel;
import com.tornemex.ie.model.dapi.PriceModel;
import com.tornemex.ie.ui.create.description.PropertyDescriptionPageActivity;
import com.tornemex.ie.ui.create.enhance.EnhanceMyAdPageActivity;
import com.tornemex.ie.ui.create.map.EditMapAddressActivity;
import com.tornemex.ie.ui.create.map.MapAddressPageActivity;
import com.tornemex.ie.ui.search.details.main.preview.PreviewPropertyDetailsActivity;

import d8.HubFragment;

import da.AddPhotosFragment;

import f3.ResourceCompat;

import fc.AdViewUtils;
import fc.PermissionRequest;
import fc.PermissionRequester;

import ga.AdHubPresenterImpl;
import ga.AdLevelFetcher;
import ga.BumpAdTask;
import ga.PlaceAdTask;
import ga.PriceUpdateTask;

import ha.AdHubHost;
import ha.AdHubPresenter;

import i.ActionBar;

import ie.bravaza.dschapi.models.myaccount.placead.AdLevel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import j9.DraftConfirmListener;

import l9.BaseAdActivity;
import l9.DraftDiscardListener;
import l9.HubClickListener;

import m9.ContactDetailsFragment;

import nk.CoroutineLauncher;

import r9.PropertyDetailsFragment;
import r9.RentalDetailsFragment;
import r9.SaleDetailsFragment;
import r9.SharingDetailsFragment;

import u7.AdAnalytics;

import unnamed.FragmentTransactionHelper;

import v7.PauseDialogListener;

import vb.ConfirmationDialog;

import w7.AnalyticsHolder;

import wc.ImageLoader;

import zh.EventLogger;

import zj.AdValidator;
import zj.PermissionCallback;

import ak.RemoteConfig;

import cr.StringUtils;

/**
 * Serves as both the AdHubListener and the AdHubHost view for the presenter. The presenter reads
 * and writes public fields such as adPriceLoading directly, which is why so many fields are
 * public.
 */
public class HubPageActivity extends BaseAdActivity implements AdHubListener, AdHubHost {
    /**
     * Value of currentState when the checklist itself is showing. Other values used here: 1 add
     * photos, 2 map address, 3 contact details, 4 sharing details, 5 description, 6 enhance, 7
     * rental or sale details.
     */
    public static final int INITIAL_STATE = 0;
    /**
     * Checklist icons, loaded once in onCreate and swapped per row by updatePhotosAndChecklist.
     */
    public Drawable checkGreen;
    public Drawable checkGray;
    /**
     * Credit data passed to EnhanceMyAdPageActivity. While it is null, onClickEnhanceMyAd asks the
     * presenter for a price instead of opening that screen.
     */
    public MDCreditModel creditModel;
    /**
     * Price upgrade list filled by onDataReceived type 48 or by an enhance result. When it is null
     * or empty, onClickEnhanceMyAd fetches prices first.
     */
    public ArrayList priceUpgradeModels;
    public PriceModel priceModel;
    public AdHubPresenter presenter;
    public View enhanceMyAdLayout;
    public Button previewFirstButton, placeAdButton, bumpButton, pauseButton;
    public View previewLayout, bumpPauseLayout;
    public View fragmentContainer, photoThumbCover;
    public ImageView mapAddressCheck, contactDetailsCheck, propDetailsCheck, descriptionCheck, enhanceCheck, photoThumb, plusIcon;
    public TextView daysRemainingText, addPhotosText, addressText;
    public ViewStub snackBarStub;
    public MDAdModel adModel;
    /**
     * openedForAdEditing comes from the intent. enhanceRequested and adPriceLoading track a
     * pending enhance tap during a price fetch and are both cleared in onPause. adEdited becomes
     * true when any checklist row is opened and decides the draft handling in handleExit.
     */
    public boolean openedForAdEditing, enhanceRequested, adPriceLoading, adEdited;
    public int currentState = INITIAL_STATE;

    /**
     * Callback for permission request 3, which guards opening the map and address screen.
     */
    public final PermissionCallback permissionCallback = new PermissionCallback(this, 22);
    public PermissionRequester permissionHelper;
    public int pendingRequest;
    public boolean hasPendingAction = false;

    /**
     * Launches the hub with the model under PARAM_MODEL and no editing flag, so openedForAdEditing
     * reads false in onCreate.
     */
    public static void start(final Activity activity, final MDAdModel adModel) {
        Intent callingIntent = new Intent();
        callingIntent.setClass(activity, HubPageActivity.class);
        callingIntent.putExtra("PARAM_MODEL", adModel);
        activity.startActivity(callingIntent);
        activity.overridePendingTransition(R.anim.switch_activity_left_in, R.anim.switch_activity_left_out);
    }

    @Override
    public final MDAdModel getAdModel() {
        return adModel;
    }

    @Override
    public final ImageView getStickerImage() {
        // Looked up on each call rather than cached in a field.
        return (ImageView) findViewById(R.id.iv_your_sticker);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_ad_hub_layout);
        // The extras must be non-null, and PARAM_MODEL must be present, because adModel is
        // dereferenced without a check further down.
        final Bundle callingBundle = getIntent().getExtras();

        openedForAdEditing = callingBundle.getBoolean("PARAM_HUB_PAGE_OPENED_FOR_AD_EDITING", false);
        priceModel = callingBundle.getParcelable("PARAM_PRICE_MODEL");
        adModel = callingBundle.getParcelable("PARAM_MODEL");

        if (adModel != null) {
            // A null ad level is filled in as standard, so later code such as applyAdLevelPrice
            // normally sees a level.
            adModel.cleanModel();
            if (adModel.getAdLevel() == null) {
                adModel.setAdLevel(AdLevel.standard);
            }
        }

        enhanceMyAdLayout = findViewById(R.id.rl_EnhanceMyAd);
        previewFirstButton = (Button) findViewById(R.id.btn_PreviewFirst);
        placeAdButton = (Button) findViewById(R.id.btn_PlaceAd);
        bumpButton = (Button) findViewById(R.id.btn_Bump);
        pauseButton = (Button) findViewById(R.id.btn_Pause);
        mapAddressCheck = (ImageView) findViewById(R.id.iv_CheckMapAddress);
        contactDetailsCheck = (ImageView) findViewById(R.id.iv_CheckContactDetails);
        propDetailsCheck = (ImageView) findViewById(R.id.iv_CheckPropDetails);
        descriptionCheck = (ImageView) findViewById(R.id.iv_CheckPropDescription);
        enhanceCheck = (ImageView) findViewById(R.id.iv_CheckEnhanceMyAd);
        photoThumb = (ImageView) findViewById(R.id.iv_PhotoThumb);
        photoThumbCover = findViewById(R.id.ll_PhotoThumbBlackCover);
        plusIcon = (ImageView) findViewById(R.id.iv_plus);
        addPhotosText = (TextView) findViewById(R.id.tv_addPhotos);
        addressText = (TextView) findViewById(R.id.tv_Address);
        daysRemainingText = (TextView) findViewById(R.id.tv_DaysRemaining);

        View addPhotosLayout = findViewById(R.id.rl_AddPhotos);
        if (addPhotosLayout != null) {
            // Each row gets a HubClickListener with its own index: 3 photos, 4 map, 5 contact, 6
            // property details, 7 description, 8 enhance, 9 preview, 10 place. Indices 0 to 2 are
            // assigned in updateBumpButtons.
            addPhotosLayout.setOnClickListener(new HubClickListener(this, 3));
        }
        View mapAddressLayout = findViewById(R.id.rl_MapAndAddress);
        if (mapAddressLayout != null) {
            mapAddressLayout.setOnClickListener(new HubClickListener(this, 4));
        }
        View contactDetailsLayout = findViewById(R.id.rl_ContactDetails);
        if (contactDetailsLayout != null) {
            contactDetailsLayout.setOnClickListener(new HubClickListener(this, 5));
        }
        View propDetailsLayout = findViewById(R.id.rl_PropDetails);
        if (propDetailsLayout != null) {
            propDetailsLayout.setOnClickListener(new HubClickListener(this, 6));
        }
        View descriptionLayout = findViewById(R.id.rl_PropDescription);
        if (descriptionLayout != null) {
            descriptionLayout.setOnClickListener(new HubClickListener(this, 7));
        }
        enhanceMyAdLayout.setOnClickListener(new HubClickListener(this, 8));
        previewFirstButton.setOnClickListener(new HubClickListener(this, 9));
        placeAdButton.setOnClickListener(new HubClickListener(this, 10));

        // An ad that has a state other than archived and already has an id counts as posted. For
        // it, the creation checklist marks, the enhance row and the place and preview buttons are
        // hidden, and the preview, bump and pause controls are set up instead. A null state or a
        // missing id keeps the creation layout.
        if (adModel.getState() != null) {
            if (!adModel.getState().equals("archived") && adModel.getAdId() != null) {
                previewFirstButton.setVisibility(View.GONE);
                placeAdButton.setVisibility(View.GONE);
                mapAddressCheck.setVisibility(View.GONE);
                contactDetailsCheck.setVisibility(View.GONE);
                propDetailsCheck.setVisibility(View.GONE);
                descriptionCheck.setVisibility(View.GONE);
                enhanceMyAdLayout.setVisibility(View.GONE);
                updateBumpButtons();
            }
        }

        checkGreen = ResourceCompat.getDrawable(this, R.drawable.ic_check_green);
        checkGray = ResourceCompat.getDrawable(this, R.drawable.ic_check_gray);

        setActivityTitle(R.string.place_ad_advertise_title);

        permissionHelper = new PermissionRequester(this);

        // Registers request 3 with the helper. openMapAddress later proceeds only when
        // hasPermissions reports success.
        PermissionRequest mapAddressPermissionRequest = AdViewUtils.createRequest(3, permissionCallback, null);

        permissionHelper.addRequest(mapAddressPermissionRequest);

        snackBarStub = findViewById(R.id.create_ad_snack_bar);
    }

    @Override
    public final void onResume() {
        super.onResume();
        final String addressText = adModel.getFullAddress();
        // The address label is only overwritten when the model has a non-empty address, so a fresh
        // ad keeps the label set by the layout.
        if (addressText.length() > 0) {
            this.addressText.setText(addressText);
        }

        updatePhotosAndChecklist();

        // Pricing is refreshed only when checkConnection passes. With a stored ad level price the
        // price list is fetched again. Otherwise the presenter starts an AdLevelFetcher job for
        // the ad type and keeps it in adLevelJob so onDestroy can cancel it.
        if (checkConnection(this, snackBarStub)) {
            if (adModel.hasAdLevelPrice()){
                fetchAdLevelPrice(false);
            } else {
                AdType adType = adModel.getAdType();
                AdHubPresenterImpl presenterImpl = (AdHubPresenterImpl) presenter;
                presenterImpl.adLevelJob = CoroutineLauncher.launch(com.google.gson.internal.d_2.e(presenterImpl.coroutineContext), null, 0, new AdLevelFetcher(presenterImpl, adType, null), 3);
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The model and currentState are saved so onRestoreInstanceState can put back the edited
        // ad and the open sub-screen.
        outState.putParcelable("PARAM_MODEL", adModel);
        outState.putParcelable("PARAM_PRICE_MODEL", priceModel);
        outState.putInt("CURRENT_STATE", currentState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        adModel = savedInstanceState.getParcelable("PARAM_MODEL");
        currentState = savedInstanceState.getInt("CURRENT_STATE", INITIAL_STATE);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            com.bumptech.glide.e_2.B0(this, getCurrentFocus());
            // From the checklist, handleExit runs and control still falls to the final branch,
            // which returns true. States 1 and 7 hand the up press to the superclass. Every other
            // state resets to the checklist title.
            if (currentState == INITIAL_STATE) {
                handleExit();
            }
            // 1: add photos, 7: property details
            if (currentState == 1) {
                return super.onOptionsItemSelected(item);
            } else if (currentState == 7) {
                return super.onOptionsItemSelected(item);
            } else {
                showAdvertiseTitle();
                return true;
            }
        } else {
            return com.bumptech.glide.e_2.e1(this, itemId);
        }
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.switch_activity_right_in, R.anim.switch_activity_right_out);
    }

    /**
     * Decides how leaving the hub is reported. A new ad with no id that has any content (media,
     * valid address, contact, details, description or enhancement) is kept as a draft, and a
     * snackbar offers confirm or discard. Otherwise the activity finishes with RESULT_OK; in
     * editing mode the result also carries adEdited and the model.
     */
    public final void handleExit() {
        //set draft attribute
        adModel.setIsDraft(!adEdited);

        // check to see if model has been edited
        boolean addingToDraft = adModel.getAdId() == null
                && (adModel.getMedia().size() > 0
                || AdValidator.isAddressValid(adModel)
                || AdValidator.validateContactDetails(adModel) == 0
                || AdValidator.arePropertyDetailsValid(adModel)
                || AdValidator.validateDescription(adModel.getDescription()) == 0
                || adModel.isEnhancedAd())
                && !adModel.getIsDraft();
        // The final test reads back the flag set just above from adEdited, so the draft snackbar
        // only appears when a row was opened in this session.
        if (addingToDraft) {
            adModel.setIsDraft(true);
            AdViewUtils.showSnackBar(getSnackBarView(snackBarStub), getString(R.string.adding_to_draft), R.string.discard, new DraftConfirmListener(this, 2), new DraftDiscardListener(this, 0));
        } else {
            if (openedForAdEditing) {
                setResult(RESULT_OK, new Intent().putExtra("PARAM_HUB_PAGE_OPENED_FOR_AD_EDITING", adEdited).putExtra("PARAM_MODEL", adModel));
                finish();
            } else {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Back from the checklist exits. In states 1 and 7 the fragment in the container handles
        // back itself, so it must be an AddPhotosFragment or a PropertyDetailsFragment
        // respectively, or the cast fails. Other sub-screens just reset to the checklist.
        if (currentState == INITIAL_STATE) {
            handleExit();
        } else if (currentState == 1) {
            ((AddPhotosFragment) getSupportFragmentManager().findFragmentById(R.id.hub_fragment_container)).handleBack();
            return;
        } else if (currentState == 7) {
            ((PropertyDetailsFragment) getSupportFragmentManager().findFragmentById(R.id.hub_fragment_container)).handleBack();
            return;
        } else {
            showAdvertiseTitle();
        }
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // add photos fragment is showing
        if (currentState == 1) {
            // While add photos is open, results such as picked images are forwarded to the
            // fragment in the container, and the container is shown again. currentState stays 1.
            getSupportFragmentManager().findFragmentById(R.id.hub_fragment_container).onActivityResult(requestCode, resultCode, data);
            if (fragmentContainer == null) {
                fragmentContainer = this.findViewById(R.id.hub_fragment_container);
            }
            fragmentContainer.setVisibility(View.VISIBLE);

        } else {

            // returning from Enhance my Ad
            if (currentState == 6) {
                // State 6 means the result comes from EnhanceMyAdPageActivity, so the ad is marked
                // enhanced whatever the result code. This makes the enhance check green on the
                // next redraw.
                adModel.setEnhancedAd(true);
            }

            //reset current state to base
            currentState = INITIAL_STATE;
            // Only an OK result replaces adModel. The data intent must then carry PARAM_MODEL, and
            // a price upgrade list is taken only when the key is present.
            if (resultCode == RESULT_OK) {
                Bundle extras = data.getExtras();
                adModel = extras.getParcelable("PARAM_MODEL");
                if (extras.containsKey("PARAM_PRICE_UPGRADE_MODEL")) {
                    priceUpgradeModels = extras.getParcelableArrayList("PARAM_PRICE_UPGRADE_MODEL");
                }
            }
            // Ads that already have an id get a runnable posted on the snackbar view 200 ms later,
            // the same step onDataReceived takes for type 47.
            if (adModel.getAdId() != null) {
                View v = getSnackBarView(snackBarStub);
                v.postDelayed(new j_2(15, this, v), 200);
            }
        }

    }

    /**
     * Logs the add photos click with the property type, switches to state 1 and shows
     * AddPhotosFragment with the current model. Nothing happens without a connection.
     */
    public void onClickAddPhotos(View v) {
        if (checkConnection(this, snackBarStub)) {
            String propertyType = adModel.getPropertyType();
            AdHubPresenterImpl presenterImpl = (AdHubPresenterImpl) presenter;
            AdAnalytics adAnalytics = (AdAnalytics) ((AnalyticsHolder) presenterImpl.analytics).adAnalytics;
            Bundle eventBundle = AdAnalytics.propertyTypeBundle(propertyType);
            Context context = adAnalytics.context;
            EventLogger.logEvent(adAnalytics.eventTracker, "place_ad_add_photos_clicked", eventBundle, context);
            currentState = 1;
            AddPhotosFragment fragment = new AddPhotosFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelable("PARAM_MODEL", adModel);
            fragment.setArguments(arguments);
            showFragment(fragment);
            adEdited = true;
        }
    }

    public void onClickPropDetails(View v) {
        // Sharing ads keep state 4, while rental and sale ads use state 7, which back and up route
        // to the fragment's own handleBack. A model of any other type passes a null fragment to
        // showFragment.
        currentState = 4;
        MDAdModel model = adModel;
        PropertyDetailsFragment fragment;
        if (model instanceof MDSharingAdModel) {
            fragment = new SharingDetailsFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelable("PARAM_MODEL", model);
            fragment.setArguments(arguments);
        } else if (model instanceof MDRentalAdModel) {
            fragment = new RentalDetailsFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelable("PARAM_MODEL", model);
            fragment.setArguments(arguments);
            currentState = 7;
        } else if (model instanceof MDSaleAdModel) {
            currentState = 7;
            fragment = new SaleDetailsFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelable("PARAM_MODEL", model);
            fragment.setArguments(arguments);
        } else {
            fragment = null;
        }
        showFragment(fragment);
        adEdited = true;
    }

    public void onClickDescription(View v) {
        currentState = 5;
        Intent intent = new Intent();
        intent.setClass(this, PropertyDescriptionPageActivity.class);
        intent.putExtra("PARAM_MODEL", adModel);
        // Request code 13. On return, onActivityResult takes the updated model from an OK result
        // and resets the state.
        startActivityForResult(intent, 13);
        overridePendingTransition(R.anim.switch_activity_left_in, R.anim.switch_activity_left_out);
        adEdited = true;
    }

    public void onClickMapAddress(View v) {
        if (checkConnection(this, snackBarStub)) {
            // adEdited is set after openMapAddress even when the permission check inside it stops
            // the navigation.
            openMapAddress();
            adEdited = true;
        }
    }

    public void onClickContactDetails(View v) {
        currentState = 3;
        Bundle arguments = new Bundle();
        arguments.putParcelable("PARAM_MODEL", adModel);
        ContactDetailsFragment fragment = new ContactDetailsFragment();
        fragment.setArguments(arguments);
        showFragment(fragment);
        adEdited = true;
    }

    public void onClickEnhanceMyAd(View v) {
        if (checkConnection(this, snackBarStub)) {
            // During a price fetch the tap only shows a wait dialog and records enhanceRequested.
            // It returns before adEdited is set.
            if (adPriceLoading) {
                showWaitDialog(R.string.loading);
                enhanceRequested = true;
                return;
            } else {
                enhanceRequested = true;
                // With no price list, prices are fetched with a wait dialog. With prices but no
                // credit data, the presenter's setAdLevelPrice runs. Only when both are present
                // does the enhance screen open at once.
                if (priceUpgradeModels == null || priceUpgradeModels.isEmpty()) {
                    fetchAdLevelPrice(true);
                } else {
                    if (creditModel == null) {
                        ((AdHubPresenterImpl) presenter).setAdLevelPrice(true);
                    } else {
                        openEnhanceMyAd();
                    }
                }
            }
            adEdited = true;
        }
    }

    public void onClickPreview(View v) {
        PreviewPropertyDetailsActivity.start(this, adModel);
    }

    public void onClickPlaceAd(View v) {
        // A featured rental ad without a sticker is stopped with an explanatory dialog before any
        // connection check or network call.
        if (adModel.isRentalAd()) {
            AdLevel adLevelPremium = AdLevel.featured;
            if (adLevelPremium == adModel.getAdLevel() && adModel.doesNotHaveSticker()) {
                new AlertDialog.Builder(this)
                        .setTitle(R.string.hub_rent_sticker_required_title)
                        .setMessage(R.string.hub_rent_sticker_required_body)
                        .setNegativeButton(android.R.string.ok, null)
                        .show();
                return;
            }
        }
        if (checkConnection(this, snackBarStub)) {
            showWaitDialog(R.string.sending_ad);
            AdHubPresenterImpl presenterImpl = (AdHubPresenterImpl) presenter;
            MDAdModel model = adModel;
            String propertyType = model.getPropertyType();
            AdAnalytics adAnalytics = (AdAnalytics) ((AnalyticsHolder) presenterImpl.analytics).adAnalytics;
            Bundle eventBundle = AdAnalytics.propertyTypeBundle(propertyType);
            Context context = adAnalytics.context;
            EventLogger.logEvent(adAnalytics.eventTracker, "place_ad_ad_placed", eventBundle, context);
            RemoteConfig remoteConfig = RemoteConfig.getInstance();
            // The remote flag is inverted, so PlaceAdTask gets true, meaning the legacy endpoint,
            // whenever use_new_adwrite_endpoint is off.
            boolean useLegacyEndpoint = !remoteConfig.getBoolean("use_new_adwrite_endpoint");
            // The job is kept in placeAdJob so onDestroy can cancel an upload still in progress.
            presenterImpl.placeAdJob = CoroutineLauncher.launch(com.google.gson.internal.d_2.e(presenterImpl.coroutineContext), null, 0, new PlaceAdTask(useLegacyEndpoint, presenterImpl, model, null), 3);
        }
    }

    public void onClickBump(View v) {
        if (checkConnection(this, snackBarStub)) {
            // Unboxes the ad id into an int, so this path requires a posted ad with a non-null id.
            // Bump controls are only wired for such ads in updateBumpButtons.
            int adId = adModel.getAdId();
            AdType adType = adModel.getAdType();
            String state = adModel.getState();
            AdHubPresenterImpl presenterImpl = (AdHubPresenterImpl) presenter;
            ((HubPageActivity) presenterImpl.view).showWaitDialog(R.string.renewing_ad);
            presenterImpl.bumpAdJob = CoroutineLauncher.launch(com.google.gson.internal.d_2.e(presenterImpl.coroutineContext), null, 0, new BumpAdTask(presenterImpl, adId, adType, state, null), 3);
        }
    }

    public void onClickPause(View v) {
        if (checkConnection(this, snackBarStub)) {
            ConfirmationDialog adb = new ConfirmationDialog(this, R.style.daft_alert_dialog_style);
            // The dialog's listener gets index 19. The pause work itself runs behind that
            // listener.
            adb.listener = new PauseDialogListener(this, 19);
            adb.display();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Clearing both flags on pause means a pending enhance tap is dropped rather than acted on
        // once the user comes back.
        adPriceLoading = false;
        enhanceRequested = false;
    }

    @Override
    public final void onDestroy() {
        // Cancels each of the six presenter jobs that has been started, before the activity is
        // torn down, so late results are not delivered to a destroyed view.
        AdHubPresenterImpl presenterImpl = (AdHubPresenterImpl) presenter;
        Job placeAdJob = presenterImpl.placeAdJob;
        if (placeAdJob != null) {
            placeAdJob.cancel(null);
        }
        Job pauseAdJob = presenterImpl.pauseAdJob;
        if (pauseAdJob != null) {
            pauseAdJob.cancel(null);
        }
        Job bumpAdJob = presenterImpl.bumpAdJob;
        if (bumpAdJob != null) {
            bumpAdJob.cancel(null);
        }
        Job priceJob = presenterImpl.priceJob;
        if (priceJob != null) {
            priceJob.cancel(null);
        }
        Job creditJob = presenterImpl.creditJob;
        if (creditJob != null) {
            creditJob.cancel(null);
        }
        Job adLevelJob = presenterImpl.adLevelJob;
        if (adLevelJob != null) {
            adLevelJob.cancel(null);
        }
        super.onDestroy();
    }

    /**
     * Shows the preview row for a posted ad. For any state other than pending, it also shows bump
     * and pause, fills in the days remaining, and enables bump only for a live ad within its
     * type's renewal window.
     */
    public final void updateBumpButtons() {

        String state = adModel.getState();

        if (previewLayout == null) {
            previewLayout = findViewById(R.id.rl_Preview_my_Ad);
            previewLayout.setOnClickListener(new HubClickListener(this, 0));
        }

        previewLayout.setVisibility(View.VISIBLE);

        if (state.equals("pending")) {
            return;
        } else {
            if (bumpPauseLayout == null) {
                bumpPauseLayout = findViewById(R.id.ll_BumpPause);
            }
            bumpPauseLayout.setVisibility(View.VISIBLE);

            bumpButton.setOnClickListener(new HubClickListener(this, 1));
            pauseButton.setOnClickListener(new HubClickListener(this, 2));

            long endDateSeconds = adModel.getEndDate();
            // The end date is stored in seconds and is converted to milliseconds for Date.
            Date endDate = new Date(endDateSeconds * 1000);
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            Date today = calendar.getTime();
            long diffInMillisec = endDate.getTime() - today.getTime();
            // The time from today's midnight to the end is divided by one day and truncated. For
            // example, an end 10.5 days after midnight gives 907200000 / 86400000 = 10. An end
            // half a day in the past also gives 0, not -1.
            int numberOfDaysRemaining = (int) (diffInMillisec / (24 * 60 * 60 * 1000));

            daysRemainingText.setText(getResources().getQuantityString(R.plurals.number_of_days, numberOfDaysRemaining, numberOfDaysRemaining));

            if (StringUtils.areEqual(state, "live")) {
                // Windows by ad type identifier: 1 and 5 allow bump under 90 days; 2 and 3 under 7
                // days in Co. Dublin and under 14 elsewhere; 4 under 14; 6 and 9 under 30. Any
                // other type is never bumpable. For example, a type 2 ad in Co. Dublin with 10
                // days left stays disabled.
                switch (adModel.getAdType().getAdTypeIdentifier()) {
                    // bump allowed with fewer than 90 days left
                    case 5:
                    case 1:
                        if (numberOfDaysRemaining < 90) {
                            bumpButton.setEnabled(true);
                        } else {
                            bumpButton.setEnabled(false);
                        }
                        break;
                    // bump allowed with fewer than 7 days left in Dublin, fewer than 14 elsewhere
                    case 2:
                    case 3:
                        if ("Co. Dublin".equals(adModel.getCounty())) {
                            if (numberOfDaysRemaining < 7) {
                                bumpButton.setEnabled(true);
                            } else {
                                bumpButton.setEnabled(false);
                            }
                        } else {
                            if (numberOfDaysRemaining < 14) {
                                bumpButton.setEnabled(true);
                            } else {
                                bumpButton.setEnabled(false);
                            }
                        }
                        break;
                    // bump allowed with fewer than 14 days left
                    case 4:
                        if (numberOfDaysRemaining < 14) {
                            bumpButton.setEnabled(true);
                        } else {
                            bumpButton.setEnabled(false);
                        }
                        break;
                    // bump allowed with fewer than 30 days left
                    case 9:
                    case 6:
                        if (numberOfDaysRemaining < 30) {
                            bumpButton.setEnabled(true);
                        } else {
                            bumpButton.setEnabled(false);
                        }
                        break;
                    default:
                        bumpButton.setEnabled(false);
                        break;
                }
            } else {
                bumpButton.setEnabled(false);
            }
        }
    }

    /**
     * Redraws the photo tile from the first media item and sets each checklist mark. Place and
     * preview are enabled only when all five checks pass, and enhancement counts as required.
     */
    public final void updatePhotosAndChecklist() {

        // photos
        boolean allChecksPass = true;

        if (AdViewUtils.isNotEmpty(adModel.getMedia())) {
            photoThumb.setVisibility(View.VISIBLE);
            String url;
            // The first item's thumbnail URL is preferred, with the full media URL as the fallback
            // when it has no thumbnails.
            if (((MDMediaModel) adModel.getMedia().get(0)).getThumbnails() != null) {
                url = ((MDMediaModel) adModel.getMedia().get(0)).getThumbnails().getUrl();
            } else {
                url = ((MDMediaModel) adModel.getMedia().get(0)).getUrl();
            }
            ImageLoader.load(com.bumptech.glide.b_2.c(this).c(this), url, photoThumb);
            photoThumbCover.setVisibility(View.VISIBLE);
            plusIcon.setImageResource(R.drawable.ic_plus_white);
            addPhotosText.setText(R.string.advertise_add_more);
            addPhotosText.setTextColor(Color.WHITE);
        } else {
            photoThumb.setVisibility(View.GONE);
            photoThumbCover.setVisibility(View.GONE);
            plusIcon.setImageResource(R.drawable.ic_plus_blue);
            addPhotosText.setText(R.string.advertise_add_photos);
            addPhotosText.setTextColor(ResourceCompat.getColor(this, R.color.grey_add_photos));
        }


        // REQUIRED CHECKS:
        boolean isAddressValid = AdValidator.isAddressValid(adModel);

        // The contact details and description validators return 0 for valid input, and any other
        // value counts as a failure.
        boolean isContactDetailsValid = AdValidator.validateContactDetails(adModel) == 0 ? true : false;

        boolean isPropDetailsValid = AdValidator.arePropertyDetailsValid(adModel);

        boolean isDescriptionValid = AdValidator.validateDescription(adModel.getDescription()) == 0 ? true : false;

        boolean isEnhanceMyAdChecked = adModel.isEnhancedAd();


        if (!isAddressValid || !isContactDetailsValid || !isPropDetailsValid || !isDescriptionValid || !isEnhanceMyAdChecked) {
            allChecksPass = false;
        }

        if (isAddressValid) {
            mapAddressCheck.setImageDrawable(checkGreen);
            // The address text turns black when valid but is not reset to another colour when
            // invalid.
            addressText.setTextColor(Color.BLACK);
        } else {
            mapAddressCheck.setImageDrawable(checkGray);
        }
        if (isContactDetailsValid) {
            contactDetailsCheck.setImageDrawable(checkGreen);
        } else {
            contactDetailsCheck.setImageDrawable(checkGray);
        }
        if (isPropDetailsValid) {
            propDetailsCheck.setImageDrawable(checkGreen);
        } else {
            propDetailsCheck.setImageDrawable(checkGray);
        }
        if (isDescriptionValid) {
            descriptionCheck.setImageDrawable(checkGreen);
        } else {
            descriptionCheck.setImageDrawable(checkGray);
        }
        if (isEnhanceMyAdChecked) {
            enhanceCheck.setImageDrawable(checkGreen);
        } else {
            enhanceCheck.setImageDrawable(checkGray);
        }

        if (allChecksPass) {
            placeAdButton.setEnabled(true);
            previewFirstButton.setEnabled(true);
        } else {
            placeAdButton.setEnabled(false);
            previewFirstButton.setEnabled(false);
        }
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {

        // Requests handled by permissionHelper stop here, and the rest go to the superclass.
        if (!permissionHelper.handlePermissionsResult(requestCode, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public final void openEnhanceMyAd() {
        // Clears the pending enhance flag, sets state 6 so onActivityResult marks the ad enhanced,
        // and passes the model, price list and credit data to the enhance screen under request 14.
        enhanceRequested = false;
        currentState = 6;
        Intent intent = new Intent();
        intent.setClass(this, EnhanceMyAdPageActivity.class);
        intent.putExtra("PARAM_MODEL", adModel);
        intent.putParcelableArrayListExtra("PARAM_PRICE_UPGRADE_MODEL", priceUpgradeModels);
        intent.putExtra("PARAM_CREDIT", creditModel);
        startActivityForResult(intent, 14);
        overridePendingTransition(R.anim.switch_activity_left_in, R.anim.switch_activity_left_out);
    }

    public final void openMapAddress() {
        // Without the permissions nothing happens. New ads open the map screen for request 16, and
        // ads with an id open the edit variant for request 20.
        if (permissionHelper.hasPermissions()) {
            currentState = 2;
            if (adModel.getAdId() == null) {
                MapAddressPageActivity.startForResult(this, MapAddressPageActivity.class, adModel, 16);
            } else {
                MapAddressPageActivity.startForResult(this, EditMapAddressActivity.class, adModel, 20);
            }

            adEdited = true;
        }
    }

    public final void showFragment(HubFragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Places the fragment in hub_fragment_container under the tag AD_DETAILS. The container is
        // then made visible, since onActivityResult and later screens rely on its visibility.
        com.bumptech.glide.f_2.T(R.id.hub_fragment_container, FragmentTransactionHelper.beginTransaction(fragmentManager, fragmentManager), fragment, "AD_DETAILS", 3, null);
        if (fragmentContainer == null) {
            fragmentContainer = this.findViewById(R.id.hub_fragment_container);
        }
        fragmentContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Marks a price fetch as running, through both this activity and the presenter's view
     * reference, and starts a PriceUpdateTask for the current model. The job is stored in priceJob
     * for cancellation in onDestroy.
     */
    public final void fetchAdLevelPrice(boolean showWait) {
        if (showWait) {
            showWaitDialog(R.string.loading);
        }
        adPriceLoading = true;
        AdHubPresenterImpl presenterImpl = (AdHubPresenterImpl) presenter;
        MDAdModel model = adModel;
        AdHubHost view = presenterImpl.view;
        if (showWait) {
            ((HubPageActivity) view).showWaitDialog(R.string.loading);
        }
        ((HubPageActivity) view).adPriceLoading = true;
        presenterImpl.priceJob = CoroutineLauncher.launch(com.google.gson.internal.d_2.e(presenterImpl.coroutineContext), null, 0, new PriceUpdateTask(presenterImpl, model, null), 3);
    }

    public final void showAdvertiseTitle() {
        // Returns to the checklist state and restores the hub title. Callers use this for every
        // sub-screen that does not handle back itself.
        currentState = INITIAL_STATE;
        getSupportFragmentManager().K();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.place_ad_advertise_title);
        }
    }

    @Override
    public final void onDataReceived(int type, Object model) {
        // Type 48 delivers the price upgrade list. Type 47 delivers a new ad model, which is
        // redrawn and returned to the checklist, with the delayed snackbar step for ads that have
        // an id. Other types are ignored.
        switch (type) {
            case 48:
                priceUpgradeModels = (ArrayList) model;
                break;
            case 47:
                adModel = (MDAdModel) model;
                updatePhotosAndChecklist();
                showAdvertiseTitle();
                if (adModel.getAdId() != null) {
                    View v = getSnackBarView(snackBarStub);
                    v.postDelayed(new j_2(15, this, v), 200);
                }
                break;
        }

    }

    /**
     * Stores on the ad the price of its current level. The price comes from the first upgrade
     * whose tag equals the level's enum name or whose level equals it, and then prices are fetched
     * again. For example, level featured with an entry tagged featured priced 50 stores 50. A null
     * list, a null level or no match stores 0.
     */
    public final void applyAdLevelPrice(MDGetPriceResponseModel priceUpgrades) {

        MDAdModel ad = getAdModel();
        AdLevel extraAdLevel = ad.getAdLevel();
        double priceForMyAdLevel = 0;
        if (priceUpgrades != null && extraAdLevel != null) {
            for (PriceModel price : priceUpgrades) {
                if (extraAdLevel.name().equals(price.getUpgradeTag()) || extraAdLevel.equals(price.getAdLevel())) {
                    priceForMyAdLevel = price.getPrice();
                    break;
                }
            }
        }
        ad.setAdLevelPrice(priceForMyAdLevel);
        fetchAdLevelPrice(false);
    }

}

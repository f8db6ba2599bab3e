/*
 * Hosts the page where an ad's description, and for sale ads its feature list, are edited in a
 * fragment, and then applies the edited result. onCreate reads the ad model from the intent,
 * builds the fragment's starting state from it and attaches the fragment. onDescriptionResult
 * writes the edited values back into the model and either returns it or starts an update task
 * through the presenter. The model is saved and restored across recreation under the same key as
 * the intent extra, and onDestroy cancels the presenter's running job.
 */
package com.tornemex.ie.ui.create.description;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import jobs.CancellableJob;

import com.bumptech.glide.e_2;
import com.bumptech.glide.f_2;
import com.tornemex.ie.R;
import com.tornemex.ie.model.dapi.MDAdModel;
import com.tornemex.ie.model.dapi.MDSaleAdModel;

import java.util.ArrayList;

import javax.inject.Inject;

import descriptionpage.PropertyDescriptionFragment;
import descriptionpage.UpdateTypeOneAdTask;
import descriptionpage.UpdateTypeTwoAdTask;
import descriptionpage.UpdateTypeThreeAdTask;
import descriptionpage.PropertyDescriptionPagePresenter;

import contract.DescriptionPresenter;
import contract.DescriptionView;

import base.BaseActivity;

import results.ResultListener;

import descriptionmodel.PropertyDescription;

import tracking.EventTracker;

import analytics.AnalyticsInteractorImpl;

import utils.AppUtils;

public class PropertyDescriptionPageActivity extends BaseActivity implements ResultListener, DescriptionView {
    @Inject
    public DescriptionPresenter presenter;
    public MDAdModel adModel;

    @Override
    public final void onDescriptionResult(int requestCode, Object intent) {
        // Only request code 33 is handled; results with any other code are ignored.
        if (requestCode == 33) {
            PropertyDescription propertyDescription = (PropertyDescription) intent;

            adModel.setDescription(propertyDescription.description);
            // Features are copied back only for sale ads; other ad types keep just the new
            // description.
            if (adModel.isSaleAd()) {
                ((MDSaleAdModel) adModel).setFeatures(propertyDescription.features);
            }

            PropertyDescriptionPagePresenter pagePresenter = (PropertyDescriptionPagePresenter) presenter;
            MDAdModel model = adModel;
            String propertyType = model.getPropertyType();
            EventTracker tracker = (EventTracker) ((AnalyticsInteractorImpl) pagePresenter.analyticsInteractor).tracker;
            Bundle bundle = EventTracker.propertyTypeBundle(propertyType);
            Context context = tracker.context;
            // The completion event carries the property type in its bundle and is logged whichever
            // path follows.
            AppUtils.logEvent(tracker.analytics, "place_ad_property_description_completed", bundle, context);
            // A model with no ad id goes back to the caller through the view; one with an id is
            // updated by a task chosen from its ad type.
            if (model.getAdId() == null) {
                ((PropertyDescriptionPageActivity) pagePresenter.view).finishWithModel(model);
            } else {
                // Existing ads are updated according to their ad type
                int adTypeIdentifier = model.getAdType().getAdTypeIdentifier();
                // Identifiers 1, 2 and 3 each have their own update task; any other identifier
                // starts no task and the page stays open.
                if (adTypeIdentifier == 1) {
                    pagePresenter.launch(new UpdateTypeOneAdTask(pagePresenter, model, null));
                } else if (adTypeIdentifier == 2) {
                    pagePresenter.launch(new UpdateTypeTwoAdTask(pagePresenter, model, null));
                } else if (adTypeIdentifier == 3) {
                    pagePresenter.launch(new UpdateTypeThreeAdTask(pagePresenter, model, null));
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate so presenter is already set for anything the base
        // activity's setup triggers.
        AppUtils.inject(this);
        super.onCreate(savedInstanceState);
        // The extras bundle must be present or this line throws, while the model read from it may
        // be null.
        adModel = getIntent().getExtras().getParcelable("PARAM_MODEL");

        setContentView(R.layout.activity_fragment_linear_container_toolbar);
        setupToolbar();
        Fragment fragment;

        PropertyDescription descriptionPage = new PropertyDescription();
        // Both sections start disabled; with no model they stay that way and description and
        // features are left unset.
        descriptionPage.descriptionEnabled = false;
        descriptionPage.featuresEnabled = false;
        if (adModel != null) {
            descriptionPage.description = adModel.getDescription();
            descriptionPage.descriptionEnabled = true;

            // Only sale ads enable the features section; other ads get an empty list with features
            // disabled.
            if (adModel instanceof MDSaleAdModel) {
                descriptionPage.features = (ArrayList) ((MDSaleAdModel) adModel).getFeatures();
                descriptionPage.featuresEnabled = true;
            } else {
                descriptionPage.features = new ArrayList<>();
                descriptionPage.featuresEnabled = false;
            }
        }
        fragment = new PropertyDescriptionFragment();
        Bundle args = new Bundle();
        args.putParcelable("PARAM_DESCRIPTION_PAGE", descriptionPage);
        fragment.setArguments(args);

        f_2.U(R.id.container, getSupportFragmentManager(), fragment);

        setToolbarTitle(R.string.place_ad_prop_description_title);
    }

    @Override
    public final void onDestroy() {
        CancellableJob job = ((PropertyDescriptionPagePresenter) presenter).job;
        if (job != null) {
            // Cancelling the presenter's job stops an update that is still running when the
            // activity goes away.
            job.cancel(null);
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        return e_2.e1(this, item.getItemId());
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate, so the saved model, including edits applied in onDescriptionResult,
        // replaces the one read from the intent.
        adModel = savedInstanceState.getParcelable("PARAM_MODEL");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saved under the same key as the intent extra, so restoring reads it back the same way
        // onCreate does.
        outState.putParcelable("PARAM_MODEL", adModel);
        super.onSaveInstanceState(outState);
    }
}

/*
 * Shows the pricing tiers for placing a new ad and moves the flow on once one is chosen. onCreate
 * reads the ad type, model and a list of PriceModel from the intent and binds each price into one
 * of three fixed layouts by its ad level. Each bound layout carries its PriceModel as its tag, and
 * one shared click listener is attached to all three. placeAdWithPrice shows a wait dialog and
 * launches a LoadAdsTask for archived ads at the chosen tier, openArchivedAds opens the
 * archived-ads screen with a loaded list, and openHub builds a fresh rental, sale or sharing model
 * carrying the tier's level and price. onLoginSuccess resumes a place-ad click that needed a login
 * first.
 */
package com.tornemex.ie.ui.create.options;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import analytics.AnalyticsTracker;

import base.BaseActivity;

import com.tornemex.ie.R;
import com.tornemex.ie.api.mdapi.response.PlacedAds;
import com.tornemex.ie.model.MyAdsStatus;
import com.tornemex.ie.model.adtypes.AdType;
import com.tornemex.ie.model.adtypes.AdTypeFactory;
import com.tornemex.ie.model.dapi.MDAdModel;
import com.tornemex.ie.model.dapi.MDRentalAdModel;
import com.tornemex.ie.model.dapi.MDSaleAdModel;
import com.tornemex.ie.model.dapi.MDSharingAdModel;
import com.tornemex.ie.model.dapi.PriceModel;
import com.tornemex.ie.ui.create.HubPageActivity;
import com.tornemex.ie.ui.myadverts.archivedadsinplacingflow.ArchivedAdsLegacyActivity;

import coroutines.CoroutineLauncher;

import ie.bravaza.dschapi.models.myaccount.placead.AdLevel;

import images.ImageHelper;

import java.util.ArrayList;
import java.util.List;

import listeners.IndexedClickListener;

import message.MessageHelper;

import placead.LoadAdsTask;
import placead.SelectAdPricePresenterImpl;

import placeadcontract.SelectAdPricePresenter;
import placeadcontract.SelectAdPriceView;

import strings.StringHelper;

import util.ActivityHelper;

public class SelectAdPriceActivity extends BaseActivity implements SelectAdPriceView {

    public SelectAdPricePresenter presenter;
    public static final int DEFAULT_VALUE = 0;
    public AdType adType;
    public MDAdModel adModel;
    public ArrayList prices;
    public RelativeLayout standardLayout, premiumLayout, featuredLayout;

    public Boolean fromDraftAd;
    public Boolean fromSelectAdType;
    public Boolean fromArchivedAd;

    public LayoutInflater inflater;
    public ViewStub snackBarStub;

    /**
     * One listener instance serves all three tier layouts; the only per-layout data set in this
     * class is the PriceModel tag from bindPriceTier.
     */
    public final IndexedClickListener clickListener = new IndexedClickListener(this, 10);

    public AnalyticsTracker tracker;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityHelper.prepareActivity(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.select_ad_price_type_layout);

        inflater = LayoutInflater.from(this);
        snackBarStub = findViewById(R.id.select_price_type_snack_bar);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        // When PARAM_AD_TYPE is absent, the factory receives -1 (DEFAULT_VALUE - 1).
        adType = AdTypeFactory.getAdTypeFromIdentifier(extras.getInt("PARAM_AD_TYPE", DEFAULT_VALUE - 1));
        adModel = extras.getParcelable("PARAM_MODEL");

        // getBoolean returns false for an absent key, so each flag defaults to false before it is
        // boxed into its Boolean field.
        fromDraftAd = extras.getBoolean("PARAM_FROM_DRAFT_AD");
        fromSelectAdType = extras.getBoolean("PARAM_FROM_SELECT_AD_TYPE");
        fromArchivedAd = extras.getBoolean("PARAM_FROM_ARCHIVED_AD");
        prices = extras.getParcelableArrayList("PARAM_PRICES");

        this.standardLayout = findViewById(R.id.standard_layout);
        this.premiumLayout = findViewById(R.id.premium_layout);
        this.featuredLayout = findViewById(R.id.featured_layout);

        // register the click listener
        standardLayout.setOnClickListener(clickListener);
        premiumLayout.setOnClickListener(clickListener);
        featuredLayout.setOnClickListener(clickListener);

        // loop around the prices and based on the ad level we have build the ui view for it.
        for (Object object : prices) {
            PriceModel priceModel = (PriceModel) object;
            // A price with any other level is skipped, and a tier with no price keeps an empty
            // layout with no tag. Two prices with the same level both inflate into one layout, and
            // the tag ends up as the later one.
            if (AdLevel.standard == priceModel.getAdLevel()) {
                bindPriceTier(standardLayout, priceModel);
            } else if (AdLevel.featured == priceModel.getAdLevel()) {
                bindPriceTier(featuredLayout, priceModel);
            } else if (AdLevel.premium == priceModel.getAdLevel()) {
                bindPriceTier(premiumLayout, priceModel);
            }
        }

        // Identifier 2 picks the rent title and 1 the sale title; every other identifier gets the
        // sharing title.
        if (adType.isAdType(2)) {
            setToolbarTitle(R.string.place_ad_type_rent_title);
        } else if (adType.isAdType(1)) {
            setToolbarTitle(R.string.place_ad_type_sale_title);
        } else {
            setToolbarTitle(R.string.place_ad_type_sharing_title);
        }
    }

    @Override
    public final void onLoginSuccess(Intent intent) {
        MessageHelper.show(rootView, getString(R.string.login_success));
        // Continue placing the ad when the login was started by a place ad click.
        if (intent != null) {
            // The price is read before the flag check, so when PARAM_PRICE_MODEL is absent,
            // placeAdWithPrice receives null.
            PriceModel priceModel = intent.getParcelableExtra("PARAM_PRICE_MODEL");
            if (intent.getBooleanExtra("PLACE_AD_CLICK", false)) {
                placeAdWithPrice(priceModel);
            }
        }
    }

    /**
     * Opens the archived-ads screen with request code 1, passing the loaded models, the total
     * count, the PlacedAds query and the chosen tier under PARAM_AD_LEVEL.
     */
    public final void openArchivedAds(ArrayList modelList, int totalResults, PlacedAds ads, PriceModel priceModel) {
        Intent intent = new Intent();
        intent.setClass(this, ArchivedAdsLegacyActivity.class);
        intent.putExtra("PARAM_ADS_PLACED_ADS", ads);
        intent.putExtra("PARAM_AD_LEVEL", priceModel);
        intent.putParcelableArrayListExtra("PARAM_MODEL_LIST", modelList);
        intent.putExtra("TOTAL_RESULTS", totalResults);
        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.switch_activity_left_in, R.anim.switch_activity_left_out);
    }

    public final void bindPriceTier(RelativeLayout layout, PriceModel priceModel) {
        // openHub falls back to this tag on standardLayout when it is called with no tier.
        layout.setTag(priceModel);
        // With attachToRoot true, inflate adds the row to layout and returns layout itself, so the
        // findViewById lookups below search the whole tier layout.
        View priceItem = inflater.inflate(R.layout.row_prices_item, layout, true);

        int iconId;
        int imgDimens;
        // Premium and featured get their own icon and size; standard and any other level fall
        // through to the basic icon.
        switch (priceModel.getAdLevel()) {
            case premium:
                iconId = R.drawable.premium;
                imgDimens = R.dimen.premium_icon_size;
                break;
            case featured:
                iconId = R.drawable.featured;
                imgDimens = R.dimen.featured_icon_size;
                break;
            default:
                iconId = R.drawable.basic;
                imgDimens = R.dimen.standard_icon_size;
        }

        // set icon.
        ImageView addImageResult = priceItem.findViewById(R.id.icon);
        ImageHelper.loadImage(com.bumptech.glide.b_2.c(this).c(this), iconId, addImageResult);

        LinearLayout.LayoutParams layoutParams;
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Replaces the WRAP_CONTENT values just set: width and height both become the tier's icon
        // dimension in pixels, so the icon is square.
        layoutParams.height = layoutParams.width = getResources().getDimensionPixelSize(imgDimens);
        addImageResult.setLayoutParams(layoutParams);

        TextView title = priceItem.findViewById(R.id.title);
        TextView price = priceItem.findViewById(R.id.price);
        TextView subText = priceItem.findViewById(R.id.subText);

        // bind price colour
        String titleStr = priceModel.getColours().title;
        // A null colour falls back to black, while a non-null string that Color.parseColor cannot
        // read throws IllegalArgumentException.
        title.setTextColor(titleStr != null ? Color.parseColor(titleStr) : Color.BLACK);
        String priceStr = priceModel.getColours().price;
        price.setTextColor(priceStr != null ? Color.parseColor(priceStr) : Color.BLACK);
        String subTextStr = priceModel.getColours().subText;
        subText.setTextColor(subTextStr != null ? Color.parseColor(subTextStr) : Color.BLACK);

        title.setText(priceModel.getTitle());
        // The price label may carry the "&euro;" entity, which is swapped for the symbol.
        price.setText(StringHelper.replace(priceModel.getPriceLabel(), "&euro;", "€"));

        // retrieve the span string and update the UI.
        subText.setText(parseBoldSpan(priceModel.getSubText()));

        priceItem.findViewById(R.id.popularSticker).setVisibility(priceModel.getIsPopular() ? View.VISIBLE : View.GONE);

        LinearLayout keyPointsLinear = priceItem.findViewById(R.id.keyPoints);

        List<String> keyPoints = priceModel.getKeyPoints();

        // getDimension returns a float in pixels, and the cast truncates it; the value becomes the
        // bottom padding under each bullet row.
        int interline_padding = (int) this.getResources().getDimension(R.dimen.interline_padding);

        // loop through the keypoints for dynamically setting the bullet point.
        // if the bullet points size is 1 then means we do not have bullet and can just show its string.
        if (keyPoints.size() == 1) {
            TextView keyPointTextView = createTextView(priceModel, keyPoints.get(0));
            keyPointsLinear.addView(keyPointTextView);
        } else {
            // Each row is a horizontal pair of a bullet TextView and the formatted point, with the
            // interline padding below it; an empty list adds no rows.
            for (String keyPoint : keyPoints) {
                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                TextView tvRowText = new TextView(this);
                tvRowText.setText("•  ");
                tvRowText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                linearLayout.addView(tvRowText);

                tvRowText = createTextView(priceModel, keyPoint);
                linearLayout.addView(tvRowText);
                keyPointsLinear.addView(linearLayout);
                linearLayout.setPadding(0, 0, 0, interline_padding);
            }
        }
    }

    /**
     * Builds a 14sp key-point TextView with its bold markup parsed and the model's key-point
     * colour, or black when no colour is set.
     */
    public final TextView createTextView(PriceModel priceModel, String keyPoint) {
        TextView tvKeyPoints = new TextView(this);
        tvKeyPoints.setText(SelectAdPriceActivity.parseBoldSpan(keyPoint));
        tvKeyPoints.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvKeyPoints.setTextColor((priceModel.getColours().keyPoints != null) ? Color.parseColor(priceModel.getColours().keyPoints) : Color.BLACK);
        return tvKeyPoints;
    }

    public static SpannableStringBuilder parseBoldSpan(String spannedString) {
        // Positions of the <b> and </b> tags, each taken after the tags before it are removed.
        int startIndex = spannedString != null ? spannedString.indexOf("<b>", 0) : -1;
        spannedString = StringHelper.replace(spannedString, "<b>", "");

        int endIndex = spannedString != null ? spannedString.indexOf("</b>", 0) : -1;
        spannedString = StringHelper.replace(spannedString, "</b>", "");
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(spannedString);
        // Bold span for the text that was between the tags
        final StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

        // Example: "a <b>big</b> deal" gives startIndex 2; once <b> is removed, </b> sits at 5, so
        // the span covers 2 to 5, the word big, in "a big deal". Only the first positions of the
        // tags are used, and with no closing tag endIndex is -1, so no bold is applied.
        if (startIndex > -1 && endIndex > 0) {
            spannableBuilder.setSpan(boldSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannableBuilder;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        return com.bumptech.glide.e_2.e1(this, item.getItemId());
    }

    @Override
    public final void onRestoreInstanceState(Bundle inState) {
        // Absent keys read as false, and an absent ad type reaches the factory as -1.
        this.fromDraftAd = inState.getBoolean("PARAM_FROM_DRAFT_AD");
        this.fromSelectAdType = inState.getBoolean("PARAM_FROM_SELECT_AD_TYPE");
        this.fromArchivedAd = inState.getBoolean("PARAM_FROM_ARCHIVED_AD");
        this.adType = AdTypeFactory.getAdTypeFromIdentifier(inState.getInt("PARAM_AD_TYPE", DEFAULT_VALUE - 1));
        this.adModel = inState.getParcelable("PARAM_MODEL");
        this.prices = inState.getParcelableArrayList("PARAM_PRICES");

        super.onRestoreInstanceState(inState);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("PARAM_MODEL", adModel);
        outState.putParcelableArrayList("PARAM_PRICES", prices);
        outState.putBoolean("PARAM_FROM_SELECT_AD_TYPE", fromSelectAdType);
        // The ad type is written only when it is set; otherwise the key is absent and restore
        // passes -1.
        if (adType != null) {
            outState.putInt("PARAM_AD_TYPE", adType.getAdTypeIdentifier());
        }
        super.onSaveInstanceState(outState);
    }

    public final void placeAdWithPrice(PriceModel priceModel) {
        // With status fixed to archive, the switch below yields "archived", the status name passed
        // to LoadAdsTask.
        MyAdsStatus status = MyAdsStatus.archive;
        PlacedAds ads = new PlacedAds(null, 0, this.adType,
                status, "");
        String statusName;
        switch (status) {
            case pending:
                statusName = "pending";
                break;
            case inactive:
                statusName = "inactive";
                break;
            case archive:
                statusName = "archived";
                break;
            default:
                statusName = "live";
                break;
        }
        SelectAdPricePresenterImpl pricePresenter = (SelectAdPricePresenterImpl) presenter;
        ((SelectAdPriceActivity) pricePresenter.view).showWaitDialog(R.string.loading);
        CoroutineLauncher.launch(com.google.gson.internal.d_2.e(pricePresenter.scopeOwner), null, 0,
                new LoadAdsTask(pricePresenter, this.adType, 0, 25, statusName, priceModel, ads, null), 3);
    }

    public final void openHub(PriceModel priceModel) {
        MDAdModel adModel;
        // Uses the same choice as the title in onCreate: 2 builds a rental model, 1 a sale model,
        // and anything else a sharing model. The new model is separate from the adModel field.
        if (adType.isAdType(2)) {
            adModel = new MDRentalAdModel();
        } else if (adType.isAdType(1)) {
            adModel = new MDSaleAdModel();
        } else {
            adModel = new MDSharingAdModel();
        }

        // With no tier given, the standard tier's tag is used; if the standard tier received no
        // price, the tag is null and the method returns without opening the hub.
        if (priceModel == null && standardLayout != null) {
            priceModel = (PriceModel) standardLayout.getTag();
        }

        if (priceModel != null) {
            adModel.setAdLevel(priceModel.getAdLevel());
            adModel.setAdLevelPrice(priceModel.getPrice());
            HubPageActivity.start(this, adModel);
        }
    }

    @Override
    public final void onBackPressed() {
        // Applies the right-in/right-out animation used for going back.
        super.onBackPressed();
        overridePendingTransition(R.anim.switch_activity_right_in, R.anim.switch_activity_right_out);
    }
}

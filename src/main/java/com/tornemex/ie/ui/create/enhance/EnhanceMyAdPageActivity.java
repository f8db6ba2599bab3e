/*
 * Shows the paid upgrade options for one ad (featured, premium, sticker, and the rent and property
 * listing extras), lets the user switch them on and off, and keeps a sticky summary box showing
 * what the selection costs. The ad model, the price list and the credit model arrive as intent
 * extras and are saved and restored under the same keys. Each refresh (on resume, after the
 * sticker page returns, after every toggle) reloads the photo, starts a refresh job on the
 * presenter, shows or hides sections by ad level, and rebuilds the summary. The summary takes the
 * level price plus the selected upgrades, then subtracts token-covered lines, a percentage
 * discount and account credit, in that order. The presenter's single job field is overwritten by
 * each refresh or upgrade launch, and onDestroy cancels whichever job it holds last.
 */
package com.tornemex.ie.ui.create.enhance;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseActivity;

import collections.CollectionUtils;

import com.tornemex.ie.R;
import com.tornemex.ie.model.dapi.MDAdModel;
import com.tornemex.ie.model.dapi.MDCreditModel;
import com.tornemex.ie.model.dapi.MDMediaModel;
import com.tornemex.ie.model.dapi.PriceModel;
import com.tornemex.ie.ui.create.enhance.sticker.EnhanceStickerPageActivity;

import compat.ColorCompat;

import coroutines.CoroutineJob;
import coroutines.CoroutineLauncher;

import enhancead.AdModelRefreshJob;
import enhancead.EnhanceClickListener;
import enhancead.EnhanceMyAdPresenter;
import enhancead.PropertyIeClickListener;
import enhancead.RentIeClickListener;
import enhancead.UpgradeAdLevelJob;
import enhancead.UpgradeConfirmListener;
import enhancead.UpgradeResultListener;

import enhancemvp.EnhanceMyAdPresenterContract;
import enhancemvp.EnhanceMyAdViewContract;

import formatting.LocaleConstants;

import ie.bravaza.dschapi.models.myaccount.placead.AdLevel;

import imageloading.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import logging.ErrorReporter;

import slidingpanel.SlidingPanelTouchListener;

public class EnhanceMyAdPageActivity extends BaseActivity implements EnhanceMyAdViewContract {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Ad being enhanced; its upgrade tag list is changed in place by toggles and replaced
     * wholesale when the sticker page returns OK.
     */
    public MDAdModel adModel;
    /**
     * Raw list of PriceModel entries, one per upgrade tag; looked up by tag for prices, labels and
     * the sticker page.
     */
    public ArrayList priceUpgrades;
    public EnhanceMyAdPresenterContract presenter;
    /**
     * Supplies the covered tokens, the discount percentage and the account credit used when the
     * total is built.
     */
    public MDCreditModel credit;

    public View rentIeLayout;
    public View propertyIeLayout;
    public View priorityStatusLayout;
    public View chooseYourStickerLayout;
    public View featuredUpgradeLayout;
    public View addStickerLayout;
    public View upgradeYourAdToLayout;
    public View premiumUpgradeLayout;
    public View lineSeparator;

    public ImageView rentIeCheck;
    public ImageView propertyIeCheck;
    public ImageView addStickerCheck;

    public Button saveButton;
    public TextView addStickerPriceText;
    public TextView premiumPriceText;
    public TextView featuredPriceText;

    public LayoutInflater layoutInflater;
    public LinearLayout stickyLine;
    public RelativeLayout stickyBoxTotal;
    public View slidingBar;
    public View separatorView;
    public TextView totalText;
    public TextView propertyIePriceText;
    public TextView rentIePriceText;

    /**
     * Each listener holds this activity; the EnhanceClickListener instances differ only by the int
     * passed, and the same sticker listener serves both sticker rows.
     */
    public final EnhanceClickListener saveClickListener = new EnhanceClickListener(this, 0);
    public final EnhanceClickListener featuredClickListener = new EnhanceClickListener(this, 1);
    public final EnhanceClickListener premiumClickListener = new EnhanceClickListener(this, 2);
    public final RentIeClickListener rentIeClickListener = new RentIeClickListener(this);
    public final PropertyIeClickListener propertyIeClickListener = new PropertyIeClickListener(this);
    public final EnhanceClickListener stickerClickListener = new EnhanceClickListener(this, 3);
    public final UpgradeResultListener premiumLevelListener = new UpgradeResultListener(this, 0);
    public final UpgradeResultListener featuredLevelListener = new UpgradeResultListener(this, 1);

    public ImageView photoImage;
    public ImageView yourStickerImage;

    public ImageView chooseYourStickerCheck;

    /**
     * Reads the three models from the intent extras, binds every view and wires the click
     * listeners; the intent must carry extras, since getExtras() returns null otherwise and the
     * first read would throw. Nothing is priced here: the first refreshView call comes from
     * onResume, which follows onCreate.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_advertise_enhance_my_ad);

        adModel = getIntent().getExtras().getParcelable("PARAM_MODEL");
        priceUpgrades = getIntent().getExtras().getParcelableArrayList("PARAM_PRICE_UPGRADE_MODEL");
        credit = getIntent().getExtras().getParcelable("PARAM_CREDIT");
        adModel.getAdLevelPrice();

        stickyLine = findViewById(R.id.ll_sticky_line);
        saveButton = findViewById(R.id.btn_Save);

        if (saveButton != null) {
            saveButton.setOnClickListener(saveClickListener);
        }

        stickyBoxTotal = findViewById(R.id.rl_StickyBoxTotal);
        addStickerLayout = findViewById(R.id.ll_AddSticker);
        premiumUpgradeLayout = findViewById(R.id.ll_PremiumAdUpgrade);
        featuredUpgradeLayout = findViewById(R.id.ll_FeaturedAdUpgrade);
        upgradeYourAdToLayout = findViewById(R.id.ll_UpgradeYouAdTo);
        lineSeparator = findViewById(R.id.ll_LineSeparator);
        priorityStatusLayout = findViewById(R.id.ll_PriorityStatus);
        rentIeLayout = findViewById(R.id.ll_RentIe);
        propertyIeLayout = findViewById(R.id.ll_PropertyIe);
        chooseYourStickerLayout = findViewById(R.id.ll_ChooseYourSticker);
        propertyIeCheck = findViewById(R.id.iv_CheckPropertyIe);
        rentIeCheck = findViewById(R.id.iv_CheckRentIe);
        addStickerCheck = findViewById(R.id.iv_CheckAddSticker);
        chooseYourStickerCheck = findViewById(R.id.iv_check_choose_your_sticker);
        photoImage = findViewById(R.id.iv_photo);
        yourStickerImage = findViewById(R.id.iv_your_sticker);
        slidingBar = findViewById(R.id.ll_sliding_bar);
        separatorView = findViewById(R.id.separator);
        totalText = findViewById(R.id.tv_Total);
        propertyIePriceText = findViewById(R.id.tv_PropertyIePrice);
        rentIePriceText = findViewById(R.id.tv_RentIePrice);
        addStickerPriceText = findViewById(R.id.tv_AddStickerPrice);
        premiumPriceText = findViewById(R.id.tv_PremiumPrice);
        featuredPriceText = findViewById(R.id.tv_FeaturedPrice);

        featuredUpgradeLayout.setOnClickListener(featuredClickListener);
        premiumUpgradeLayout.setOnClickListener(premiumClickListener);
        chooseYourStickerLayout.setOnClickListener(stickerClickListener);
        addStickerLayout.setOnClickListener(stickerClickListener);
        rentIeLayout.setOnClickListener(rentIeClickListener);
        propertyIeLayout.setOnClickListener(propertyIeClickListener);

        setToolbarTitle(R.string.place_ad_enhance_my_ad_title);

        TextView chooseYourStickerText = findViewById(R.id.tv_choose_your_sticker);

        if (chooseYourStickerText != null) {
            chooseYourStickerText.setTextColor(ColorCompat.getColor(this, R.color.daft_main_text_color));
        }

        // Kept for refreshView and addCreditLine, which inflate one summary row per credit line.
        layoutInflater = LayoutInflater.from(this);
    }

    /**
     * Cancels the job last stored on the presenter, so a refresh or upgrade still running cannot
     * call back into a destroyed activity.
     */
    @Override
    public final void onDestroy() {
        CoroutineJob job = ((EnhanceMyAdPresenter) presenter).job;

        if (job != null) {
            job.cancel(null);
        }

        super.onDestroy();
    }

    /**
     * The transition is set after super so it applies to the finish started by the back press.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.switch_activity_right_in, R.anim.switch_activity_right_out);
    }

    /**
     * Fields are reloaded before super so they match what onSaveInstanceState wrote, overriding
     * the values onCreate took from the intent.
     */
    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        adModel = savedInstanceState.getParcelable("PARAM_MODEL");
        priceUpgrades = savedInstanceState.getParcelableArrayList("PARAM_PRICE_UPGRADE_MODEL");
        credit = savedInstanceState.getParcelable("PARAM_CREDIT");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Uses the same keys as the intent extras, so a restored activity reads the same shape of
        // data as a fresh one.
        outState.putParcelable("PARAM_MODEL", adModel);
        outState.putParcelable("PARAM_CREDIT", credit);
        outState.putParcelableArrayList("PARAM_PRICE_UPGRADE_MODEL", priceUpgrades);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        return com.bumptech.glide.e_2.e1(this, item.getItemId());
    }

    /**
     * Only a RESULT_OK reply replaces the ad model with the one sent back (from the sticker page,
     * request 15); the view is refreshed either way so the summary matches the current model.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            adModel = data.getExtras().getParcelable("PARAM_MODEL");
        }

        refreshView();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshView();
    }

    /**
     * Builds the list of selected line names: first the credit line matching the ad's level, if
     * any, then every upgrade tag of the ad. Any tag starting with the sticker line name is
     * reported as the plain sticker name, so several sticker tags give several "sticker" entries.
     * Other tags are copied unchanged and may not be names of the credit line enum.
     */
    public final ArrayList getSelectedCreditLines() {
        ArrayList list = new ArrayList();
        MDCreditModel.CreditLine creditLineLevel = MDCreditModel.CreditLine.getForAdLevel(adModel.getAdLevel());

        if (creditLineLevel != null) {
            list.add(creditLineLevel.name());
        }

        for (String upgradeTag : adModel.getUpgradeTags()) {
            if (upgradeTag.startsWith(MDCreditModel.CreditLine.sticker.name())) {
                list.add(MDCreditModel.CreditLine.sticker.name());
            } else {
                list.add(upgradeTag);
            }
        }

        return list;
    }

    /**
     * Returns the price of one credit line. The line matching the ad's current level costs the
     * ad's level price; any other line costs the price of the first PriceModel whose tag equals
     * that line's tagUpgradeName, or 0.0 when no entry matches.
     */
    public final double getLinePrice(ArrayList priceUpgradeModelList, MDCreditModel.CreditLine creditLine) {
        if (MDCreditModel.CreditLine.getForAdLevel(adModel.getAdLevel()) == creditLine) {
            return adModel.getAdLevelPrice();
        }

        for (PriceModel upgradeModel : (ArrayList<PriceModel>) priceUpgradeModelList) {
            if (creditLine.tagUpgradeName.equals(upgradeModel.getUpgradeTag())) {
                return upgradeModel.getPrice();
            }
        }

        return 0.0;
    }

    /**
     * Adds one deduction row to the summary. With a discount above zero the label is the formatted
     * percentage followed by the label text, for example 20 gives "20" plus the discount string;
     * the value is shown negative, for example 2.5 gives "-", the currency symbol and "2.50".
     */
    public final void addCreditLine(int idLabel, double value, double discountPercentage) {
        // Inflated without attaching so the row gets the summary layout's params and is added
        // once, below.
        View creditLineLayout = layoutInflater.inflate(R.layout.sticky_box_credits_line, stickyLine, false);

        if (discountPercentage > 0) {
            String label = formatPrice(discountPercentage) + getResources().getString(idLabel);
            ((TextView) creditLineLayout.findViewById(R.id.text)).setText(label);
        } else {
            ((TextView) creditLineLayout.findViewById(R.id.text)).setText(idLabel);
        }

        String formattedValue = "-" + getString(R.string.currency_symbol) + formatPrice(value);
        ((TextView) creditLineLayout.findViewById(R.id.value)).setText(formattedValue);

        stickyLine.addView(creditLineLayout);
    }

    /**
     * Flips one upgrade on the ad: if it is currently selected its tag is removed and the check
     * turns gray, otherwise the tag is added and the check turns green. The gray icon must be set
     * here because refreshView only ever paints checks green. The refresh then recomputes the
     * total with the new selection.
     */
    public static void toggleUpgradeTag(EnhanceMyAdPageActivity activity, ImageView image, MDCreditModel.CreditLine creditLine) {
        String upgradeTag = creditLine.tagUpgradeName;

        if (activity.getSelectedCreditLines().contains(upgradeTag)) {
            activity.adModel.getUpgradeTags().remove(upgradeTag);
            image.setImageResource(R.drawable.ic_check_gray);
        } else {
            activity.adModel.getUpgradeTags().add(upgradeTag);
            image.setImageResource(R.drawable.ic_check_green);
        }

        activity.refreshView();
    }

    /**
     * Shows whole amounts without decimals and others with two, for example 12.0 gives "12" and
     * 12.5 gives "12.50".
     */
    public static String formatPrice(double value) {
        return Math.round(value) != value ? String.format(LocaleConstants.DEFAULT_LOCALE, "%.2f", value) : String.format(LocaleConstants.DEFAULT_LOCALE, "%.0f", value);
    }

    /**
     * Redraws the whole page from the current ad model, price list and credit model; safe to call
     * repeatedly because the summary box is cleared before it is rebuilt.
     */
    public final void refreshView() {
        // The first media item is the thumbnail; with no media the placeholder is shown directly.
        if (CollectionUtils.isNotEmpty(adModel.getMedia())) {
            ImageLoader.loadImage(
                    com.bumptech.glide.b_2.c(this).c(this),
                    ((MDMediaModel) adModel.getMedia().get(0)).getUrl(),
                    photoImage,
                    R.drawable.daft_ie_ad_detail_placeholder,
                    R.drawable.daft_ie_ad_detail_placeholder
            );
        } else {
            photoImage.setImageResource(R.drawable.daft_ie_ad_detail_placeholder);
        }

        // The new job replaces the presenter's stored job reference, so onDestroy only cancels the
        // most recent one.
        EnhanceMyAdPresenter enhancePresenter = (EnhanceMyAdPresenter) presenter;
        enhancePresenter.job = CoroutineLauncher.launch(com.google.gson.internal.d_2.e(enhancePresenter.scopeOwner), null, 0,
                new AdModelRefreshJob(enhancePresenter, adModel, null), 3);

        // A null level is treated like standard: both featured and premium upgrades are offered,
        // stickers are hidden.
        if (adModel.getAdLevel() == null || AdLevel.standard == adModel.getAdLevel()) {
            chooseYourStickerLayout.setVisibility(View.GONE);
            featuredUpgradeLayout.setVisibility(View.VISIBLE);
            premiumUpgradeLayout.setVisibility(View.VISIBLE);
            addStickerLayout.setVisibility(View.GONE);
            priorityStatusLayout.setVisibility(View.GONE);
            updatePriceLabels();
        } else if (AdLevel.premium == adModel.getAdLevel()) {
            chooseYourStickerLayout.setVisibility(View.GONE);
            featuredUpgradeLayout.setVisibility(View.VISIBLE);
            premiumUpgradeLayout.setVisibility(View.GONE);
            lineSeparator.setVisibility(View.GONE);
            addStickerLayout.setVisibility(View.VISIBLE);
            priorityStatusLayout.setVisibility(View.GONE);
            updatePriceLabels();
        } else if (AdLevel.featured == adModel.getAdLevel()) {
            chooseYourStickerLayout.setVisibility(View.VISIBLE);
            featuredUpgradeLayout.setVisibility(View.GONE);
            upgradeYourAdToLayout.setVisibility(View.GONE);
            lineSeparator.setVisibility(View.GONE);
            premiumUpgradeLayout.setVisibility(View.GONE);
            addStickerLayout.setVisibility(View.GONE);
            priorityStatusLayout.setVisibility(View.GONE);
            updatePriceLabels();
        }

        // Marks every selected sticker, rent or property line green; the sticker line marks both
        // sticker rows.
        for (String selectedCreditLine : (ArrayList<String>) getSelectedCreditLines()) {
            if (selectedCreditLine.equals(MDCreditModel.CreditLine.sticker.name())) {
                addStickerCheck.setImageResource(R.drawable.ic_check_green);
                chooseYourStickerCheck.setImageResource(R.drawable.ic_check_green);
            } else if (selectedCreditLine.equals(MDCreditModel.CreditLine.rent.name())) {
                rentIeCheck.setImageResource(R.drawable.ic_check_green);
            } else if (selectedCreditLine.equals(MDCreditModel.CreditLine.pie.name())) {
                propertyIeCheck.setImageResource(R.drawable.ic_check_green);
            }
        }

        // Touch handling, rows and the sliding bar are reset so a refresh without deductions shows
        // a plain, unexpandable box.
        stickyBoxTotal.setOnTouchListener(null);

        double totalBeforeApplyingCredit = adModel.getAdLevelPrice();

        stickyLine.removeAllViews();
        slidingBar.setVisibility(View.GONE);
        // The "total before" row is added first so it sits at the top; its value is filled in at
        // the end once the total is known.
        View creditLineLayout = layoutInflater.inflate(R.layout.sticky_box_credits_line, stickyLine, false);
        ((TextView) creditLineLayout.findViewById(R.id.text)).setText(R.string.enhance_credits_total_before);
        stickyLine.addView(creditLineLayout);

        // Adds the price of every selected line except the level line, which is already counted in
        // the level price. A tag that is not an enum name makes valueOf throw; that line is logged
        // and skipped.
        for (String creditLine : (ArrayList<String>) getSelectedCreditLines()) {
            try {
                MDCreditModel.CreditLine levelType = MDCreditModel.CreditLine.valueOf(creditLine);

                if (levelType != MDCreditModel.CreditLine.getForAdLevel(adModel.getAdLevel())) {
                    totalBeforeApplyingCredit += getLinePrice(priceUpgrades, levelType);
                }
            } catch (Exception exception) {
                ErrorReporter.logException(exception);
            }
        }

        // Works through deductions in order: token-covered lines, then the percentage discount on
        // what remains, then account credit. Worked example: level price 10 plus a selected rent
        // upgrade at 5 gives 15; a rent token removes 5 leaving 10; a 20% discount removes 2
        // leaving 8; account credit of 3 removes 3, so the total shown is 5.
        List<String> tokens = this.credit.getTokens();
        double credit = totalBeforeApplyingCredit;

        for (String creditLine : (ArrayList<String>) getSelectedCreditLines()) {
            // The remaining amount is checked before each token line is subtracted, so no further
            // token lines are taken once the amount is zero.
            if (tokens.contains(creditLine) && credit > 0) {
                MDCreditModel.CreditLine creditLineType = MDCreditModel.CreditLine.valueOf(creditLine);
                double lineCost = getLinePrice(priceUpgrades, creditLineType);

                addCreditLine(creditLineType.idLabel, lineCost, 0);
                credit -= lineCost;
            }
        }

        double discountPercentage = this.credit.getDiscountPercentage();

        if (discountPercentage > 0) {
            // The discount applies to the amount left after token lines, not to the original
            // total.
            double discountApplied = discountPercentage / 100 * credit;

            if (discountApplied != 0) {
                addCreditLine(R.string.enhance_credits_discount, discountApplied, discountPercentage);
                credit -= discountApplied;
            }
        }

        double creditOnAccount = this.credit.getCredit();

        if (creditOnAccount > 0) {
            // The credit used can be no more than the credit on the account
            double creditApplied = credit > creditOnAccount ? creditOnAccount : credit;

            if (creditApplied != 0) {
                addCreditLine(R.string.enhance_credits_credit_on_account, creditApplied, 0);
                credit -= creditApplied;
            }
        }

        // The sliding panel is shown and expanded only when some deduction changed the amount;
        // otherwise only the plain total is shown.
        if (credit != totalBeforeApplyingCredit) {
            slidingBar.setVisibility(View.VISIBLE);
            separatorView.setVisibility(View.GONE);

            SlidingPanelTouchListener slideUpPanel = new SlidingPanelTouchListener(stickyBoxTotal);

            stickyBoxTotal.setOnTouchListener(slideUpPanel);
            slideUpPanel.expand();
        }

        String formattedTotalBeforeCredit = getString(R.string.currency_symbol) + formatPrice(totalBeforeApplyingCredit);

        ((TextView) creditLineLayout.findViewById(R.id.value)).setText(formattedTotalBeforeCredit);
        // The total field shows the amount after all deductions without a currency symbol, while
        // the "total before" row includes it.
        totalText.setText(formatPrice(credit));
        saveButton.setEnabled(true);
    }

    /**
     * Writes each known price into its label. The rent and property rows, and the priority header
     * above them, are made visible only when a price entry exists for their tag; prices with other
     * tags are ignored.
     */
    public final void updatePriceLabels() {
        for (PriceModel priceUpgradeModel : (ArrayList<PriceModel>) priceUpgrades) {
            if (priceUpgradeModel.getUpgradeTag().equals(AdLevel.featured.toString())) {
                featuredPriceText.setText(formatPrice(priceUpgradeModel.getPrice()));
            } else if (priceUpgradeModel.getUpgradeTag().equals(AdLevel.premium.toString())) {
                premiumPriceText.setText(formatPrice(priceUpgradeModel.getPrice()));
            } else if (priceUpgradeModel.getUpgradeTag().equals(MDCreditModel.CreditLine.sticker.tagUpgradeName)) {
                addStickerPriceText.setText(formatPrice(priceUpgradeModel.getPrice()));
            } else if (priceUpgradeModel.getUpgradeTag().equals(MDCreditModel.CreditLine.rent.tagUpgradeName)) {
                priorityStatusLayout.setVisibility(View.VISIBLE);
                rentIeLayout.setVisibility(View.VISIBLE);
                rentIePriceText.setText(formatPrice(priceUpgradeModel.getPrice()));
            } else if (priceUpgradeModel.getUpgradeTag().equals(MDCreditModel.CreditLine.pie.tagUpgradeName)) {
                priorityStatusLayout.setVisibility(View.VISIBLE);
                propertyIeLayout.setVisibility(View.VISIBLE);
                propertyIePriceText.setText(formatPrice(priceUpgradeModel.getPrice()));
            }
        }
    }

    /**
     * Asks the user to confirm a level change. Premium picks the premium title and type text, any
     * other level the featured ones; the message depends on whether the ad is standard now. Only
     * OK runs the given listener; Cancel just dismisses.
     */
    public static void showUpgradeDialog(EnhanceMyAdPageActivity activity, AdLevel adLevel, UpgradeConfirmListener upgradeLevelListener) {
        String title = activity.getString(adLevel == AdLevel.premium ? R.string.enhance_my_ad_premium_ad : R.string.enhance_my_ad_featured_ad);
        String type = activity.getString(adLevel == AdLevel.premium ? R.string.enhance_my_ad_premium_title : R.string.enhance_my_ad_featured_title);
        String message = activity.adModel.getAdLevel() == AdLevel.standard ? activity.getString(R.string.enhance_my_ad_change_from_basic, type) : activity.getString(R.string.enhance_my_ad_change_from_premium, type);

        new AlertDialog.Builder(activity, R.style.daft_alert_dialog_style)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, upgradeLevelListener)
                .show();
    }

    /**
     * Shows a wait dialog through the presenter's view and starts the upgrade job, which is given
     * the listener for the result; the job reference replaces the presenter's stored one, as in
     * refreshView.
     */
    public final void upgradeAd(AdLevel adLevel, UpgradeResultListener listener) {
        EnhanceMyAdPresenter enhancePresenter = (EnhanceMyAdPresenter) presenter;
        ((EnhanceMyAdPageActivity) enhancePresenter.view).showWaitDialog(R.string.loading);
        enhancePresenter.job = CoroutineLauncher.launch(com.google.gson.internal.d_2.e(enhancePresenter.scopeOwner), null, 0,
                new UpgradeAdLevelJob(enhancePresenter, adModel, adLevel, listener, null), 3);
    }

    /**
     * Opens the sticker page with the current ad and only the sticker prices; request code 15
     * brings the reply back through onActivityResult.
     */
    public final void openStickerPage() {
        MDAdModel adModel = getAdModel();
        ArrayList stickers = BaseActivity.filterStickerPrices(priceUpgrades);

        Intent intent = new Intent();
        intent.setClass(this, EnhanceStickerPageActivity.class);
        intent.putExtra("PARAM_MODEL", adModel);
        intent.putParcelableArrayListExtra("PARAM_STICKERS", stickers);
        startActivityForResult(intent, 15);
        overridePendingTransition(R.anim.switch_activity_left_in, R.anim.switch_activity_left_out);
    }

    @Override
    public final MDAdModel getAdModel() {
        return adModel;
    }

    @Override
    public final ImageView getYourStickerImage() {
        return yourStickerImage;
    }
}

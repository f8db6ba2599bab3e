package com.tornemex.ie.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.tornemex.ie.ui.widget.DualButtonGroup;

/**
 * Groups every view of the contact modal. The InputBoxWithTitleBinding and header fields are
 * nested bindings that expose their own children.
 */
public final class ContactModalLayoutBinding implements ViewBinding {
    public final CoordinatorLayout rootLayout;
    public final ImageButton btnCloseAdrreply;
    public final ComposeView composeAdreplyMessageDescription;
    public final ComposeView composeAdreplyMessageNextSteps;
    public final NestedScrollView propertyDetailsModal;
    public final TextView adreplyModalTitle;
    public final DualButtonGroup viewingsAfternoon;
    public final DualButtonGroup viewingsEveningTime;
    public final DualButtonGroup viewingsWeekendMorning;
    public final TextView adreplyNameLabel;
    /**
     * Each wrapper's EditText and label are reached through its inputField and titleText fields.
     */
    public final InputBoxWithTitleBinding adreplyTextmsgWrapper;
    public final InputBoxWithTitleBinding emailInputWrapper;
    public final TextView adreplyPhoneLabel;
    public final InputBoxWithTitleBinding nameInputWrapper;
    public final TextView contactNudgePropertyAlertsHeader;
    public final TextView contactSellerButton;
    public final InputBoxWithTitleBinding phoneInputWrapper;
    public final TextView contactSellerTitle;
    /**
     * A direct EditText field, separate from phoneInputWrapper's own inputField.
     */
    public final EditText adreplyPhoneInput;
    public final TextView viewingSurnameTitle;
    public final TextView viewings;
    public final TextView viewingsWeekDaysTitle;
    public final InputBoxWithTitleBinding viewingSurname;
    public final LinearLayout contactSellerButtonLayout;
    public final CheckBox consentCheckBox;
    public final ContactFormSellerDetailsHeaderBinding sellerDetailsHeader;
    public final LinearLayout responseView;
    public final ImageView contactSellerLogo;
    public final Button adreplyViewPhone;
    public final ProgressBar progressBar;
    public final TextView responseStatus;
    public final TextView responseMessage;
    public final LinearLayout rootCurrentViews;
    public final CheckBox alertsCheckBox;
    public final TextView alertsText;

    /**
     * Many parameters share a type (TextView, InputBoxWithTitleBinding, DualButtonGroup,
     * ComposeView), so a swapped argument still compiles but stores the wrong view. Keep the
     * parameter order and the assignment order matching, because the constructor stores each
     * argument without checks.
     */
    public ContactModalLayoutBinding(CoordinatorLayout rootLayout2, ImageButton btnCloseAdrreply2, ComposeView composeAdreplyMessageDescription2, ComposeView composeAdreplyMessageNextSteps2, NestedScrollView propertyDetailsModal2, TextView adreplyModalTitle2, DualButtonGroup viewingsAfternoon2, DualButtonGroup viewingsEveningTime2, DualButtonGroup viewingsWeekendMorning2, TextView adreplyNameLabel2, InputBoxWithTitleBinding adreplyTextmsgWrapper2, InputBoxWithTitleBinding emailInputWrapper2, TextView adreplyPhoneLabel2, InputBoxWithTitleBinding nameInputWrapper2, TextView contactNudgePropertyAlertsHeader2, TextView contactSellerButton2, InputBoxWithTitleBinding phoneInputWrapper2, TextView contactSellerTitle2, EditText adreplyPhoneInput2, TextView viewingSurnameTitle2, TextView viewings2, TextView viewingsWeekDaysTitle2, InputBoxWithTitleBinding viewingSurname2, LinearLayout contactSellerButtonLayout2, CheckBox consentCheckBox2, ContactFormSellerDetailsHeaderBinding sellerDetailsHeader2, LinearLayout responseView2, ImageView contactSellerLogo2, Button adreplyViewPhone2, ProgressBar progressBar2, TextView responseStatus2, TextView responseMessage2, LinearLayout rootCurrentViews2, CheckBox alertsCheckBox2, TextView alertsText2) {
        this.rootLayout = rootLayout2;
        this.btnCloseAdrreply = btnCloseAdrreply2;
        this.composeAdreplyMessageDescription = composeAdreplyMessageDescription2;
        this.composeAdreplyMessageNextSteps = composeAdreplyMessageNextSteps2;
        this.propertyDetailsModal = propertyDetailsModal2;
        this.adreplyModalTitle = adreplyModalTitle2;
        this.viewingsAfternoon = viewingsAfternoon2;
        this.viewingsEveningTime = viewingsEveningTime2;
        this.viewingsWeekendMorning = viewingsWeekendMorning2;
        this.adreplyNameLabel = adreplyNameLabel2;
        this.adreplyTextmsgWrapper = adreplyTextmsgWrapper2;
        this.emailInputWrapper = emailInputWrapper2;
        this.adreplyPhoneLabel = adreplyPhoneLabel2;
        this.nameInputWrapper = nameInputWrapper2;
        this.contactNudgePropertyAlertsHeader = contactNudgePropertyAlertsHeader2;
        this.contactSellerButton = contactSellerButton2;
        this.phoneInputWrapper = phoneInputWrapper2;
        this.contactSellerTitle = contactSellerTitle2;
        this.adreplyPhoneInput = adreplyPhoneInput2;
        this.viewingSurnameTitle = viewingSurnameTitle2;
        this.viewings = viewings2;
        this.viewingsWeekDaysTitle = viewingsWeekDaysTitle2;
        this.viewingSurname = viewingSurname2;
        this.contactSellerButtonLayout = contactSellerButtonLayout2;
        this.consentCheckBox = consentCheckBox2;
        this.sellerDetailsHeader = sellerDetailsHeader2;
        this.responseView = responseView2;
        this.contactSellerLogo = contactSellerLogo2;
        this.adreplyViewPhone = adreplyViewPhone2;
        this.progressBar = progressBar2;
        this.responseStatus = responseStatus2;
        this.responseMessage = responseMessage2;
        this.rootCurrentViews = rootCurrentViews2;
        this.alertsCheckBox = alertsCheckBox2;
        this.alertsText = alertsText2;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}

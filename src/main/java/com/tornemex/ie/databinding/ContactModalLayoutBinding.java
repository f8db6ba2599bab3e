/*
 * Holds typed references to the contact form's views, from the close button and seller header
 * through the input fields, error labels and checkboxes to the send controls. Only a constructor
 * is provided, and it copies each argument into the field of the matching name without any checks.
 * The caller must therefore find every view and pass them in the declared order. Several inputs
 * are nested bindings, so their widgets sit one level down.
 */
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

public final class ContactModalLayoutBinding implements ViewBinding {
    public final CoordinatorLayout rootLayout;
    public final ImageButton closeButton;
    /**
     * composeFieldsView and composeRootView share the ComposeView type and are separate arguments,
     * so exchanging them still compiles but binds the wrong views.
     */
    public final ComposeView composeFieldsView;
    public final ComposeView composeRootView;
    public final NestedScrollView contactScroll;
    public final TextView contactSellerTitle;
    public final DualButtonGroup dualBtnBuyerType;
    public final DualButtonGroup dualBtnMortgageApproved;
    public final DualButtonGroup dualBtnPropertyToSell;
    public final TextView emailInputError;
    /**
     * emailInputLayout, firstNameInput, lastNameInput, medicalNumberInput and
     * phoneNumberInputLayout are InputBoxWithTitleBinding instances. Their EditText is reached as
     * input and their label as title, and their own root is a ConstraintLayout.
     */
    public final InputBoxWithTitleBinding emailInputLayout;
    public final InputBoxWithTitleBinding firstNameInput;
    public final TextView firstNameInputError;
    public final InputBoxWithTitleBinding lastNameInput;
    public final TextView lastNameInputError;
    public final TextView medicalNumberError;
    public final InputBoxWithTitleBinding medicalNumberInput;
    public final TextView medicalNumberInputInfo;
    public final EditText messageInput;
    public final TextView messageInputError;
    public final TextView messageInputLabel;
    public final TextView phoneInputError;
    public final InputBoxWithTitleBinding phoneNumberInputLayout;
    public final LinearLayout saveDetailsArea;
    public final CheckBox saveDetailsCheckbox;
    /**
     * sellerDetailsLayout is itself a binding, not a View; its getRoot gives the view it wraps.
     */
    public final ContactFormSellerDetailsHeaderBinding sellerDetailsLayout;
    public final LinearLayout sellerHeader;
    public final ImageView sellerLogo;
    public final Button sendButton;
    public final ProgressBar sendingProgress;
    public final TextView termsOfUse;
    public final TextView termsOfUseAgreement;
    public final LinearLayout termsOfUseArea;
    public final CheckBox termsOfUseCheckbox;
    public final TextView termsOfUseWarning;

    /**
     * Many parameters share the TextView, LinearLayout, CheckBox or DualButtonGroup types, so an
     * argument placed in the wrong position compiles and binds the wrong view. A null argument
     * leaves a null field, since nothing is checked.
     */
    public ContactModalLayoutBinding(CoordinatorLayout rootLayout2, ImageButton closeButton2, ComposeView composeFieldsView2, ComposeView composeRootView2, NestedScrollView contactScroll2, TextView contactSellerTitle2, DualButtonGroup dualBtnBuyerType2, DualButtonGroup dualBtnMortgageApproved2, DualButtonGroup dualBtnPropertyToSell2, TextView emailInputError2, InputBoxWithTitleBinding emailInputLayout2, InputBoxWithTitleBinding firstNameInput2, TextView firstNameInputError2, InputBoxWithTitleBinding lastNameInput2, TextView lastNameInputError2, TextView medicalNumberError2, InputBoxWithTitleBinding medicalNumberInput2, TextView medicalNumberInputInfo2, EditText messageInput2, TextView messageInputError2, TextView messageInputLabel2, TextView phoneInputError2, InputBoxWithTitleBinding phoneNumberInputLayout2, LinearLayout saveDetailsArea2, CheckBox saveDetailsCheckbox2, ContactFormSellerDetailsHeaderBinding sellerDetailsLayout2, LinearLayout sellerHeader2, ImageView sellerLogo2, Button sendButton2, ProgressBar sendingProgress2, TextView termsOfUse2, TextView termsOfUseAgreement2, LinearLayout termsOfUseArea2, CheckBox termsOfUseCheckbox2, TextView termsOfUseWarning2) {
        this.rootLayout = rootLayout2;
        this.closeButton = closeButton2;
        this.composeFieldsView = composeFieldsView2;
        this.composeRootView = composeRootView2;
        this.contactScroll = contactScroll2;
        this.contactSellerTitle = contactSellerTitle2;
        this.dualBtnBuyerType = dualBtnBuyerType2;
        this.dualBtnMortgageApproved = dualBtnMortgageApproved2;
        this.dualBtnPropertyToSell = dualBtnPropertyToSell2;
        this.emailInputError = emailInputError2;
        this.emailInputLayout = emailInputLayout2;
        this.firstNameInput = firstNameInput2;
        this.firstNameInputError = firstNameInputError2;
        this.lastNameInput = lastNameInput2;
        this.lastNameInputError = lastNameInputError2;
        this.medicalNumberError = medicalNumberError2;
        this.medicalNumberInput = medicalNumberInput2;
        this.medicalNumberInputInfo = medicalNumberInputInfo2;
        this.messageInput = messageInput2;
        this.messageInputError = messageInputError2;
        this.messageInputLabel = messageInputLabel2;
        this.phoneInputError = phoneInputError2;
        this.phoneNumberInputLayout = phoneNumberInputLayout2;
        this.saveDetailsArea = saveDetailsArea2;
        this.saveDetailsCheckbox = saveDetailsCheckbox2;
        this.sellerDetailsLayout = sellerDetailsLayout2;
        this.sellerHeader = sellerHeader2;
        this.sellerLogo = sellerLogo2;
        this.sendButton = sendButton2;
        this.sendingProgress = sendingProgress2;
        this.termsOfUse = termsOfUse2;
        this.termsOfUseAgreement = termsOfUseAgreement2;
        this.termsOfUseArea = termsOfUseArea2;
        this.termsOfUseCheckbox = termsOfUseCheckbox2;
        this.termsOfUseWarning = termsOfUseWarning2;
    }

    @Override
    public View getRoot() {
        // Returns the CoordinatorLayout given as the first constructor argument.
        return this.rootLayout;
    }
}

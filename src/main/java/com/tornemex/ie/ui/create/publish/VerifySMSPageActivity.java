/*
 * Runs a two-step SMS verification screen for the ad passed in "PARAM_MODEL". In the first step
 * the user picks a phone prefix from a spinner filled from a "code|label" string array and types a
 * number, with the button wired to textMeCodeClickListener. showVerifyCodeStep then swaps the
 * texts, hides the phone inputs, shows the code input and rewires the same button to
 * verifyCodeClickListener. sendAd shows a wait dialog and launches SendAdCoroutine through the
 * presenter, storing its Job. onDestroy cancels the presenter's request-code, verify-code and
 * send-ad jobs.
 */
package com.tornemex.ie.ui.create.publish;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.a3_2;
import androidx.appcompat.widget.g2_2;

import jobs.Job;

import com.bumptech.glide.e_2;
import com.tornemex.ie.R;
import com.tornemex.ie.model.dapi.MDAdModel;
import com.google.gson.internal.d_2;

import base.BaseActivity;

import presenters.SendAdCoroutine;
import presenters.VerifySMSClickListener;
import presenters.VerifySMSPresenterImpl;

import contracts.VerifySMSPresenter;
import contracts.VerifySMSView;

import java.util.ArrayList;

import phone.PhonePrefix;

import builders.BuildersKt;

import injection.ActivityInjector;

import stringutil.StringUtils;

public class VerifySMSPageActivity extends BaseActivity implements VerifySMSView {


	public final g2_2 spinnerSelectionListener = new g2_2(this, 3);

	public final a3_2 phoneTextWatcher = new a3_2(this, 6);

	public final VerifySMSClickListener textMeCodeClickListener = new VerifySMSClickListener(this, 0);

	public final VerifySMSClickListener verifyCodeClickListener = new VerifySMSClickListener(this, 1);

	/**
	 * Must run after onCreate has bound the views. GONE removes the phone inputs from the layout
	 * entirely, and replacing the listener means the next press of the same button goes to
	 * verifyCodeClickListener, not textMeCodeClickListener.
	 */
	public final void showVerifyCodeStep() {

		infoTitleText.setText(getString(R.string.verify_sms_code_sent));
		infoDescriptionText.setText(getString(R.string.verify_sms_code_description));
		stepsText.setText(getString(R.string.verify_sms_step_2));

		// Switches the UI of the button to look ready for the next click
		textMeCodeButton.setText(getString(R.string.verify_me));

		// Hide the phone number input and show the code input
		prefixSpinner.setVisibility(View.GONE);
		phoneNumberInput.setVisibility(View.GONE);
		bottomText.setVisibility(View.GONE);
		codeNumberInput.setVisibility(View.VISIBLE);

		// Switches the click listener
		textMeCodeButton.setOnClickListener(verifyCodeClickListener);

		// clears focus
		textMeCodeButton.clearFocus();
		e_2.B0(this, codeNumberInput);
	}

	public static final int DEFAULT_VALUE = 0;

	/*
	 * UI references
	 * */
	public Spinner prefixSpinner;
	public TextView infoTitleText;
	public TextView infoDescriptionText;
	public TextView stepsText;
	public Button textMeCodeButton;
	public TextView bottomText;
	public TextView errorMessageText;
	public EditText phoneNumberInput;
	public EditText codeNumberInput;

	public MDAdModel ad;

	public VerifySMSPresenter presenter;

	// The possible phone prefixes
	public ArrayList<PhonePrefix> prefixes;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		ActivityInjector.inject(this);
		super.onCreate(savedInstanceState);

		// Inflating the layout xml
		setContentView(R.layout.activity_advertise_verify_sms);

		setupToolbar();

		Bundle intentParams = getIntent().getExtras();

		// Requires non-null extras holding the ad. It is used later by sendAd.
		ad = intentParams.getParcelable("PARAM_MODEL");

		// Getting references
		infoTitleText = findViewById(R.id.tv_InfoTitle);
		infoDescriptionText = findViewById(R.id.tv_InfoDescription);
		stepsText = findViewById(R.id.tv_Steps);
		bottomText = findViewById(R.id.tv_BottomText);
		errorMessageText = findViewById(R.id.tv_ErrorMessage);
		textMeCodeButton = findViewById(R.id.btn_TextMeCode);
		phoneNumberInput = findViewById(R.id.et_PhoneNumber);
		codeNumberInput = findViewById(R.id.et_CodeNumber);
		prefixSpinner = findViewById(R.id.spinner_Prefix);

		// Defining listeners
		textMeCodeButton.setOnClickListener(textMeCodeClickListener);
		phoneNumberInput.addTextChangedListener(phoneTextWatcher);

		// Filling in the prefixes array
		ArrayList<PhonePrefix> prefixList = new ArrayList<>();
		// Each entry is split on a literal "|", escaped because split takes a regex. Part 0
		// (DEFAULT_VALUE) is the code and part 1 is the label, so "A|B" gives code "A" and label
		// "B". An entry without "|" throws ArrayIndexOutOfBoundsException at parts[1].
		for (String pair : getResources().getStringArray(R.array.verify_sms_prefix_numbers_array)) {

			String[] parts = pair.split("\\|");
			String prefixCode = parts[DEFAULT_VALUE];
			String prefixLabel = parts[1];
			PhonePrefix prefix = new PhonePrefix();
			prefix.prefixCode = prefixCode;
			prefix.prefixLabel = prefixLabel;
			prefixList.add(prefix);
		}
		prefixes = prefixList;

		// Fill in the names of the prefixes
		ArrayList<String> prefixLabelList = new ArrayList<>();
		// Labels are added in the same order as prefixes, so spinner position i corresponds to
		// prefixes.get(i).
		for (PhonePrefix prefixLoop : prefixes) {
			prefixLabelList.add(prefixLoop.prefixLabel);
		}

		// We should have prefixLabelList with the same amount of items as prefixes array.
		// Link the labels with the spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, prefixLabelList);
		dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		prefixSpinner.setAdapter(dataAdapter);
		prefixSpinner.setOnItemSelectedListener(spinnerSelectionListener);

		// Enable the button only once a phone number is entered
		textMeCodeButton.setEnabled(!StringUtils.isNullOrEmpty(phoneNumberInput.getText().toString()));

		setToolbarTitle(R.string.place_ad_prop_verify_sms_title);
	}

	/**
	 * Shows the wait dialog and starts sending the ad.
	 */
	public final void sendAd() {

		// Assumes the presenter is a VerifySMSPresenterImpl, and any other implementation throws
		// ClassCastException. The wait dialog is shown through the presenter's view cast back to
		// this activity. The launched Job is kept in sendAdJob so onDestroy can cancel it.
		VerifySMSPresenterImpl presenterImpl = (VerifySMSPresenterImpl) presenter;
		((VerifySMSPageActivity) presenterImpl.view).showWaitDialog(R.string.sending_ad);
		presenterImpl.sendAdJob = BuildersKt.launch(d_2.e(presenterImpl.scopeOwner), null, 0, new SendAdCoroutine(presenterImpl, ad, null), 3);

	}

	/**
	 * Keeps the ad in case the activity is recreated while in SMS verification
	 * @param outState
	 */
	@Override
	public final void onSaveInstanceState(Bundle outState) {
		// Stores the ad under the same key as the intent extra, so restore matches what onCreate
		// reads.
		outState.putParcelable("PARAM_MODEL", ad);
		super.onSaveInstanceState(outState);
	}

	@Override
	public final void onRestoreInstanceState(Bundle savedInstanceState) {
		ad = savedInstanceState.getParcelable("PARAM_MODEL");
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public final void onDestroy() {
		// Cancel the presenter's running jobs
		VerifySMSPresenterImpl presenterImpl = (VerifySMSPresenterImpl) presenter;
		Job requestCodeJob = presenterImpl.requestCodeJob;
		if (requestCodeJob != null) {
			requestCodeJob.cancel(null);
		}
		Job verifyCodeJob = presenterImpl.verifyCodeJob;
		if (verifyCodeJob != null) {
			verifyCodeJob.cancel(null);
		}
		Job sendAdJob = presenterImpl.sendAdJob;
		if (sendAdJob != null) {
			sendAdJob.cancel(null);
		}
		super.onDestroy();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		return e_2.e1(this, item.getItemId());
	}

	@Override
	public final void onBackPressed() {
		// The slide animation is applied to the transition that super.onBackPressed starts.
		super.onBackPressed();
		overridePendingTransition(R.anim.switch_activity_right_in, R.anim.switch_activity_right_out);
	}
}

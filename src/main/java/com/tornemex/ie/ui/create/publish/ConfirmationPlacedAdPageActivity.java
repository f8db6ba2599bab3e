/*
 * Shows a summary of the ad just submitted, read from the "PARAM_MODEL" intent extra. The summary
 * holds a thumbnail, the price with a currency picked from the county id, an address built from
 * street, area and postcode or county, extra info, the reference number and the stored user email.
 * onCreate also reads the draft JSON stored under "DRAFT_STORAGE_V2" and passes it to
 * SearchApiClient.saveDraft. The ad is saved and restored under the same key when the activity is
 * recreated. Back and the toolbar home item both go through goHome.
 */
package com.tornemex.ie.ui.create.publish;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.b_2;
import com.tornemex.ie.R;
import com.tornemex.ie.api.AuthenticatorForDapiCalls;
import com.tornemex.ie.model.dapi.MDAdModel;
import com.tornemex.ie.model.searchapi.SearchApiClient;
import com.tornemex.ie.ui.main.MainActivity;
import com.google.gson.Gson;

import base.BaseActivity;

import collectionutil.CollectionUtils;

import listeners.ActionClickListener;

import drafts.DraftData;

import imaging.ImageLoader;

import stringutil.StringUtils;

import prefs.PreferenceUtils;

/**
 * Confirmation page after ad is placed
 */
public class ConfirmationPlacedAdPageActivity extends BaseActivity {

	public final ActionClickListener backToMyDaftListener = new ActionClickListener(this, 12);

	/**
	 * Clears the authenticator's user info, then opens MainActivity with SINGLE_TOP and CLEAR_TOP,
	 * which reuses an existing instance and removes the activities above it instead of stacking a
	 * new one. overridePendingTransition comes after finish so the slide animation applies to this
	 * exit.
	 */
	public final void goHome() {
		AuthenticatorForDapiCalls.getInstance().clearUserInfo();

		Intent intentMain = new Intent(ConfirmationPlacedAdPageActivity.this, MainActivity.class);
		intentMain.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

		startActivity(intentMain);
		finish();
		overridePendingTransition(R.anim.switch_activity_right_in, R.anim.switch_activity_right_out);
	}

	@Override
	public final void onBackPressed() {
		// super.onBackPressed is never called, so back always leaves the publish flow for the main
		// screen instead of returning to the previous step.
		goHome();
	}

	/*
	* UI properties
	* */
	public ImageView thumbnailImage;
	public TextView priceText;
	public TextView addressText;
	public TextView extraInfoText;
	public TextView referenceNumberText;
	public TextView emailSentText;

	// Saved and restored with the instance state
	public MDAdModel ad;


	public static final int DEFAULT_CODE = 0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advertise_confirmation_page);
		setupToolbar();

		// Params is the bundle necessary to complete the activity
		Bundle params = getIntent().getExtras();

		// Requires extras holding the ad. Missing extras fail here with a NullPointerException,
		// and a missing ad fails at the first ad access below.
		ad = params.getParcelable("PARAM_MODEL");		// the ad just submitted

		// get reference to the views
		Button toHomeButton = findViewById(R.id.btn_BackToMyDaft);
		toHomeButton.setOnClickListener(backToMyDaftListener);

		priceText = findViewById(R.id.tv_Price);
		addressText = findViewById(R.id.tv_Address);
		extraInfoText = findViewById(R.id.tv_ExtraInfo);
		referenceNumberText = findViewById(R.id.tv_ReferenceNumber);
		emailSentText = findViewById(R.id.tv_EmailSent);
		thumbnailImage = findViewById(R.id.iv_PhotoThumb);

		// If there are any media, show the thumbnail
		if (CollectionUtils.isNotEmpty(ad.getMedia())) {
			String photoUrl;
			// Only the first media item is used, and its thumbnail URL is preferred. When
			// thumbnails is null the full image URL is loaded instead.
			if (ad.getMedia().get(0).getThumbnails() != null) {
				photoUrl = ad.getMedia().get(0).getThumbnails().getUrl();
			}
			else {
				photoUrl = ad.getMedia().get(0).getUrl();
			}
			ImageLoader.loadImage(b_2.c(this).c(this), photoUrl, thumbnailImage);
		}

		// Get the currency base on the countyId
		String currencySymbol = ad.getCountyId() != null && ad.getCountyId() > 26
				? getString(R.string.advertise_prop_detail_price_currency_pounds)
				: getString(R.string.advertise_prop_detail_price_currency_euro);

		// currencySymbol is pounds only when the county id is non-null and above 26 (for example
		// 27). An id of 26 or less, or a null id, gives euro. getPriceInfo formats the price with
		// that symbol.
		String priceInfo = ad.getPriceInfo(currencySymbol);
		priceText.setText(priceInfo);

		// Calculating the address
		addressText.setText(getAddressFromMDAd(ad));

		// Getting extra info
		String extraInfo = ad.getExtraInfo(this);
		extraInfoText.setText(extraInfo);

		// Get adId, in fact the reference number
		String refNumber = "#" + ad.getAdId();
		// The ad id is shown with a leading "#", so an id of 123 becomes "#123".
		referenceNumberText.setText(refNumber);

		// Getting the user's email
		String emailCodeSent = PreferenceUtils.getString(this, "mydaft_user_email", "");
		// Falls back to an empty string when no email is stored, which leaves the text blank.
		emailSentText.setText(emailCodeSent);

		// Load the stored draft and pass it on
		DraftData draft = new Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("DRAFT_STORAGE_V2","{}"), DraftData.class);
		// If no draft is stored, the "{}" default makes Gson return a DraftData with default field
		// values, so saveDraft always receives an object.
		SearchApiClient.saveDraft(draft);
	}

	/**
	 * Create an address string from the model.
	 * @param ad The ad contains the fragments of strings to create an address
	 * @return The address
	 */
	private String getAddressFromMDAd(MDAdModel ad) {

		// Each part is appended only when non-empty, and the postcode takes precedence over the
		// county. Example: street "Main St", area "Ranelagh", empty postcode and county "Dublin"
		// give "Main St, Ranelagh, Dublin".
		StringBuilder addressSb = new StringBuilder();
		if (!StringUtils.isNullOrEmpty(ad.getStreetName())) {
			addressSb.append(ad.getStreetName());
		}

		if (!StringUtils.isNullOrEmpty(ad.getArea())) {
			addressSb.append(", ").append(ad.getArea());
		}

		if (!StringUtils.isNullOrEmpty(ad.getPostCode())) {
			addressSb.append(", ").append(ad.getPostCode());
		}
		else if(!StringUtils.isNullOrEmpty(ad.getCounty())){
			addressSb.append(", ").append(ad.getCounty());
		}

		return addressSb.toString();
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		// Uses the same key that onCreate reads from the intent, so both sources share one format.
		outState.putParcelable("PARAM_MODEL", ad);
		super.onSaveInstanceState(outState);
	}

	@Override
	public final void onRestoreInstanceState(Bundle savedInstanceState) {
		// Android calls this after onCreate, so the saved copy replaces the ad that onCreate read
		// from the intent.
		ad = savedInstanceState.getParcelable("PARAM_MODEL");
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public final void onResume() {
		super.onResume();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();

		// Only the home item navigates. Returning true for every item reports all of them as
		// handled.
		if (itemId == android.R.id.home) {
			goHome();
		}

		return true;
	}
}

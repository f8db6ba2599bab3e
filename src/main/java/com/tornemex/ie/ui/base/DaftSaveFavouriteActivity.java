/*
 * Base activity that records when an ad is removed from favourites and opens the favourites page
 * for saved ads or saved searches. Results from activities it starts come back through
 * onActivityResult. After a successful result that method reopens a favourites page, pushes a
 * save-flow analytics event, or passes a returned ad to onFavouriteRemoved. onFavouriteRemoved
 * sets favouriteChanged, may show a toast and rebuilds the options menu. Both page openers first
 * call checkConnectivity with the subclass's stub view and do nothing when it returns false.
 */
package com.tornemex.ie.ui.base;

import android.content.Intent;
import android.view.ViewStub;
import android.widget.Toast;

import com.tornemex.ie.R;
import com.tornemex.ie.core.DaftActivity;
import com.tornemex.ie.core.DaftSingleton;
import com.tornemex.ie.core.analytics.savebuttonflow.SaveButtonFlowController;
import com.tornemex.ie.model.ad.DaftAd;
import com.tornemex.ie.ui.favourites.MyDaftFavouritesPageActivity;

/**
 * <p>
 * Base for activities that can remove ads from favourites and open the favourites pages. This activity
 * is not intended to be instantiated directly
 * </p>
 */
public abstract class DaftSaveFavouriteActivity extends DaftActivity {

	/**
	 * Set to true on every removal and never reset in this class, so it marks that at least one
	 * favourite was removed while this activity lived.
	 */
	public boolean favouriteChanged;

	public abstract ViewStub getStubView();


	/**
	 * Overridable hook: the final bookkeeping runs first, then the options menu is invalidated so
	 * it is rebuilt.
	 */
	public void onFavouriteRemoved(DaftAd ad, boolean showToast) {
		onAdRemovedFromFavourites(ad, showToast);
		supportInvalidateOptionsMenu();
	}


	public final void onAdRemovedFromFavourites(DaftAd ad, boolean showToast) {
		favouriteChanged = true;
		if (showToast) {
			int message = R.string.removed_ad_from_fav;
			// The longer message is used only when the ad type supports price-change updates and a
			// user is logged in; otherwise the plain removal message stays. The ad must be
			// non-null whenever a toast is requested.
			if (ad.getAdType().canUpdateUserOnPriceChanges() && DaftSingleton.getInstance().isUserLoggedIn(DaftSaveFavouriteActivity.this)) {
				message = R.string.removed_ad_and_alert_user;
			}
			Toast.makeText(DaftSaveFavouriteActivity.this, message, Toast.LENGTH_SHORT).show();
		}
	}


	public void openFavouriteAds() {
		if (checkConnectivity(this, getStubView())) {
			Intent intent = new Intent();
			intent.setClass(this, MyDaftFavouritesPageActivity.class);
			// Value 0 here and 1 in openFavouriteSearches are the only difference between the two
			// ways of opening the same favourites activity.
			intent.putExtra("PARAM_TYPE", 0);
			startActivity(intent);
			overridePendingTransition(R.anim.switch_activity_left_in, R.anim.switch_activity_left_out);
		}
	}


	public void openFavouriteSearches() {
		if (checkConnectivity(this, getStubView())) {
			Intent intent = new Intent();
			intent.setClass(this, MyDaftFavouritesPageActivity.class);
			intent.putExtra("PARAM_TYPE", 1);
			startActivity(intent);
			overridePendingTransition(R.anim.switch_activity_left_in, R.anim.switch_activity_left_out);
		}
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			// For request codes 226 and 225, only an OK result opens the matching favourites page
			// and rebuilds the menu; any other result is ignored.
			case 226: {
				if (resultCode == RESULT_OK) {
					openFavouriteAds();
					supportInvalidateOptionsMenu();
				}
				break;
			}
			case 225: {
				if (resultCode == RESULT_OK) {
					openFavouriteSearches();
					supportInvalidateOptionsMenu();
				}
				break;
			}
			// Result codes map to analytics events: OK gives success, CANCELED gives back, any
			// other code gives error. Removal is handled only for OK with a data intent.
			case 223: {
				if (resultCode == RESULT_OK) {
					SaveButtonFlowController.getInstance().push(R.string.ga_savebuttonflow_success);
				} else if (resultCode == RESULT_CANCELED) {
					SaveButtonFlowController.getInstance().push(R.string.ga_savebuttonflow_back);
				} else {
					SaveButtonFlowController.getInstance().push(R.string.ga_savebuttonflow_error);
				}
				if (resultCode == RESULT_OK && data != null) {
					// SHOW_TOAST defaults to false when the extra is absent.
					DaftAd ad = data.getParcelableExtra("PARAM_MODEL");
					onFavouriteRemoved(ad, data.getBooleanExtra("SHOW_TOAST", false));
				}
				break;
			}
			case 224: {
				// Unlike 223, this case pushes the success event whatever the result code is.
				SaveButtonFlowController.getInstance().push(R.string.ga_savebuttonflow_success);
				if (resultCode == RESULT_OK && data != null) {
					DaftAd ad = data.getParcelableExtra("PARAM_MODEL");
					onFavouriteRemoved(ad, data.getBooleanExtra("SHOW_TOAST", false));
				}
				break;
			}
		}
	}
}

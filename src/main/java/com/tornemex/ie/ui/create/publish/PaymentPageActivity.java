/*
 * Loads a payment page into a WebView by POSTing the ad's type, id and a stored access token as a
 * form body to the configured link. The ad model comes from the launching intent under
 * "PARAM_MODEL". It is saved and restored under that same key across state changes. A child
 * activity that returns RESULT_OK replaces it.
 */
package com.tornemex.ie.ui.create.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tornemex.ie.R;
import com.tornemex.ie.model.adtypes.AdType;
import com.tornemex.ie.model.dapi.MDAdModel;

import ek.PreferenceUtils;

import s7.LocaleConstants;

import t7.AppConfig;
import t7.BaseActivity;

import v8.AdWebViewClient;

import wd.MenuUtils;

public class PaymentPageActivity extends BaseActivity {

    public  static final int     NO_VALUE   = 0;
    public        MDAdModel model;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daft_webview);
        setUpToolbar();
        // The launching intent must carry the model under this key, because the model is
        // dereferenced unconditionally below.
        model = getIntent().getExtras().getParcelable("PARAM_MODEL");
        WebView webView = (WebView) findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // A scale of 1, together with wide viewport and overview mode, lets the page zoom out to
        // fit the screen width.
        webView.setInitialScale(1);
        webView.setWebViewClient(new AdWebViewClient(this, 1));

        StringBuilder stringBuilder = new StringBuilder();
        AdType adType = model.getAdType();
        // Only ad types 2, 1 and 3 send their API name; others send an empty value
        String adTypeStr = adType.isAdType(2) || adType.isAdType(1)
                || adType.isAdType(3) ? adType.getApiName()
                .toLowerCase(LocaleConstants.LOCALE) : "";

        // For example, a type-1 ad whose API name is "Sale" with id 42 yields
        // "adType=sale&adId=42&accessToken=" followed by the stored token, or nothing after the
        // last "=" if no token is stored.
        stringBuilder.append("adType=")
                .append(adTypeStr)
                .append("&adId=")
                .append(model.getAdId())
                .append("&accessToken=")
                .append(PreferenceUtils.getString(this, "mydaft_token", ""));
        String postBody = stringBuilder.toString();
        // The string's bytes, in the platform default charset, become the POST body.
        webView.postUrl(AppConfig.getInstance(this).link, postBody.getBytes());
        setToolbarTitle(R.string.place_ad_advertise_title, true);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        return MenuUtils.handleMenuItem(this, item.getItemId());
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // This is the key that onCreate and onRestoreInstanceState read, so the model survives
        // recreation.
        outState.putParcelable("PARAM_MODEL", model);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        model = savedInstanceState.getParcelable("PARAM_MODEL");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        this.overridePendingTransition(R.anim.switch_activity_right_in,
                R.anim.switch_activity_right_out);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == Activity.RESULT_OK){
            // Only a successful result replaces the model, and it expects the returned intent to
            // carry one.
            model = data.getExtras().getParcelable("PARAM_MODEL");
        }
    }
    
}

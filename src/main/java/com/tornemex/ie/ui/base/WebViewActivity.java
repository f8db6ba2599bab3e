/*
 * Shows the page named by the PARAM_URL extra in a WebView and reloads it on every resume.
 * onCreate sets an empty toolbar title and turns on JavaScript, the wide viewport and no-cache
 * loading for the WebView. finish plays the right-side transition. The menu handler either
 * finishes or navigates up the task stack, depending on PARAM_DISABLE_BACK_TO_ROOT.
 */
package com.tornemex.ie.ui.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.core.app.NavUtils;

import com.tornemex.ie.R;
import com.tornemex.ie.core.DaftActivity;
import com.tornemex.ie.util.ActionBarMenuUtil;

/**
 * <p>
 * Simple activity to display links in a web view.
 * </p>
 */

@Deprecated
public class WebViewActivity extends DaftActivity {

	// WebView
	public WebView webView;


	@Override
	public final void finish() {
		super.finish();
		overridePendingTransition(R.anim.switch_activity_right_in, R.anim.switch_activity_right_out);
	}


	@SuppressLint({"SetJavaScriptEnabled", "NewApi"})
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.daft_webview);

		setUpToolbar();
		setToolbarTitle("");

		// Setup
		webView = findViewById(R.id.webview);
		WebSettings settings = webView.getSettings();
		settings.setUseWideViewPort(true);
		settings.setJavaScriptEnabled(true);
		settings.setLoadWithOverviewMode(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setInitialScale(1);

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(@NonNull WebView view, String url) {
				Log.d("WebViewActivity", "shouldOverrideUrlLoading url:" + url);
				// Returning false lets the WebView load every link itself; the override only logs
				// the URL.
				return false;
			}


			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// true also clears disk-cached files, so the cache is emptied after each page
				// load, on top of LOAD_NO_CACHE.
				view.clearCache(true);
			}
		});
	}


	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// When this extra is set, any menu item finishes the activity, not only home.
		if (getIntent().getBooleanExtra("PARAM_DISABLE_BACK_TO_ROOT", false)) {
			finish();
			return true;
		}
		int itemId = item.getItemId();
		if (itemId == android.R.id.home) {
			ActionBarMenuUtil.navigateUpWithTaskStack(this, NavUtils.getParentActivityIntent(this));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}


	@Override
	public final void onResume() {
		super.onResume();
		Intent intent = getIntent();
		// Loading here instead of in onCreate reloads the page each time the activity returns to
		// the foreground.
		webView.loadUrl(intent.getStringExtra("PARAM_URL"));
	}
}

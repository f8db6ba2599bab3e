/*
 * Shows a virtual tour. The thumbnail URL from the arguments is loaded into a preview image with
 * Glide, and the tour URL opens in a JavaScript-enabled WebView. A shared client shows the
 * progress container while a page loads, then hides it and makes the window fullscreen. onDestroy
 * clears fullscreen and destroys the WebView. getRestrictedView exposes the root view.
 */
package com.tornemex.ie.ui.search.details.main

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.tornemex.ie.R
import com.tornemex.ie.util.loadUrl

class SPVirtualTourFragment : Fragment(), RestrictedViewFragment {
	var virtualTourUrl: String? = null
	var virtualTourThumbnailUrl: String? = null
	var progressContainer: View? = null
	var tourWebView: WebView? = null

	/**
	 * One instance serves every view this fragment creates. It reads the progressContainer field
	 * at call time, so it always acts on the latest view.
	 */
	val webViewClient = object : WebViewClient() {
		override fun onPageFinished(view: WebView, url: String) {
			super.onPageFinished(view, url)
			progressContainer?.visibility = View.GONE
			// Set on every finished page. Only onDestroy clears it.
			activity?.window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
		}

		override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
			super.onPageStarted(view, url, favicon)
			progressContainer?.visibility = View.VISIBLE
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Without arguments, both URLs stay null, so neither the thumbnail nor the tour loads.
		arguments?.also {
			virtualTourUrl = it.getString("virtualTourUrl")
			virtualTourThumbnailUrl = it.getString("virtualTourThumbnailUrl")
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val v = inflater.inflate(R.layout.fragment_virtual_tour, container, false)
		val previewImage = v.findViewById<View>(R.id.preview_image) as ImageView
		virtualTourThumbnailUrl?.also {
			Glide.with(this).loadUrl(it, previewImage)
		}
		// When the view is rebuilt, the WebView from the previous view is destroyed before the
		// field is replaced.
		tourWebView?.destroy()
		tourWebView = v.findViewById<View>(R.id.tour_webview) as WebView
		progressContainer = v.findViewById(R.id.progressbar_container)

		// Set before loadUrl so the first page already runs with JavaScript.
		tourWebView?.settings?.javaScriptEnabled = true
		tourWebView?.setWebViewClient(webViewClient)

		virtualTourUrl?.also {
			tourWebView?.loadUrl(it)
		}
		return v
	}

	override fun onDestroy() {
		activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
		super.onDestroy()
		tourWebView?.destroy()
	}

	override fun getRestrictedView(): View {
		// requireView throws IllegalStateException when no view exists, for example before
		// onCreateView or after onDestroyView.
		return requireView()
	}
}

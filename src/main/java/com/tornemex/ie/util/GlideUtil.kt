/*
 * Wraps Glide image loads for image views. Each URL helper turns an optional string into a
 * headered GlideUrl through load(), then chains the same placeholder, error and fallback drawables
 * before binding to the view. There are two drawable sets: the generic no-image icon, and a
 * loading image paired with an ads no-image image. daftLoad also takes a disk cache strategy and
 * adds a listener that reports success or failure. Glide itself still puts the result or the error
 * drawable into the view.
 */
package com.tornemex.ie.util

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.tornemex.ie.R

/**
 * Loads a local drawable resource. The no-image icon shows while it loads and if decoding fails.
 */
fun RequestManager.loadWithResourceId(@DrawableRes resourceId: Int, imageView: ImageView) {
    load(resourceId)
        .error(R.drawable.ic_no_image_available)
        .placeholder(R.drawable.ic_no_image_available)
        .fallback(R.drawable.ic_no_image_available)
        .into(imageView)
}

/**
 * The target is always the ads no-image drawable. The loading image shows only until that resource
 * is ready.
 */
fun RequestManager.loadWithNoImage(imageView: ImageView) {
    load(R.drawable.my_ads_no_image)
        .placeholder(R.drawable.my_ads_loading_image)
        .error(R.drawable.my_ads_no_image)
        .fallback(R.drawable.my_ads_no_image)
        .into(imageView)
}

fun RequestManager.loadUrl(url: String?, imageView: ImageView) {
    load(url.load())
        .error(R.drawable.ic_no_image_available)
        .placeholder(R.drawable.ic_no_image_available)
        .fallback(R.drawable.ic_no_image_available)
        .into(imageView)
}

fun RequestManager.daftLoad(
    url: String?,
    imageView: ImageView,
    onSuccess: () -> Unit,
    onFailure: () -> Unit,
    diskCacheStrategy: DiskCacheStrategy
) {
    load(url.load())
        .error(R.drawable.ic_no_image_available)
        .placeholder(R.drawable.ic_no_image_available)
        .fallback(R.drawable.ic_no_image_available)
        .diskCacheStrategy(diskCacheStrategy)
        .addListener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                onFailure()
                // Returning false lets Glide carry on and show the error drawable after onFailure
                // has run.
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                onSuccess()
                // Returning false leaves Glide to set the loaded drawable into the view as usual.
                return false
            }
        })
        .into(imageView)
}

/**
 * The loading image shows while the request runs. A failed load shows the ads no-image drawable.
 */
fun RequestManager.loadWithLoadingImage(url: String?, imageView: ImageView) {
    load(url.load())
        .placeholder(R.drawable.my_ads_loading_image)
        .error(R.drawable.my_ads_no_image)
        .fallback(R.drawable.my_ads_no_image)
        .into(imageView)
}

/**
 * centerCrop scales the image to fill the view and crops whatever falls outside its aspect ratio.
 */
fun RequestManager.loadDrawable(url: String?, imageView: ImageView) {
    load(url.load())
        .centerCrop()
        .error(R.drawable.ic_no_image_available)
        .placeholder(R.drawable.ic_no_image_available)
        .fallback(R.drawable.ic_no_image_available)
        .into(imageView)
}

/**
 * fitCenter scales the whole image to fit inside the view, keeping its aspect ratio.
 */
fun RequestManager.loadFitCenter(url: String, imageView: ImageView) {
    load(url.load())
        .fitCenter()
        .error(R.drawable.ic_no_image_available)
        .placeholder(R.drawable.ic_no_image_available)
        .fallback(R.drawable.ic_no_image_available)
        .into(imageView)
}

/**
 * Gives other callers the same headered GlideUrl that these helpers load.
 */
fun buildGlideUrl(url: String?): GlideUrl = url.load()

fun String?.load(): GlideUrl {

    // A null or empty string is replaced by a single space, because GlideUrl's constructor rejects
    // an empty URL. A missing URL therefore goes down Glide's failure path instead of throwing
    // here.
    val requestOptions = (this
        .takeIf { !it.isNullOrEmpty() } ?: " ")
        .let { url ->

            val headers = LazyHeaders.Builder()
                .addHeader("Accept", "image/webp")
                .build()

            // The Accept header asks the server for WebP images on every request made through this
            // GlideUrl.
            GlideUrl(url, headers)
        }

    return requestOptions
}

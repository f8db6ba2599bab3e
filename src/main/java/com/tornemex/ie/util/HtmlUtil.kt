package com.tornemex.ie.util

import android.os.Build
import android.text.Html
import android.text.Spanned
import app.compat.ApiCompat

@Suppress("DEPRECATION")
fun String.toSpanned(): Spanned =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // On N and later the call goes through ApiCompat. Older releases use the one-argument
        // form.
        ApiCompat.fromHtml(this)
    } else {
        Html.fromHtml(this)
    }

@file:JvmName("BuildUtilKt")

package com.tornemex.ie.util

import android.content.Context

/** The installed app's version name, e.g. "5.12.0". */
fun getAppVersionName(context: Context): String =
    context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

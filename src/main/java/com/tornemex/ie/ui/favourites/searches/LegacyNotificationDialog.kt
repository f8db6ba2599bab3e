/*
 * Single-button dialog that passes its context and message resource straight to OneButtonDialog.
 */
package com.tornemex.ie.ui.favourites.searches

import android.content.Context
import com.tornemex.ie.ui.dialogs.BaseDialogs.OneButtonDialog

class LegacyNotificationDialog(context: Context, messageResId: Int) : OneButtonDialog(context, messageResId)

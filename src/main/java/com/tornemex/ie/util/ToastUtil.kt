/*
 * Shows short and long toasts from string resources, and long snackbars in the app's background
 * colour. When an action is given, the snackbar's action label gets its own colour. The simple
 * snackbar variants call showSnackbar with a no-op click listener, so their action button only
 * dismisses the bar.
 */
package com.tornemex.ie.util

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.tornemex.ie.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout

/**
 * The resource text is resolved before the toast is made, so an unknown id throws here.
 */
fun showShortToast(context: Context, @StringRes message: Int) {
    val toastMessage = context.resources.getString(message)
    Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show()
}

fun showSnackbar(
    view: View,
    message: String?,
    @StringRes actionLabel: Int = -1,
    actionListener: View.OnClickListener? = null,
    callback: Snackbar.Callback? = null
) {

    val context = view.context

    // Callers must pass a non-null message. The !! throws on null before anything is shown.
    val snackBar = Snackbar.make(view, message!!, Snackbar.LENGTH_LONG)

    val snackBarLayout = snackBar.view as ViewGroup

    // if there is no action provided, leave out the action button
    actionListener?.let {
        // A listener needs a real actionLabel, because the default of -1 is no string resource.
        // The action button is reached as the actionView of child 0, which depends on the content
        // layout being the snackbar view's first child.
        snackBar.setAction(actionLabel, it)

        (snackBarLayout.getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(
            ContextCompat.getColor(context, R.color.snack_bar_undo_text_color)
        )
    }

    callback?.let { snackBar.addCallback(it) }

    // The colour is set on the snackbar's own view, replacing the theme's background.
    snackBarLayout.setBackgroundColor(
        ContextCompat.getColor(context, R.color.snack_bar_background_color)
    )

    snackBar.show()
}

/**
 * A long snackbar with the message; a given action label shows a button that only dismisses it.
 */
@JvmName("showSnackbarSimpleOn")
fun View.showSnackbarSimple(message: String?, @StringRes action: Int = -1) =
    showSnackbar(this, message, action, if (action != -1) View.OnClickListener { } else null)

/**
 * Java-style form that takes the view as a parameter. The extension is renamed with JvmName so the
 * two functions don't clash as identical static methods.
 */
fun showSnackbarSimple(view: View, message: String?, @StringRes action: Int = -1) =
    view.showSnackbarSimple(message, action)

/**
 * Same as showShortToast, but with the long duration.
 */
fun showLongToast(context: Context, @StringRes message: Int) {
    val toastMessage = context.resources.getString(message)
    Toast.makeText(context, toastMessage, Toast.LENGTH_LONG).show()
}

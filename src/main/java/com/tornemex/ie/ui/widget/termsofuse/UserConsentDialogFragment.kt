/*
 * Dialog that hosts a GDPRAcceptanceView and a save button wired to ConsentSaveClickListener. The
 * injected presenter saves the consent and calls showSnackBar with the outcome. When that snack
 * bar is dismissed, the callback cancels the presenter's job and removes this fragment. Both
 * adding and removing go through transactions committed with state loss allowed.
 */
package com.tornemex.ie.ui.widget.termsofuse

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.R
import com.tornemex.ie.ui.widget.termsofuse.interfaces.UserConsentPresenter
import com.tornemex.ie.ui.widget.termsofuse.interfaces.UserConsentView
import com.tornemex.ie.util.showSnackbar
import com.google.android.material.snackbar.Snackbar
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class UserConsentDialogFragment : DialogFragment(), UserConsentView {

    @Inject lateinit var userConsentPresenter: UserConsentPresenter

    /**
     * Set in onCreateView; ConsentSaveClickListener reads it on every click.
     */
    var gdprAcceptanceView: GDPRAcceptanceView? = null

    private val callback = object : Snackbar.Callback() {
        // Once the snack bar is gone, cancel any pending save and remove the dialog
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            // The dialog is reached through the presenter's view rather than through this. That
            // only works if the presenter is a UserConsentPresenterImpl holding a
            // UserConsentDialogFragment; otherwise the casts throw.
            val fragment = (userConsentPresenter as UserConsentPresenterImpl).view as UserConsentDialogFragment
            (fragment.userConsentPresenter as UserConsentPresenterImpl).job?.cancel()
            fragment.fragmentManager?.let { manager ->
                val ft = manager.beginTransaction()
                ft.remove(fragment)
                ft.commitAllowingStateLoss()
            }
        }
    }

    val saveClickListener = ConsentSaveClickListener(this@UserConsentDialogFragment)

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so userConsentPresenter is set before any later
        // lifecycle step can use it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.gdpr_existing_user_consent_pop_up, container, false)
        gdprAcceptanceView = rootView.findViewById(R.id.gdpr_acceptance_view)
        val saveButton = rootView.findViewById<View>(R.id.save_pref_button) as Button
        saveButton.setOnClickListener(saveClickListener)
        return rootView
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            // commitAllowingStateLoss lets the dialog be added even after the manager has saved
            // its state. Any IllegalStateException still thrown is recorded instead of crashing
            // the app.
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            CrashlyticsUtil.recordException(e)
        }
    }

    /**
     * Displays a snack bar with the [message] message and an undo action.
     *
     * @param message The String res id to be displayed in the snack bar.
     *
     * The snack bar is shown in the view with id [R.id.snack_bar_layout], which must be a
     * [CoordinatorLayout].
     */
    fun showSnackBar(message: Int) {
        // requireView throws if the view is not yet created or already destroyed. Passing callback
        // is what ties the snack bar's dismissal to removing this dialog.
        val layout = requireView().findViewById<View>(R.id.snack_bar_layout)
        showSnackbar(
                layout as CoordinatorLayout,
                getString(message),
                R.string.undo,
                null,
                callback
        )
    }
}

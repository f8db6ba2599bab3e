/*
 * Base fragment that links to its host activity and tracks a wait dialog. The action bar comes
 * from the host AppCompatActivity on first use. attachCallbackActivity stores the host for
 * notifyCallbackActivity, and onDetach drops it. Each resume records the concrete class name as a
 * journey step. The wait dialog works as in the activity base, and two hide variants also show a
 * toast.
 */
package com.tornemex.ie.core

import android.app.ProgressDialog
import android.os.Handler
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.sidesheet.DaftUiRunnable
import com.tornemex.ie.R
import com.tornemex.ie.api.callbacks.login.LoadingDialogHandler
import com.tornemex.ie.ui.interfaces.FragmentCallbackActivity
import com.tornemex.ie.util.ActionBarMenuUtil
import com.tornemex.ie.util.Utils
import com.tornemex.ie.util.showLongToast

/**
 * Daft based Fragment that contains a number of utility methods for communication with its parent activity.
 */
open class DaftFragment : Fragment(), LoadingDialogHandler {
    private var actionBar: ActionBar? = null
    var callbackActivity: FragmentCallbackActivity? = null

    @JvmField
    var waiting = false

    @JvmField
    var progressDialog: ProgressDialog? = null

    /**
     * A null action bar is not cached, so the next access tries again. A host that is not an
     * AppCompatActivity causes a ClassCastException naming both classes.
     */
    val supportActionBar: ActionBar?
        get() {
            if (actionBar == null) {
                actionBar = try {
                    (activity as AppCompatActivity).supportActionBar
                } catch (e: ClassCastException) {
                    throw Utils.createClassCastException(requireActivity().javaClass, AppCompatActivity::class.java)
                }
            }
            return actionBar
        }

    override fun onResume() {
        super.onResume()
        // simpleName is that of the concrete subclass, so each subclass records its own step.
        DaftSingleton.getInstance().recordJourneyStep(this.javaClass.simpleName)
    }

    /**
     * Hook for subclasses, does nothing by default.
     */
    open fun onReady() {}

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return ActionBarMenuUtil.handleUpOption(activity, item.itemId)
    }

    /**
     * Pass data back to the activity that created the fragment.
     */
    fun notifyCallbackActivity(code: Int, data: Any?) {
        // This does nothing before attachCallbackActivity or after onDetach.
        if (callbackActivity != null) {
            callbackActivity!!.onFragmentCallback(code, data)
        }
    }

    /**
     * Stores the activity as the callback activity, it must implement [FragmentCallbackActivity].
     */
    fun attachCallbackActivity(activity: FragmentActivity) {
        // A host that does not implement FragmentCallbackActivity is rethrown as an exception
        // naming the activity class and the interface.
        callbackActivity = try {
            activity as FragmentCallbackActivity?
        } catch (ce: ClassCastException) {
            throw Utils.createClassCastException(activity.javaClass,
                    FragmentCallbackActivity::class.java)
        }
    }

    override fun onDetach() {
        super.onDetach()

        //Remove a callback reference if one exists
        callbackActivity = null
    }

    override fun showWaitDialog(messageRes: Int) {
        waiting = true
        Handler().postDelayed(DaftUiRunnable(messageRes, 10, this), 500) //Runs after half a second
    }

    /**
     * progressDialog may be null if nothing has been shown yet; waiting is cleared either way.
     */
    override fun hideWaitDialog() {
        waiting = false
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
    }

    final override fun hideWaitDialog(messageRes: Int) {
        hideWaitDialog()
        Toast.makeText(activity, messageRes, Toast.LENGTH_SHORT).show()
    }

    final override fun hideWaitDialogShowError() {
        hideWaitDialog()
        // This needs the fragment to be attached, because activity!! throws when it is not.
        showLongToast(activity!!, R.string.daft_connect_error)
    }
}

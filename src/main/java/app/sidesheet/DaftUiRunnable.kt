/*
 * Runs one UI action on a target held as Any, chosen by an integer mode; the mode, the target and
 * an int value are fixed at construction and read only when run() is called. Mode 6 works out a
 * top offset and a side margin for a gallery fragment and passes them to a TaskRunnable on the UI
 * thread. Modes 8 to 10 show a please-wait ProgressDialog whose message is the string resource id
 * held in value. Mode 7 passes value to an IntConsumer. Mode 11 schedules a CallbackRunnable for a
 * saved-content fragment after 300 ms.
 */
package app.sidesheet

import android.app.ProgressDialog
import android.content.res.Resources
import android.os.Handler
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.CallbackRunnable
import app.TaskRunnable
import com.tornemex.ie.R
import com.tornemex.ie.core.DaftActivity
import com.tornemex.ie.core.DaftDaggerActivity
import com.tornemex.ie.core.DaftFragment
import com.tornemex.ie.ui.favourites.savedcontent.SavedContentFragment
import com.tornemex.ie.ui.favourites.savedcontent.SavedContentPresenterImpl
import com.tornemex.ie.ui.main.MainActivityPresenterImpl
import com.tornemex.ie.ui.main.homescreen.HomeScreenNavBarAdapter
import com.tornemex.ie.ui.search.details.gallery.GalleryGridFragment
import com.tornemex.ie.util.Utils
import java.util.function.IntConsumer

/**
 * Runnable that performs one of several UI tasks on [target], selected by [mode], using [value].
 */
class DaftUiRunnable(
    val value: Int,
    val mode: Int,
    val target: Any,
) : Runnable {

    /**
     * The presenter argument is not used; this constructor always selects mode 11 with the adapter
     * as the target.
     */
    constructor(presenter: MainActivityPresenterImpl, adapter: HomeScreenNavBarAdapter, value: Int) : this(value, 11, adapter)

    /**
     * Each mode casts target to its own type, so a target that does not match its mode throws
     * ClassCastException.
     */
    override fun run() {
        when (mode) {
            6 -> (target as GalleryGridFragment).run {
                val r = IntArray(2)
                val resources: Resources = activity!!.resources
                val fragmentActivity: FragmentActivity? = activity
                val actionBarHeight: Int = Utils.getActionBarHeight(fragmentActivity, resources)
                val standardMargin: Int = resources.getDimensionPixelSize(R.dimen.daft_standard_margin)
                // The top offset is the action bar height plus twice the standard margin plus the
                // status bar height; for example, 56 + 2 × 16 + 24 = 112 px.
                r[0] = actionBarHeight + standardMargin * 2 + Utils.getStatusBarHeight(fragmentActivity)
                r[1] = standardMargin
                // The offsets, together with value, are handed to TaskRunnable, and it runs on the
                // activity's UI thread.
                activity!!.runOnUiThread(TaskRunnable(this, r, value))
            }

            7 -> (target as IntConsumer).accept(value)

            8 -> (target as DaftActivity).apply {
                // The dialog is built only while this flag is set, so a call made after the flag
                // is cleared shows nothing.
                if (waitDialogShowing) {
                    progressDialog = ProgressDialog(this@apply).apply {
                        setTitle(R.string.please_wait)
                    }
                    // value must be a string resource id, because getString throws
                    // Resources.NotFoundException for any other number.
                    progressDialog?.setMessage(resources.getString(value))
                    progressDialog?.show()
                }
            }

            9 -> (target as DaftDaggerActivity).apply {
                if (waiting) {
                    waitDialog = ProgressDialog(this@apply).apply {
                        setTitle(R.string.please_wait)
                    }
                    waitDialog?.setMessage(resources.getString(value))
                    waitDialog?.show()
                }
            }

            10 -> (target as DaftFragment).apply {
                if (waiting) {
                    progressDialog = ProgressDialog(activity).apply { setTitle(R.string.please_wait) }
                    progressDialog?.setMessage(resources.getString(value))
                    progressDialog?.show()
                }
            }

            11 -> (target as HomeScreenNavBarAdapter).apply {
                // The step runs only when exactly four fragments are registered; value is the key
                // looked up among them, and the cast throws if that entry is missing or is a
                // different fragment type.
                if (registeredFragments.size() == 4) {
                    val fragment = registeredFragments[value] as SavedContentFragment
                    val presenter = fragment.presenter
                    val adapter = fragment.pagerAdapter!!

                    // The no-argument Handler binds to the calling thread's Looper, so this must
                    // be called on a thread that has one.
                    Handler().postDelayed(CallbackRunnable(24, presenter as SavedContentPresenterImpl, adapter), 300.toLong())
                }
            }

        }
    }
}

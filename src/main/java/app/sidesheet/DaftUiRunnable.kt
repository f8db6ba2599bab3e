package app.sidesheet

import android.app.ProgressDialog
import android.content.res.Resources
import android.os.Handler
import android.view.View
import androidx.core.content.res.ResourcesCompat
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
import com.google.android.material.sidesheet.SideSheetBehavior
import io.didomi.sdk.C8
import io.didomi.sdk.J6
import io.didomi.sdk.M6
import io.didomi.sdk.e8
import io.didomi.sdk.u7_2
import java.util.function.IntConsumer

/**
 * Runnable that performs one of several UI tasks on [target], selected by [mode], using [value].
 */
class DaftUiRunnable(
    val value: Int,
    val mode: Int,
    val target: Any,
) : Runnable {

    constructor(presenter: MainActivityPresenterImpl, adapter: HomeScreenNavBarAdapter, value: Int) : this(value, 11, adapter)

    /**
     * Each mode casts target to its own type, so a target that does not match its mode throws
     * ClassCastException. Modes above 11 all take the FontCallback branch.
     */
    override fun run() {
        when (mode) {
            0 -> (target as SideSheetBehavior<View>).run {
                val view = this.p_3.get()
                // Nothing happens when the reference yields null.
                if (view != null) {
                    z(view, value, false)
                }
            }

            1 -> C8.f.b(target as C8, value)

            2 -> J6.b.b(target as J6, value)

            3 -> M6.e.b(target as M6, value)

            4 -> e8.d.b(target as e8, value)

            5 -> u7_2.f.b(target as u7_2, value)

            6 -> (target as GalleryGridFragment).run {
                val r = IntArray(2)
                val resources: Resources = activity!!.resources
                val fragmentActivity: FragmentActivity? = activity
                val actionBarHeight: Int = Utils.getActionBarHeight(fragmentActivity, resources)
                val standardMargin: Int = resources.getDimensionPixelSize(R.dimen.daft_standard_margin)
                // Top offset is action bar plus two standard margins plus status bar, e.g. 56 + 2
                // * 16 + 24 = 112 px. The side offset is one margin.
                r[0] = actionBarHeight + standardMargin * 2 + Utils.getStatusBarHeight(fragmentActivity)
                r[1] = standardMargin
                // TaskRunnable runs on the UI thread with the computed offsets.
                activity!!.runOnUiThread(TaskRunnable(this, r, value))
            }

            7 -> (target as IntConsumer).accept(value)

            8 -> (target as DaftActivity).apply {
                // The dialog is shown only if waiting is still flagged when this runs. value is a
                // string resource id for the message.
                if (waitDialogShowing) {
                    progressDialog = ProgressDialog(this@apply).apply {
                        setTitle(R.string.please_wait)
                    }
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
                // Acts only once all four tabs are registered. value indexes the saved-content
                // tab; the cast throws if that slot holds another fragment type.
                if (registeredFragments.size == 4) {
                    val fragment = registeredFragments[value] as SavedContentFragment
                    val presenter = fragment.presenter
                    val adapter = fragment.pagerAdapter!!

                    // Runs after 300 ms on the looper of the thread that runs this.
                    Handler().postDelayed(CallbackRunnable(24, presenter as SavedContentPresenterImpl, adapter), 300.toLong())
                }
            }

            else -> (target as ResourcesCompat.FontCallback).b(value)
        }
    }
}

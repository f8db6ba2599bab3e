package app

import android.content.Intent
import android.content.IntentSender
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.profileinstaller.DeviceProfileWriter
import com.tornemex.ie.ui.search.details.gallery.GalleryGridFragment
import com.tornemex.ie.ui.widget.DaftListViewScrollListener
import com.tornemex.ie.ui.widget.DaftScrollManager
import java.io.Serializable

/**
 * Runs one of several deferred actions, selected by [callerType].
 */
class TaskRunnable : Runnable {

    /**
     * Any value other than 0, 1 or 2 takes the gallery branch, so caller and argument must then be
     * a GalleryGridFragment and an IntArray.
     */
    val callerType: Int
    val caller: Any?
    val requestCode: Int
    val argument: Any?

    constructor(caller: GalleryGridFragment, position: IntArray, requestCode: Int) {
        this.caller = caller
        this.requestCode = requestCode
        this.argument = position
        callerType = 3
    }

    /**
     * The caller and argument must have the types that run() casts them to for this callerType, or
     * run() throws ClassCastException.
     */
    constructor(caller: Any?, requestCode: Int, callerType: Int, argument: Any?) {
        this.caller = caller
        this.requestCode = requestCode
        this.argument = argument
        this.callerType = callerType
    }

    override fun run() {
        when (callerType) {
            0 -> {
                val localClass = this.caller as ActivityResultRegistry
                localClass.dispatchResult(this.requestCode, (this.argument as ActivityResultContract.SynchronousResult<*>).value)
            }
            1 -> {
                val localClass = this.caller as ActivityResultRegistry
                val sendIntentException = this.argument as IntentSender.SendIntentException
                val fillInIntent = Intent()
                // The send failure is reported as a cancelled result (code 0,
                // Activity.RESULT_CANCELED), with the exception carried as an extra on an intent
                // with this action.
                fillInIntent.action = "androidx.activity.result.contract.action.INTENT_SENDER_REQUEST"
                fillInIntent.putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", sendIntentException)
                localClass.dispatchResult(this.requestCode, 0, fillInIntent)
            }
            2 -> {
                val localClass = this.caller as DeviceProfileWriter
                localClass.b.a(this.requestCode, this.argument as Serializable?)
            }
            else -> {
                val caller = this.caller as GalleryGridFragment
                val pos = argument as IntArray
                // The padding order is left, top, right, bottom, so pos[0] sets only the top and
                // pos[1] sets the other three sides. For example, pos = [120, 8] gives a top of
                // 120 and 8 elsewhere. pos needs at least two elements.
                caller.gridView!!.setPadding(pos[1], pos[0], pos[1], pos[1])
                caller.gridView!!.setOnScrollListener(DaftListViewScrollListener().apply {
                    scrollManager = DaftScrollManager(caller, pos[0])
                })
                // In this branch requestCode is the grid position to select, not a request code.
                caller.gridView!!.setSelection(requestCode)
            }
        }
    }
}

/*
 * Defers setup of a gallery grid: run() pads the fragment's grid view, installs a scroll listener
 * whose manager gets the first position value, and selects the item at requestCode. The first
 * constructor sets callerType to 3, while the second accepts any value, but run() handles every
 * value the same way.
 */
package app

import com.tornemex.ie.ui.search.details.gallery.GalleryGridFragment
import com.tornemex.ie.ui.widget.DaftListViewScrollListener
import com.tornemex.ie.ui.widget.DaftScrollManager

/**
 * Runs one of several deferred actions, selected by [callerType].
 */
class TaskRunnable : Runnable {

    /**
     * Every value takes the gallery branch, so caller and argument must be a GalleryGridFragment
     * and an IntArray.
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

    constructor(caller: Any?, requestCode: Int, callerType: Int, argument: Any?) {
        this.caller = caller
        this.requestCode = requestCode
        this.argument = argument
        this.callerType = callerType
    }

    override fun run() {
        when (callerType) {
            else -> {
                val caller = this.caller as GalleryGridFragment
                val pos = argument as IntArray
                // With pos = [40, 8], padding is left 8, top 40, right 8, bottom 8: element 0 sets
                // only the top and element 1 sets the other three sides.
                caller.gridView!!.setPadding(pos[1], pos[0], pos[1], pos[1])
                caller.gridView!!.setOnScrollListener(DaftListViewScrollListener().apply {
                    daftScrollManager = DaftScrollManager(caller, pos[0])
                })
                caller.gridView!!.setSelection(requestCode)
            }
        }
    }
}

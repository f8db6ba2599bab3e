/*
 * Draws an overlay that shows either a loading indicator or an error panel, depending on the
 * assigned screen state. Assigning state runs the setter, which sets the visibility of the view
 * and its children and picks the title text. Success hides everything.
 */
package com.tornemex.ie.ui.customviews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.tornemex.ie.R
import com.tornemex.ie.api.ScreenState
import kotlin.NoWhenBranchMatchedException

class LoadingStateView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    /**
     * The initializer stores the value without running the setter, so child visibility stays as
     * the inflated layout defines it until state is first assigned.
     */
    var state: ScreenState = ScreenState.Success
        set(value) {
            field = value
            if (value == ScreenState.Loading) {
                findViewById<View>(R.id.loading_view).visibility = View.VISIBLE
                this.visibility = View.VISIBLE
                // Set network state view invisible
                findViewById<View>(R.id.error_view).visibility = View.GONE
            } else if (value == ScreenState.Error) {
                // Error and NetworkError differ only in title text. Both make the subtitle visible
                // again, undoing the INVISIBLE that EmptyResults or PropertyNotFoundError set.
                findViewById<TextView>(R.id.error_state_view_title).text =
                    context.getString(R.string.error_state_default_title)
                findViewById<View>(R.id.error_state_view_subtitle).visibility = View.VISIBLE
                this.visibility = View.VISIBLE
                findViewById<View>(R.id.error_view).visibility = View.VISIBLE
                findViewById<View>(R.id.loading_view).visibility = View.GONE
            } else if (value == ScreenState.NetworkError) {
                findViewById<TextView>(R.id.error_state_view_title).text =
                    context.getString(R.string.error_state_connection_title)
                findViewById<View>(R.id.error_state_view_subtitle).visibility = View.VISIBLE
                this.visibility = View.VISIBLE
                findViewById<View>(R.id.error_view).visibility = View.VISIBLE
                findViewById<View>(R.id.loading_view).visibility = View.GONE
            } else if (value == ScreenState.Success) {
                this.visibility = View.GONE
                findViewById<View>(R.id.loading_view).visibility = View.GONE
                findViewById<View>(R.id.error_view).visibility = View.GONE
            } else if (value == ScreenState.EmptyResults) {
                this.visibility = View.VISIBLE
                findViewById<View>(R.id.loading_view).visibility = View.GONE
                findViewById<View>(R.id.error_view).visibility = View.VISIBLE
                findViewById<TextView>(R.id.error_state_view_title).text =
                    context.getString(R.string.no_results)
                // INVISIBLE rather than GONE keeps the subtitle's space in the layout, so the
                // title does not shift.
                findViewById<View>(R.id.error_state_view_subtitle).visibility = View.INVISIBLE
            } else if (value == ScreenState.PropertyNotFoundError) {
                this.visibility = View.VISIBLE
                findViewById<View>(R.id.loading_view).visibility = View.GONE
                findViewById<View>(R.id.error_view).visibility = View.VISIBLE
                findViewById<TextView>(R.id.error_state_view_title).text =
                    context.getString(R.string.property_no_longer_exists)
                findViewById<View>(R.id.error_state_view_subtitle).visibility = View.INVISIBLE
            } else {
                // Reached for any ScreenState value that no branch above names. The field has
                // already been updated when this throws.
                throw NoWhenBranchMatchedException()
            }
        }

    /**
     * EmptyResults and PropertyNotFoundError also show the error panel, but they are not counted
     * as error states here.
     */
    fun isErrorState() = state == ScreenState.NetworkError ||
                        state == ScreenState.Error

    init {
        // Inflating with this view as root attaches the layout's children, which the state setter
        // later looks up by id.
        LayoutInflater.from(context).inflate(R.layout.loading_state_view, this)
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
    }
}

package filterlisteners

import android.view.MotionEvent
import android.view.View

// The toggle row keeps its touches: a tap on the row counts as a click on it.
class ToggleTouchListener : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) view.performClick()
        return true
    }
}

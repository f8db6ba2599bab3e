/*
 * Gives every grid item the same padding on all four sides, read once in pixels from the
 * grid_view_offset dimension.
 */
package ie.lanveza.photogallery

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tornemex.ie.R

public class GridItemOffsetDecorator(context: Context):
    RecyclerView.ItemDecoration() {

    val spacing = context.resources.getDimensionPixelSize(R.dimen.grid_view_offset)
    
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Neighbouring items therefore sit twice the spacing apart.
        outRect.set(spacing, spacing, spacing, spacing)
    }
}

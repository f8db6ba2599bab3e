/*
 * Recolours and changes the alpha of the home app bar as the nested scroll view moves. At the top
 * the bar is fully opaque on a transparent background. Once scrolled, the bar gets a solid colour
 * and its alpha follows the scrolled fraction, never going below 0.2.
 */
package homescreen

import android.view.View
import androidx.core.content.ContextCompat
import com.tornemex.ie.R
import com.tornemex.ie.ui.main.homescreen.HomeScreenFragment
import kotlin.math.max

class HomeScrollListener(private val fragment: HomeScreenFragment) : View.OnScrollChangeListener {
    override fun onScrollChange(p0: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val binding = fragment.binding!!
        val child = binding.homeNestedScrollView1.getChildAt(0)
        // maxHeight is the content height minus the viewport's inner height. For example, 2000 −
        // (1000 − 0 − 0) = 1000, so scrollY 100 gives progress 0.1, which raises alpha to 0.2, and
        // scrollY 500 gives alpha 0.5.
        val maxHeight = max(0, child.height - (binding.homeNestedScrollView1.height - binding.homeNestedScrollView1.paddingBottom - binding.homeNestedScrollView1.paddingTop))

        val progress = scrollY / maxHeight.toFloat()
        if (scrollY == 0) {
            binding.homeAppBar.alpha = 1.0f
        } else if (scrollY > 0) {
            val alphaValue = if (progress < 0.2f) 0.2f else progress
            val alpha = alphaValue

            binding.homeAppBar.alpha = alpha
        }

        if (scrollY == 0) {
            binding.homeAppBar.setBackgroundColor(
                    ContextCompat.getColor(fragment.requireContext(), R.color.transparent)
            )
        } else if (scrollY > 0) {
            binding.homeAppBar.setBackgroundColor(
                    ContextCompat.getColor(fragment.requireContext(), R.color.daft_blue)
            )
        }
    }
}

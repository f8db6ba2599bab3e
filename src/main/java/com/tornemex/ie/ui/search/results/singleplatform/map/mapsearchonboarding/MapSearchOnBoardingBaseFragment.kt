/*
 * Shared page fragment for the onboarding pager. It inflates one layout and fills its image, title
 * and message from resource ids that each subclass supplies through the three abstract properties.
 */
package com.tornemex.ie.ui.search.results.singleplatform.map.mapsearchonboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.tornemex.ie.R

abstract class MapSearchOnBoardingBaseFragment : Fragment() {

    private var context: Context? = null

    @get:DrawableRes
    protected abstract val imageResId: Int

    @get:StringRes
    protected abstract val titleResId: Int

    @get:StringRes
    protected abstract val messageResId: Int

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept so onViewCreated can load the drawable; it is read there with !!, which throws if
        // the fragment was never attached.
        this.context = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_onboarding_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val imageView = view.findViewById<ImageView>(R.id.onboarding_image)
        val localContext = context!!

        imageView.setImageDrawable(localContext.resources.getDrawable(imageResId, null))
        view.findViewById<TextView>(R.id.onboard_title).text = getString(titleResId)
        view.findViewById<TextView>(R.id.onboard_message).text = getString(messageResId)
        super.onViewCreated(view, savedInstanceState)
    }
}

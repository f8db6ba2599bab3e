/*
 * Shows the sub-areas of the currently selected area in a full-height bottom sheet and lets the
 * user tick some of them or confirm the whole area. The presenter is cast to its implementation
 * throughout, and that implementation's searchManager holds the shared state: the selected area,
 * the location suggestions, the limit and the recent suggestions. The adapter keeps the ticked
 * rows in selectedLocations, and the confirm and reset buttons act on that list. The confirm
 * button shrinks to half its width while a selection exists and grows back when it is cleared.
 * Button subscriptions live until the dialog is dismissed, not only until its view is destroyed.
 */
package com.tornemex.ie.ui.customviews.autoCompleteView.autoviewsubareas

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.CheckBox
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.tornemex.ie.R
import com.tornemex.ie.databinding.FragmentSubAreasLayoutBinding
import com.tornemex.ie.ui.customviews.autoCompleteView.autoviewsubareas.interfaces.AutoCompleteSubAreasPresenter
import com.tornemex.ie.ui.customviews.autoCompleteView.autoviewsubareas.interfaces.AutoCompleteSubAreasView
import com.tornemex.ie.ui.dialogs.BaseDialogs.OneButtonDialog
import com.tornemex.ie.ui.search.create.location.LocationFilterActivity
import com.tornemex.ie.util.AnimationUtil
import com.tornemex.ie.util.DaftConnectivity
import com.tornemex.ie.util.LinearLayoutManagerWrapper
import com.tornemex.ie.util.showSnackbar
import com.tornemex.ie.util.showSnackbarSimple
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.android.support.DaggerAppCompatDialogFragment
import ie.bravaza.kotlinextensions.plus
import ie.bravaza.kotlinextensions.throttleClicks
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

class AutoCompleteSubAreasFragment : DaggerAppCompatDialogFragment(), AutoCompleteSubAreasView {

    @Inject
    internal lateinit var presenter: AutoCompleteSubAreasPresenter

    /**
     * Holds the reset and confirm click subscriptions; it is disposed in onDismiss, so the
     * fragment's click handling ends with the dialog.
     */
    private val disposables = CompositeDisposable()
    var binding: FragmentSubAreasLayoutBinding? = null
    var adapter: AutoCompleteSubAreasAdapter? = null
    /**
     * True while the confirm button is in its shrunk state, so repeated show or hide calls start
     * no second animation.
     */
    private var animating: Boolean = false
    /**
     * Confirm button width measured when the hide animation starts; it is the base for the widths
     * that animation runs between.
     */
    private var cachedWidth: Int? = null
    private val animationDuration = 250
    /**
     * Overshoots the target width slightly before settling, on both the shrink and the grow
     * animation.
     */
    private val interpolator = OvershootInterpolator()
    private var rootView: RelativeLayout? = null
    /**
     * Optional link to the location screen; reset uses its chip view to drop the chips of ticked
     * areas and does nothing there when it is null.
     */
    var locationActivity: LocationFilterActivity? = null


    /**----------------------------------------------------------------------------------
     *                                      LIFECYCLE METHODS
     * ---------------------------------------------------------------------------------*/

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_sub_areas_layout, container, false)
        binding = FragmentSubAreasLayoutBinding.bind(view)
        rootView = binding!!.root

        // If the layout has no bottom_sheet view, fresh params are built but assigned to a null
        // view, so the height change has no effect.
        val bottomSheet = rootView!!.findViewById<ConstraintLayout>(R.id.bottom_sheet)
        val params = bottomSheet?.layoutParams ?: ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT))
        // Uses the full physical screen height in pixels from the system resources, so the sheet
        // can cover the whole display when expanded.
        params.height = Resources.getSystem().displayMetrics.heightPixels
        bottomSheet?.layoutParams = params

        return rootView
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The theme passed here comes from getTheme, so the sheet uses BottomSheetDialogTheme.
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Later code that reads binding with !! throws after this; the posted shrink animation
        // checks binding for null instead.
        binding = null
    }

    override fun onStart() {
        super.onStart()

        // The BottomSheetDialog wraps the inflated root in its own container, whose behaviour is
        // taken from the root's parent; forcing it expanded opens the sheet at full height instead
        // of peeking.
        val bottomSheetBehavior = BottomSheetBehavior.from(rootView!!.parent as View)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        binding!!.appBarLayout.findViewById<Toolbar>(R.id.daft_toolbar).setNavigationIcon(R.drawable.ic_close)
        binding!!.appBarLayout.findViewById<Toolbar>(R.id.daft_toolbar).setNavigationOnClickListener {
            dismiss()
        }

        val context = context
        val rootView = binding!!.rootLayout
        // When offline, only a snackbar with a link to wireless settings is shown; the title is
        // not set and no sub-areas are fetched.
        val isNetworkConnected = DaftConnectivity.isNetworkConnected(context)

        if (!isNetworkConnected) {
            showSnackbar(
                rootView,
                context!!.getString(R.string.user_offline),
                R.string.action_settings,
                { context.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS)) },
                null
            )
        }

        // Runs on every onStart, so coming back to the screen while online sets the title from the
        // selected area again and fetches the sub-areas again.
        if (isNetworkConnected) {
            (presenter as AutoCompleteSubAreasPresenterImpl).run {
                val districtName = searchManager.selectedArea?.displayName
                (view as AutoCompleteSubAreasFragment).binding!!.appBarLayout.findViewById<Toolbar>(R.id.daft_toolbar).title = districtName
                fetchSubAreas()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = AutoCompleteSubAreasAdapter(this)
        binding!!.subAreas.layoutManager = LinearLayoutManagerWrapper(requireContext())
        binding!!.subAreas.adapter = adapter

        // Reset drops the chip and pending suggestion of each ticked area, however it was picked, as
        // a tap on that chip does. It then widens the confirm button and clears the selection.
        disposables.plus(binding!!.resetLocationButton.throttleClicks().subscribe {
            val autoCompleteSubAreasPresenterImpl = presenter as AutoCompleteSubAreasPresenterImpl
            // Ticked rows are matched to suggestions and chips by their area, not by row identity.
            val ticked = adapter!!.selectedLocations.map { it.area }
            autoCompleteSubAreasPresenterImpl.searchManager.locationSuggestions.removeAll { it.location in ticked }
            locationActivity?.binding?.autocompleteView?.let { chips ->
                chips.selectedItems.filter { it.location in ticked }.forEach(chips::removeSuggestion)
            }
            // The presenter's view is expected to be this fragment, so the cast reaches the same
            // adapter and button state.
            val subAreasView = autoCompleteSubAreasPresenterImpl.view as AutoCompleteSubAreasFragment
            subAreasView.animateWidth(false)
            subAreasView.adapter?.run {
                selectedLocations.clear()
                notifyDataSetChanged()
            }
        })
        // With ticked rows the presenter confirms them; with none the whole selected area is
        // checked against the limit and existing suggestions first.
        disposables.add(binding!!.confirmLocationButton.throttleClicks().subscribe {
            val selectedItems = adapter!!.selectedLocations
            if (selectedItems.isEmpty()) {
                val autoCompleteSubAreasPresenterImpl = presenter as AutoCompleteSubAreasPresenterImpl
                val locationSuggestions = autoCompleteSubAreasPresenterImpl.searchManager
                val actualSize = locationSuggestions.locationSuggestions.size
                val desiredSize = locationSuggestions.sortOrderId

                // sortOrderId acts as the limit here. For example, a limit of 3 with 3 or more
                // suggestions shows the dialog with 3.
                if (desiredSize != null && actualSize >= desiredSize) {
                    showMaxLocationsDialog(desiredSize)
                    return@subscribe
                }

                // If the location is already selected, then block it
                for (location in locationSuggestions.locationSuggestions) {
                    // Suggestions are compared with the selected area by id, so the same area
                    // added earlier by another route is also blocked.
                    if (location.location?.id == locationSuggestions.selectedArea?.id) {
                        binding!!.rootLayout.showSnackbarSimple(
                            getString(R.string.location_selected_error)
                        )
                        return@subscribe
                    }
                }

                // Otherwise apply the location filter straight away
                locationSuggestions.applyLocationFilter()
                // The filter is applied on the search manager before the presenter confirms, so
                // confirmation sees the whole area already applied.
                autoCompleteSubAreasPresenterImpl.confirmSelection()
                return@subscribe
            }
            presenter.confirmSelection()
        })
    }

    /**
     * Recent suggestions are cleared only when the user cancels, by back or an outside tap; a call
     * to dismiss() skips this.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        (presenter as AutoCompleteSubAreasPresenterImpl).searchManager.recentSuggestions.clear()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        disposables.dispose()
        adapter?.disposables?.dispose()
    }

    override fun getTheme() = R.style.BottomSheetDialogTheme

    /**----------------------------------------------------------------------------------
     *                                      UI METHODS
     * ---------------------------------------------------------------------------------*/

    override fun setItemSelected(position: Int, selected: Boolean) {
        // The row's checkbox is set directly only when its view is laid out; off-screen rows have
        // no view, and notifyItemChanged refreshes them.
        adapter?.run {
            val holder = recyclerView?.layoutManager?.findViewByPosition(position)
            holder?.findViewById<CheckBox>(R.id.selected_indicator)?.isChecked = selected

            val model = items[position]

            // Only rows of view type 0 enter or leave selectedLocations; other row types change
            // only their checkbox.
            if (model.viewType == 0) {
                if (selected) {
                    selectedLocations.add(model)
                } else {
                    selectedLocations.remove(model)
                }
            }

            /**
             * Refresh the changed row and the row at position 0
             */
            notifyItemChanged(position)
            // Row 0 is refreshed on every change, whatever position was toggled.
            notifyItemChanged(0)
        }
    }

    /**
     * Show halves the confirm button once, and hide restores it. For example, a 600 px button
     * shrinks to 300 px.
     */
    override fun animateWidth(show: Boolean) {
        if (show) {
            if (!animating) {
                animating = true
                binding!!.run {
                    // Posting waits until the button has been laid out, so measuredWidth is not
                    // zero.
                    confirmLocationButton.post {
                        val confirmButton = binding?.confirmLocationButton ?: return@post
                        AnimationUtil.animateWidth(confirmButton, confirmButton.measuredWidth, confirmButton.measuredWidth / 2).let {
                            it.interpolator = interpolator
                            it.duration = animationDuration.toLong()
                            it.start()
                        }
                    }
                    return
                }
            }
            return
        }

        // Hide does nothing unless a shrink was started, so clearing an empty selection keeps the
        // width.
        if (!animating) {
            return
        }

        animating = false
        with(binding!!) {
            cachedWidth = confirmLocationButton.measuredWidth
            // With confirm at 300 px and reset at 300 px the button grows from 300 to 600 px. With
            // confirm at 600 px and reset at 300 px the widths differ, so it runs from 300 to 600
            // px as well.
            val widths = if (cachedWidth == resetLocationButton.measuredWidth) {
                intArrayOf(cachedWidth!!, cachedWidth!! * 2)
            } else {
                intArrayOf(cachedWidth!! / 2, cachedWidth!!)
            }
            AnimationUtil.animateWidth(confirmLocationButton, widths[0], widths[1]).let {
                it.interpolator = interpolator
                it.duration = animationDuration.toLong()
                it.start()
            }
        }
    }

    /**
     * count fills the placeholder in the max-locations message, so a limit of 3 shows the number
     * 3.
     */
    fun showMaxLocationsDialog(count: Int) {
        val context = requireContext()
        MaxLocationDialog(context, R.style.daft_alert_dialog_style).run {
            val message = getString(R.string.max_locations_added_dialog_message)
            setMessage(String.format(message, count))
            setTitle(R.string.max_locations_added_dialog_title)
            setPositiveButton(R.string.archived_ad_dialog_ok) { _, _ -> dismiss() }
            show()
        }
    }

    /**----------------------------------------------------------------------------------
     *                                      INNER CLASS
     * ---------------------------------------------------------------------------------*/

    inner class MaxLocationDialog(context: Context, themeResId: Int) : OneButtonDialog(context, themeResId)
}

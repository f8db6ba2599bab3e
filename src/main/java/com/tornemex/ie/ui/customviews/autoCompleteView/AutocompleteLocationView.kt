/*
 * Implements a location search box with a suggestion list and a row of chips for chosen locations.
 * Text typed into the box goes to AutoCompleteViewPresenterImpl together with a copy of the
 * current selection. Taps on suggestions come back from AutoCompleteLocationAdapter into
 * suggestedLocationClicked, which checks a remotely configured limit and a duplicate-by-id rule
 * before handing the suggestion to the location screen's presenter. Tapping a chip routes through
 * removeSuggestion, which updates selectedItems, the chip container and the search's stored
 * locations. suggestedLocationClicked casts the listener to LocationFilterActivity outright, while
 * removeSuggestion skips the host updates when the listener is not one.
 */
package com.tornemex.ie.ui.customviews.autoCompleteView

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.view.children
import com.tornemex.ie.api.ScreenState
import androidx.constraintlayout.widget.ConstraintLayout
import com.tornemex.ie.R
import com.tornemex.ie.ui.customviews.autoCompleteView.interfaces.AutoCompleteViewListener
import com.tornemex.ie.ui.customviews.autoCompleteView.interfaces.SuggestedLocationUpdateListener
import com.tornemex.ie.ui.search.create.location.LocationFilterActivity
import com.tornemex.ie.ui.search.create.location.SPCreateSearchLocationPresenterImpl
import com.tornemex.ie.util.extensions.onChange
import com.tornemex.ie.util.showSnackbarSimple
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ie.bravaza.kotlinextensions.throttleClicks
import io.reactivex.rxjava3.disposables.CompositeDisposable

@SuppressLint("ClickableViewAccessibility")
class AutocompleteLocationView @JvmOverloads constructor(
    context: Context,
    attribute: AttributeSet?
) : ConstraintLayout(context, attribute, DEFAULT_VALUE), SuggestedLocationUpdateListener {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The presenter receives this view during property initialization, before the init block below
     * inflates the layout.
     */
    val presenter = AutoCompleteViewPresenterImpl(this)

    var autoCompleteViewListener: AutoCompleteViewListener? = null
        private set

    /**
     * Holds the chosen suggestions; its size is compared with searchLocationLimit on each tap, and
     * a copy of it is sent to the presenter on each text change.
     */
    val selectedItems: ArrayList<AutoCompleteLocationSuggestion> = arrayListOf()

    private val disposables = CompositeDisposable()

    val adapter: AutoCompleteLocationAdapter

    private val searchLocationLimit: Int

    init {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // The limit is the remote config string search_location_limit parsed as an integer; with a
        // value of 5, once five items are held any further tap shows the maximum-locations dialog
        // instead of selecting.
        searchLocationLimit = remoteConfig.getString("search_location_limit").toInt()

        inflate(context, R.layout.auto_complete_component_layout, this)

        disposables.add(findViewById<View>(R.id.clear_search_term_button).throttleClicks().subscribe {
            // The count is read before the text is cleared, so the hint choice reflects the
            // selection at the time of the tap.
            val selectedCount = selectedItems.size
            findViewById<EditText>(R.id.location_search_box).text.clear()
            // Once locations are selected, the empty box invites adding another one
            if (selectedCount > 0) {
                findViewById<EditText>(R.id.location_search_box).hint =
                    context.getString(R.string.add_another_location)
            }
        })

        // The adapter reports taps through a function reference, so suggestion rows call straight
        // back into suggestedLocationClicked.
        adapter = AutoCompleteLocationAdapter(::suggestedLocationClicked)

        with(findViewById<KeyboardDismissingRecyclerView>(R.id.location_suggestion_list)) {
            isNestedScrollingEnabled = false
            // The this@ qualifier is needed because inside with, a plain adapter would refer to
            // the RecyclerView's own property.
            adapter = this@AutocompleteLocationView.adapter
        }

        findViewById<EditText>(R.id.location_search_box).onChange {
            // Runs on each text change; ArrayList(selectedItems) hands over a shallow copy, so
            // later changes to selectedItems do not alter the list the presenter received.
            presenter.onSearchQueryTextChange(it, ArrayList(selectedItems))
        }

    }

    private fun suggestedLocationClicked(suggestion: AutoCompleteLocationSuggestion) {
        // Selection is refused when the selected count is at or beyond the configured limit.
        if (selectedItems.size >= searchLocationLimit) {
            // No more locations may be selected
            autoCompleteViewListener?.let { listener ->
                val locationPresenter =
                    (listener as LocationFilterActivity).presenter as SPCreateSearchLocationPresenterImpl
                (locationPresenter.view as LocationFilterActivity).showMaxLocationsDialog(searchLocationLimit)
            }

        } else {
            // Reports whether any item was already selected before this tap; selectedItems itself
            // is not changed in this method.
            autoCompleteViewListener?.let { listener ->
                (listener as LocationFilterActivity).updateSelectedState(selectedItems.isNotEmpty())
            }
            autoCompleteViewListener?.let { listener ->
                val locationPresenter =
                    (listener as LocationFilterActivity).presenter as SPCreateSearchLocationPresenterImpl
                val activity = locationPresenter.view as LocationFilterActivity
                // Loading is shown only for the synchronous duplicate check and hand-off below,
                // and Success follows on both outcomes.
                activity.setScreenState(ScreenState.Loading)
                // Duplicates are judged against the search manager's stored locations, not
                // selectedItems; two null ids compare equal in Kotlin, so a suggestion without a
                // location matches any stored entry whose location is null.
                val alreadySelected = locationPresenter.searchManager.selectedLocations.any {
                    it.location?.id == suggestion.location?.id
                }
                if (alreadySelected) {
                    showSnackbarSimple(
                        activity.binding.locationSearchContainer,
                        activity.getString(R.string.location_selected_error)
                    )
                } else {
                    locationPresenter.onSuggestionSelected(suggestion)
                }
                activity.setScreenState(ScreenState.Success)
            }
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The keyboard is hidden on every tap under the limit, also when no listener is set;
            // the 0 flag requests no special hide behaviour.
            imm.hideSoftInputFromWindow(this@AutocompleteLocationView.windowToken, 0)
        }
    }

    /** Drops a tapped chip and its location from this view's selection and from the search's. */
    override fun removeSuggestion(suggestion: AutoCompleteLocationSuggestion) {
        selectedItems.remove(suggestion)
        val container = findViewById<LinearLayout>(R.id.selected_location_container)
        // Chips are matched by object identity (===), not equality, and only the first matching
        // chip is removed.
        container.children.firstOrNull { (it as? SelectedSuggestionView)?.autoCompleteSuggestion === suggestion }
            ?.let { container.removeView(it) }
        (autoCompleteViewListener as? LocationFilterActivity)?.let { activity ->
            val locationPresenter = activity.presenter as SPCreateSearchLocationPresenterImpl
            locationPresenter.searchManager.removeSuggestions(arrayListOf(suggestion))
            // selectedItems has already lost the suggestion here, so the flag reflects what
            // remains; removing the only selected item passes false.
            activity.updateSelectedState(selectedItems.isNotEmpty())
            // The buttons follow the rule they follow when the screen shows.
            activity.setActionButtonsVisible(locationPresenter.hasChanged())
        }
    }

    fun setAutoCompleteViewListener(autoCompleteViewListener: AutoCompleteViewListener) {
        this.autoCompleteViewListener = autoCompleteViewListener
    }

    // Handle passing of custom hint text
    fun setHintText(editTextHint : String) {
        // Overwrites any earlier hint, including the add_another_location hint set by the clear
        // button.
        findViewById<EditText>(R.id.location_search_box).hint = editTextHint
    }
}

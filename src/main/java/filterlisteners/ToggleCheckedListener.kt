/*
 * Handles a flip of a toggle filter's switch. It stores the new state in the search manager,
 * updates the presenter's active filters, and refreshes the reset visibility only after both
 * updates.
 */
package filterlisteners

import android.widget.CompoundButton
import com.tornemex.ie.ui.search.create.main.DaftToggleFilter
import com.tornemex.ie.ui.search.create.main.spfilters.SpToggleFilterView
import com.tornemex.ie.ui.search.create.main.spsearchfilter.SPSearchFilterFragment
import com.tornemex.ie.ui.search.create.main.spsearchfilter.SPSearchFilterPresenterImpl

// Stores the toggle filter with the switch's state; the filter counts as set while the switch
// differs from defaultState (0 = off).
class ToggleCheckedListener(
    private val filterView: SpToggleFilterView,
    private val defaultState: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean): Unit = with(filterView) {
        // Both casts throw if the listener or the presenter is of another type.
        val presenter = (filterViewListener as SPSearchFilterFragment).presenter as SPSearchFilterPresenterImpl
        presenter.searchManager.addOrReplaceFilter(DaftToggleFilter(filter, false, isChecked))
        // For example, with defaultState 1, switching off adds the filter and switching on removes
        // it.
        if (isChecked != (defaultState != 0)) presenter.addActiveFilter(filter) else presenter.activeFilters.remove(filter)
        presenter.updateResetVisibility()
    }
}

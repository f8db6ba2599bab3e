/*
 * Closes the add-custom-location screen once the saved locations are loaded. It stores them as the
 * search manager's pending filters, dismisses the progress dialog if it is showing, returns
 * RESULT_OK and marks the saved search applied.
 */
package com.tornemex.ie.ui.search.create.location.map

import android.app.Activity
import android.content.Intent

import com.tornemex.ie.R
import com.tornemex.ie.model.entities.SPCreateCustomLocationModel
import com.tornemex.ie.ui.widget.WaitingDialog

import io.reactivex.rxjava3.functions.Consumer

class CustomLocationsLoadedConsumer(private val presenter: SPAddCustomLocationPresenterImpl) :
        Consumer<ArrayList<SPCreateCustomLocationModel>> {

    override fun accept(filters: ArrayList<SPCreateCustomLocationModel>) {
        presenter.searchManager.pendingFilters = filters

        val activityView = (presenter.view as SPAddCustomLocationActivity)

        activityView.run {
            // The dialog is created lazily so the dismiss step below always has a dialog to check.
            if (waitingDialog == null) {
                waitingDialog = WaitingDialog(this, getString(R.string.create_search_add_custom_location_progress_message))
            }

            waitingDialog!!.mProgressDialog.run {
                if (isShowing) {
                    dismiss()
                }
            }
        }

        presenter.searchManager.run {
            val location = customLocation;

            activityView.setResult(Activity.RESULT_OK, Intent())
            activityView.finish()
            // finish() only schedules the screen to close, so this flag is still set after that
            // call.
            savedSearchApplied = true
        }
    }

}

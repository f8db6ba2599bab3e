/*
 * Lets the user name and save a custom location picked on a map. The map loads only when Play
 * services return a zero status. Each location fix goes to the presenter for reverse geocoding.
 * Saving asks for a name and rejects any name already used by a pending filter. It then builds a
 * model from the search manager's last known location and runs the save through the presenter's
 * schedulers. onResume must run before any save so the interactor already holds a repository.
 */
package com.tornemex.ie.ui.search.create.location.map

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.location.Location
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import location.map.camera.CustomLocationCameraListener
import com.tornemex.ie.R
import com.tornemex.ie.core.DaftApp
import com.tornemex.ie.db.SPCustomLocationRepository
import com.tornemex.ie.model.entities.SPCreateCustomLocationModel
import com.tornemex.ie.ui.base.SPDaftMapActivity
import com.tornemex.ie.ui.dialogs.TextEditDialog
import com.tornemex.ie.ui.search.create.location.map.interfaces.SPAddCustomLocationPresenter
import com.tornemex.ie.ui.search.create.location.map.interfaces.SPAddCustomLocationView
import com.tornemex.ie.ui.widget.WaitingDialog
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.SupportMapFragment
import android.view.View
import customlocation.CustomLocationDeleter
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class SPAddCustomLocationActivity : SPDaftMapActivity(), SPAddCustomLocationView {
    @Inject
    lateinit var presenter: SPAddCustomLocationPresenter
    /**
     * Held so the name callback can put an error on, or dismiss, the same dialog that invoked it.
     */
    var textEditDialog: TextEditDialog? = null
    /**
     * Created lazily on the first accepted save and reused by later saves.
     */
    var waitingDialog: WaitingDialog? = null
    /**
     * Read by onPrepareOptionsMenu to both tint and enable the save item.
     */
    var saveEnabled = true
    /** The my-location button locates the user again. */
    val myLocationListener = View.OnClickListener { refreshLocation() }
    /**
     * Move and idle events get two separate listener instances, both bound to this activity.
     */
    val cameraMoveListener: CustomLocationCameraListener = CustomLocationCameraListener(this)
    val cameraIdleListener: CustomLocationCameraListener = CustomLocationCameraListener(this)

    override fun onLocationChanged(location: Location) {
        (presenter as SPAddCustomLocationPresenterImpl).reverseGeocodeLocation(location)
        super.onLocationChanged(location)
    }

    override fun refreshLocation() {
        if (map != null) {
            // Camera listeners are reinstalled on every refresh. Locating starts only when
            // requestMissingPermissions returns true.
            map!!.setOnCameraMoveListener(cameraMoveListener)
            map!!.setOnCameraIdleListener(cameraIdleListener)
            if (map != null && permissionController.requestMissingPermissions()) {
                startLocating()
            }
        }
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish() so this exit animation replaces the default transition.
        this.overridePendingTransition(R.anim.hold, R.anim.switch_activity_right_out)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        val impl = presenter as SPAddCustomLocationPresenterImpl
        // Clears the in-progress flag so the search manager stops treating a custom location as
        // being created.
        impl.searchManager.customLocationInProgress = false
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.create_search_add_custom_location)
        findViewById<ImageButton>(R.id.custom_location_my_location).setOnClickListener(myLocationListener)
        val status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
        // A zero status loads the map asynchronously, with this activity as callback. Any other
        // status shows an error dialog.
        if (status == 0) {
            (supportFragmentManager.findFragmentById(R.id.add_custom_location_map) as SupportMapFragment).getMapAsync(this)
        } else {
            var dialog = GoogleApiAvailability.getInstance().getErrorDialog(this, status, 69)
            // If Play services supply no dialog for this status, a plain cancelable alert with an
            // OK button is shown instead.
            if (dialog == null) {
                val errorDialogBuilder = AlertDialog.Builder(this)
                errorDialogBuilder.setMessage(resources.getString(R.string.error_getting_maps))
                errorDialogBuilder.setCancelable(true)
                errorDialogBuilder.setPositiveButton(getString(android.R.string.ok), null as DialogInterface.OnClickListener?)
                dialog = errorDialogBuilder.create()
            }

            dialog.show()
        }

        // The toolbar must be assigned before setupToolbar uses it.
        toolbar = findViewById(R.id.daft_toolbar)
        setupToolbar(R.string.create_search_add_new_custom_location)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.add_custom_location_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            16908332 -> {
                val impl = presenter as SPAddCustomLocationPresenterImpl
                // Leaves the screen the same way as back: clears the in-progress flag, then
                // finishes.
                impl.searchManager.customLocationInProgress = false
                finish()
            }
            R.id.menu_save_custom_location -> {
                // Captured before the dialog is built and passed to show() below.
                val oldSearch = (presenter as SPAddCustomLocationPresenterImpl).searchManager.searchTerms
                textEditDialog =
                    TextEditDialog(this) { name ->
                        val impl = presenter as SPAddCustomLocationPresenterImpl
                        val searchManager = impl.searchManager
                        // Strips leading and trailing spaces and control characters, so "  Home "
                        // becomes "Home".
                        val trimmedName = name.trim { it <= ' ' }
                        // Set to true when the name clashes. True keeps the dialog open with an
                        // error and skips the save.
                        var startSearch = false
                        // With no pending filters the size falls back to 0, so every name is
                        // accepted.
                        for (i in 0 until (searchManager.pendingFilters?.size ?: 0)) {
                            // Custom location names are compared case-insensitively
                            if (trimmedName.equals(searchManager.pendingFilters?.get(i)?.name, ignoreCase = true)) {
                                startSearch = true
                                val dialog = textEditDialog
                                if (dialog != null)
                                    dialog.inputField.setError(dialog.context.getString(R.string.create_search_add_custom_location_name_in_use))
                                break
                            }
                        }
                        if (!startSearch) {
                            textEditDialog?.dismiss()
                            if (this.waitingDialog == null)
                                this.waitingDialog =
                                    WaitingDialog(this, this.getString(R.string.create_search_add_custom_location_progress_message))
                            val shownWaitingDialog = this.waitingDialog as WaitingDialog
                            // Shown only if not already visible and the activity is not finishing.
                            if (!shownWaitingDialog.mProgressDialog.isShowing && !shownWaitingDialog.mActivity.isFinishing)
                                shownWaitingDialog.mProgressDialog.show()

                            val searchTerms = searchManager.searchTerms
                            var parentLocation: String
                            // Null or blank search terms give an empty parent location.
                            if (searchTerms == null || searchTerms.isBlank())
                                parentLocation = ""
                            else {
                                // The parent location is the first comma-separated part of the search terms
                                val tokens = searchTerms.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                // "Dublin, Ireland" splits into "Dublin" and " Ireland", so the
                                // parent is "Dublin".
                                parentLocation = tokens[0]
                            }

                            // Timestamped with the current time. Latitude and longitude are null
                            // when no location is known yet.
                            val model = SPCreateCustomLocationModel(
                                System.currentTimeMillis(),
                                trimmedName,
                                parentLocation,
                                searchManager.lastKnownLocation?.latitude,
                                searchManager.lastKnownLocation?.longitude
                            )
                            // Stored on the search manager before the async work starts, so it is
                            // set even if the save fails.
                            searchManager.customLocation = model
                            val interactor = impl.interactor as SPAddCustomLocationInteractorImpl
                            // Runs on the presenter's IO scheduler, delivers its result on the
                            // main scheduler, and the presenter's disposables keep the
                            // subscription.
                            val disposable = Single.create(CustomLocationDeleter(interactor.customLocationRepository, model, 1))
                                .subscribeOn(impl.ioThread)
                                .observeOn(impl.mainThread)
                                .subscribe(CustomLocationSaveConfirmedConsumer(impl))
                            impl.disposables.add(disposable)
                        }
                    }
                textEditDialog?.show(oldSearch)
            }
            else -> return false
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        super.onPrepareOptionsMenu(menu)
        // Tints the first menu item, which is assumed to be the save item.
        val item = menu.getItem(0)
        val drawable = item.icon
        // Mutating first stops the tint from reaching other users of the same drawable resource.
        drawable?.mutate()
        if (drawable != null) {
            drawable.setColorFilter(
                ContextCompat.getColor(
                    this,
                    if (this.saveEnabled) R.color.white else R.color.disabled_button_color
                ), PorterDuff.Mode.SRC_IN
            )
        }

        item.isEnabled = this.saveEnabled
        return true
    }

    override fun onResume() {
        super.onResume()
        val interactor = (this.presenter as SPAddCustomLocationPresenterImpl).interactor as SPAddCustomLocationInteractorImpl
        // A fresh repository is built on every resume and given the interactor's geo API. This
        // fills the lateinit field before any save can read it.
        val repository = SPCustomLocationRepository(DaftApp.instance!!)
        repository.geoApiService = interactor.geoApi
        interactor.customLocationRepository = repository
    }
}

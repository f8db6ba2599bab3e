/*
 * CallbackAdapter is one class that implements many single-method callback interfaces. It stores a
 * target and an integer kind. Each callback method casts target to the type that callback needs
 * and acts on it. Methods that serve several cases (create, execute, then) use kind to pick the
 * behavior. All other methods ignore kind. Because nothing is checked when the object is built,
 * the pairing of target and kind must match whichever callback will later be invoked.
 */
package app.callbacks2

import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.snapshots.SnapshotKt
import com.tornemex.ie.R
import com.tornemex.ie.core.didomi.DidomiManager
import com.tornemex.ie.ui.dialogs.BaseDialogs.OneButtonDialog
import com.tornemex.ie.ui.favourites.searches.LegacyNotificationDialog
import com.tornemex.ie.ui.search.results.SearchResultsActivity
import com.tornemex.ie.ui.search.results.singleplatform.SPSearchResultsPresenterImpl
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.scheduling.persistence.b
import com.google.android.datatransport.runtime.scheduling.persistence.f_2
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.ComponentContainer
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplayRegistrar
import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl
import com.google.firebase.inappmessaging.model.TriggeredInAppMessage
import kotlin.jvm.internal.Lambda
import java.util.concurrent.Callable

/**
 * A target of the wrong type is only detected when a callback runs, and it fails there with
 * ClassCastException.
 */
class CallbackAdapter(
    val target: Any?,
    val kind: Int
) : com.google.android.gms.tasks.Continuation<Any?, Any?>,
    OneButtonDialog.PositiveButtonInterface,
    SynchronizationGuard.CriticalSection<Any?>,
    androidx.compose.runtime.snapshots.ObserverHandle,
    androidx.activity.result.ActivityResultCallback<Any?>,
    com.google.android.material.bottomnavigation.BottomNavigationView.OnNavigationItemSelectedListener,
    io.didomi.sdk.functionalinterfaces.DidomiCallable,
    io.reactivex.functions.Consumer<Any?>,
    com.google.firebase.components.ComponentFactory<Any?> {

    /**
     * Passes the dialog's positive-button click straight to the LegacyNotificationDialog held in
     * target.
     */
    override fun onPositiveClick() {
        val dialog = target as LegacyNotificationDialog
        dialog.onPositiveButtonClicked()
    }

    /**
     * This always returns false, so the listener never reports the selection as handled.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        return false
    }

    override fun accept(triggeredMessage: Any?) {
        triggeredMessage as TriggeredInAppMessage
        val messaging = target as FirebaseInAppMessaging
        // If the messaging instance has no displayer, the method returns without showing anything.
        val displayer = messaging.c ?: return
        val inAppMessage = triggeredMessage.a
        val clients = messaging.a
        // The callbacks object receives the seven values from the messaging instance's client
        // holder, in order, plus the message and the triggered message's second value.
        displayer.displayMessage(
            inAppMessage,
            DisplayCallbacksImpl(
                clients.a,
                clients.b,
                clients.c,
                clients.d,
                clients.e,
                clients.f,
                clients.g,
                inAppMessage,
                triggeredMessage.b
            )
        )
    }

    override fun onActivityResult(result: Any?) {
        result as ActivityResult
        // Only result code 0 (Activity.RESULT_CANCELED) is handled, and any other result does
        // nothing.
        if (result.resultCode == 0) {
            val intent = result.data
            // A null intent or a missing extra counts as not filtered, so the block below is
            // skipped.
            val filtered = intent?.getBooleanExtra("SEARCH_RESULTS_FILTERED", false) ?: false
            val presenter = (target as SearchResultsActivity).presenter as SPSearchResultsPresenterImpl
            if (filtered) {
                val view = presenter.searchResultsView as SearchResultsActivity
                val binding = view.binding
                // 8 is View.GONE. Hiding the map, showing the map item and hiding the list item
                // returns the screen to list mode.
                binding.mapContainer.visibility = 8
                val menu = view.menu
                menu?.findItem(R.id.menu_map)?.isVisible = true
                val menu2 = view.menu
                menu2?.findItem(R.id.menu_list)?.isVisible = false
                // The results reload first, and then the saved-search state is cleared so the new
                // results are no longer tied to the saved search.
                presenter.loadSearchResults()
                val searchManager = presenter.searchManager
                searchManager.savedSearchLoaded = false
                searchManager.savedSearch = null
                view.setSaveSearchIconInactive()
            }
        }
    }

    override fun create(container: ComponentContainer?): Any? {
        // Kind 12 builds through the in-app messaging registrar, and every other kind goes through
        // the display registrar.
        return if (kind == 12) {
            FirebaseInAppMessagingRegistrar.a(
                target as FirebaseInAppMessagingRegistrar, container
            )
        } else {
            FirebaseInAppMessagingDisplayRegistrar.a(
                target as FirebaseInAppMessagingDisplayRegistrar, container
            )
        }
    }

    override fun call() {
        val didomiManager = target as DidomiManager
        didomiManager.syncVendorConsents()
    }

    override fun dispose() {
        // Target must be the same Lambda instance that was added, because minus removes it by
        // equality. The shared collection is replaced under its lock so that concurrent updates do
        // not overwrite each other.
        val snapshot = target as Lambda<*>
        synchronized(SnapshotKt.b) {
            SnapshotKt.g = SnapshotKt.g.minus(snapshot)
        }
    }

    override fun execute(): Any? {
        // Kind 3 reads the dropped-event table into ClientMetrics, 4 and 5 delegate to the event
        // store, and any other kind walks the store's contexts through the scheduler.
        return when (kind) {
            3 -> {
                val store = target as SQLiteEventStore
                val builder = ClientMetrics.Builder()
                val indexMap = HashMap<Any?, Any?>()
                val result = store.c()
                // endTransaction in finally commits only when setTransactionSuccessful was
                // reached, so an exception while reading rolls the transaction back.
                result.beginTransaction()
                try {
                    val metrics = SQLiteEventStore.K(
                        result.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            emptyArray<String>()
                        ),
                        b(store, indexMap, builder, 0)
                    ) as ClientMetrics
                    result.setTransactionSuccessful()
                    metrics
                } finally {
                    result.endTransaction()
                }
            }

            4 -> (target as SQLiteEventStore).b()

            5 -> {
                val store = (target as Uploader).i as SQLiteEventStore
                store.e(f_2(store, 0))
                null
            }

            else -> {
                val initializer = target as WorkInitializer
                val sqLiteEventStore = initializer.b as SQLiteEventStore
                val list = sqLiteEventStore.e(com.google.android.datatransport.runtime.scheduling.persistence.a_2(0))
                // Each returned context is passed to the scheduler with the same arguments, 1 and
                // false. An empty list schedules nothing.
                for (context in list as Iterable<*>) {
                    (initializer.c as JobInfoScheduler).a(context as TransportContext, 1, false)
                }
                null
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        // Both branches ignore the incoming task's result. Kind 0 chains the Task returned by the
        // Callable, while any other kind runs the Runnable and returns an already-completed Task
        // holding null.
        return if (kind == 0) {
            val callable = target as Callable<*>
            callable.call() as Task<*>
        } else {
            val runnable = target as Runnable
            runnable.run()
            Tasks.forResult(null)
        }
    }

    /**
     * This constructor fixes kind at 7 and stores the function as target, matching the Lambda cast
     * in dispose.
     */
    constructor(function: Function2<*, *, *>) : this(function as Lambda<*>, 7)
}

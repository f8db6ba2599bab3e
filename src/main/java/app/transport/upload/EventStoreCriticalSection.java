/*
 * Provides two critical sections over the uploader's event store, cast to SQLiteEventStore, for
 * one transport context. Kind 0 answers whether that context has stored events; any other kind
 * returns the result of the store's e call with a d_2 built from the store and the context.
 * Callers receive either result as an Object from execute.
 */
package app.transport.upload;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class EventStoreCriticalSection
        implements SynchronizationGuard.CriticalSection {
    public final int kind;
    public final Uploader uploader;

    public EventStoreCriticalSection(Uploader uploader, TransportContext transportContext, int kind) {
        this.kind = kind;
        this.uploader = uploader;
        this.transportContext = transportContext;
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 0:
                {
                    // Checks whether any events are stored for the context
                    SQLiteDatabase db;
                    TransportContext transportContext = this.transportContext;
                    SQLiteEventStore eventStore = (SQLiteEventStore) this.uploader.c;
                    // The lookup and the query run inside one transaction;
                    // setTransactionSuccessful marks it to commit, while an exception skips that
                    // line and endTransaction rolls it back.
                    db = eventStore.c();
                    db.beginTransaction();
                    Boolean hasEvents;
                    try {
                        Long contextId = SQLiteEventStore.d(db, transportContext);
                        // A null id gives FALSE without querying events; otherwise LIMIT 1 lets
                        // the query stop at the first matching event.
                        hasEvents = contextId == null ? Boolean.FALSE : (Boolean) SQLiteEventStore.K(
                                eventStore.c()
                                        .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}),
                                new com.google.android.datatransport.runtime.scheduling.persistence.a_2(3));
                        db.setTransactionSuccessful();
                    }
                    finally {
                        db.endTransaction();
                    }
                    // Throws NullPointerException if K returned null instead of a Boolean.
                    hasEvents.getClass();
                    return hasEvents;
                }

            default:
                {
                    SQLiteEventStore eventStore = (SQLiteEventStore) this.uploader.c;
                    eventStore.getClass();
                    return eventStore.e(
                            new com.google.android.datatransport.runtime.scheduling.persistence.d_2(eventStore, this.transportContext));
                }

        }
    }

    public final TransportContext transportContext;
}

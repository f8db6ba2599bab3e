/*
 * Provider whose result depends on kind: 1 creates a single-thread scheduled executor, 2 and 3
 * return GaugeManager values, 4 returns an empty set, and 0, 5 or any other value return null.
 */
package app.push;

import com.google.android.gms.common.util.Clock;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.Store;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.Collections;
import java.util.concurrent.Executors;

public final class ServiceProvider implements Provider {
    public final int kind;

    public ServiceProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                Store store = FirebaseMessaging.k;
                return null;
            case 1:
                // Each call creates a separate executor with its own thread, so whoever receives
                // it is responsible for shutting it down.
                return Executors.newSingleThreadScheduledExecutor();
            case 2:
                return GaugeManager.c();
            case 3:
                return GaugeManager.b();
            case 4:
                // The returned set is immutable, so adding to it throws.
                return Collections.emptySet();
            case 5:
                break;
            default:
                Clock clock = RemoteConfigComponent.j;
                break;
        }
        return null;
    }
}

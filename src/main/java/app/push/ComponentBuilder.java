/*
 * Component factory whose kind decides what create builds. Kinds 0, 1 and 2 delegate to the
 * messaging, performance and remote-config registrars, passing the stored qualified key and the
 * container. Any other value builds a DefaultHeartBeatController. Apart from kind, the qualified
 * key is the only state the factory holds, and every branch uses it.
 */
package app.push;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.platforminfo.UserAgentPublisher;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import java.util.concurrent.Executor;

public final class ComponentBuilder implements ComponentFactory {
    public final int kind;
    public final Qualified qualified;

    public ComponentBuilder(Qualified qualified, int i) {
        this.kind = i;
        this.qualified = qualified;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        switch (kind) {
            case 0:
                return FirebaseMessagingRegistrar.a(this.qualified, componentContainer);
            case 1:
                return FirebasePerfRegistrar.b(this.qualified, componentContainer);
            case 2:
                return RemoteConfigRegistrar.a(this.qualified, componentContainer);
            default:
                // The controller receives the container's results for Context.class and
                // FirebaseApp.class, a value from the app's d, the HeartBeatConsumer and
                // UserAgentPublisher entries, and an Executor requested with the qualified key.
                // Java evaluates these arguments left to right before construction.
                return new DefaultHeartBeatController((Context) componentContainer.a(Context.class), ((FirebaseApp) componentContainer.a(FirebaseApp.class)).d(), componentContainer.f(HeartBeatConsumer.class), componentContainer.c(UserAgentPublisher.class), (Executor) componentContainer.e(this.qualified));
        }
    }
}

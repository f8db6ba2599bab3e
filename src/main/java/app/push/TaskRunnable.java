package app.push;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.tornemex.ie.core.preferences.PreferencesManager;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.EnhancedIntentService;
import com.google.firebase.perf.logging.AndroidLogger;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.GaugeMetric;
import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.PerfMetric;
import com.google.firebase.perf.v1.TraceMetric;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebViewYouTubePlayer;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.DidomiInitializeParameters;

import java.util.ArrayList;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;

/**
 * One Runnable whose kind picks the action and how target, value and extra are cast. A kind paired
 * with the wrong argument types throws ClassCastException only when run.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;
    public final Object extra;

    public TaskRunnable(Object target, Object value, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public final void run() {
        Object extra = this.extra;
        Object value = this.value;
        Object target = this.target;
        switch (kind) {
            case 0:
                Intent intent = (Intent) value;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) extra;
                int i = EnhancedIntentService.f;
                EnhancedIntentService enhancedIntentService = (EnhancedIntentService) target;
                enhancedIntentService.getClass();
                // The finally completes the task with null even when handling the intent throws,
                // so waiters are not left pending. The exception still propagates.
                try {
                    enhancedIntentService.b(intent);
                    return;
                } finally {
                    taskCompletionSource.setResult(null);
                }
            case 1:
                PerfSession perfSession = (PerfSession) extra;
                SessionManager.b((SessionManager) target, (Context) value, perfSession);
                return;
            case 2:
                Application application = (Application) extra;
                Didomi.d((DidomiInitializeParameters) target, (Didomi) value, application);
                return;
            case 3:
                AndroidLogger androidLogger = TransportManager.B;
                TransportManager transportManager = (TransportManager) target;
                transportManager.getClass();
                // Cases 3 to 5 differ only in the metric type value must hold. Each wraps it in a
                // fresh PerfMetric builder and passes that to d with extra as the process state.
                PerfMetric.Builder builder = PerfMetric.I();
                builder.j();
                PerfMetric.D((PerfMetric) builder.b, (GaugeMetric) value);
                transportManager.d(builder, (ApplicationProcessState) extra);
                return;
            case 4:
                AndroidLogger androidLogger2 = TransportManager.B;
                TransportManager transportManager2 = (TransportManager) target;
                transportManager2.getClass();
                PerfMetric.Builder builder2 = PerfMetric.I();
                builder2.j();
                PerfMetric.E((PerfMetric) builder2.b, (TraceMetric) value);
                transportManager2.d(builder2, (ApplicationProcessState) extra);
                return;
            case 5:
                AndroidLogger androidLogger3 = TransportManager.B;
                TransportManager transportManager3 = (TransportManager) target;
                transportManager3.getClass();
                PerfMetric.Builder builder3 = PerfMetric.I();
                builder3.j();
                PerfMetric.F((PerfMetric) builder3.b, (NetworkRequestMetric) value);
                transportManager3.d(builder3, (ApplicationProcessState) extra);
                return;
            case 6:
                // value must be a String and extra a ConfigContainer. The target receives both.
                Pattern pattern = ConfigGetParameterHandler.e;
                ((BiConsumer) target).accept((String) value, (ConfigContainer) extra);
                return;
            // value becomes the JavaScript function name. The result of H on the extra list with
            // "," is placed between the parentheses as it is, with no quoting.
            case 7:
                ((WebViewYouTubePlayer) target).loadUrl("javascript:" + ((String) value) + "(" + CollectionsKt.H((ArrayList) extra, ",", null, null, null, 62) + ")");
                return;
            // A null context is skipped without error. apply writes asynchronously and reports no
            // failure.
            default:
                Context context = (Context) target;
                if (context != null) {
                    SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
                    PreferencesManager.putPreferenceValue((String) value, extra, edit);
                    edit.apply();
                    return;
                }
                return;
        }
    }
}

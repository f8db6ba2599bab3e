package app

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.core.content.res.ResourcesCompat
import androidx.room.TransactionExecutor
import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.ui.favourites.savedcontent.CheckSavedContentVisibility
import com.tornemex.ie.ui.favourites.savedcontent.SavedContentFragment
import com.tornemex.ie.ui.favourites.savedcontent.SavedContentPresenterImpl
import com.tornemex.ie.ui.favourites.savedcontent.SavedContentViewPagerAdapter
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.abt.AbtException
import com.google.firebase.abt.AbtExperimentInfo
import com.google.firebase.inappmessaging.ExperimentPayloadProto.ExperimentPayload
import com.google.firebase.inappmessaging.internal.AbtIntegrationHelper
import com.google.firebase.inappmessaging.internal.Logging
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.ImageDownload
import com.google.firebase.perf.config.DeviceCacheManager
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.TraceMetric
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackQuality
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import io.didomi.sdk.A9
import io.didomi.sdk.C8
import io.didomi.sdk.Didomi
import io.didomi.sdk.I8
import io.didomi.sdk.L2
import io.didomi.sdk.M6
import io.didomi.sdk.S7
import io.didomi.sdk.a1_2
import io.didomi.sdk.a_2
import io.didomi.sdk.d1_2
import io.didomi.sdk.e8
import io.didomi.sdk.events.Event
import io.didomi.sdk.h1
import io.didomi.sdk.j1
import io.didomi.sdk.k1_2
import io.didomi.sdk.models.InternalVendor
import io.didomi.sdk.u7_2
import io.didomi.sdk.v9
import io.didomi.sdk.x9
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.android.HandlerContext

/**
 * Runs one of several deferred callbacks, selected by [callerType].
 */
class CallbackRunnable : Runnable {

    /**
     * Any value above 26 takes the preferences branch, which expects a Context? caller and a
     * Bundle argument.
     */
    val callerType: Int
    val caller: Any?
    val argument: Any?

    constructor(callerType: Int, caller: Any?, argument: Any?) {
        this.callerType = callerType
        this.caller = caller
        this.argument = argument
    }

    /**
     * The unchecked casts are for TaskCompletionSource<Any?>. The deprecation warnings come from
     * PreferenceManager and Bundle.get.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun run() {
        when (callerType) {
            0 -> {
                ComponentActivity.`access$addObserverForBackInvoker`(caller as ComponentActivity, argument as OnBackPressedDispatcher)
            }
            1 -> {
                val payload = argument as ExperimentPayload
                val helper = caller as AbtIntegrationHelper
                try {
                    Logging.a("Updating active experiment: " + payload.toString())
                    val abTesting = helper.a
                    val info = AbtExperimentInfo(
                        payload.D(),
                        payload.I(),
                        payload.G(),
                        Date(payload.E()),
                        payload.H(),
                        payload.F())
                    abTesting.d()
                    AbtExperimentInfo.d(info.c())
                    val list = ArrayList<AbtExperimentInfo>()
                    val map = info.c()
                    // The trigger event is not reported for an experiment that is already active
                    map.remove("triggerEvent")
                    list.add(AbtExperimentInfo.a(map))
                    abTesting.a(list)
                } catch (exception: AbtException) {
                    // Only AbtException is logged and swallowed here. Any other exception escapes
                    // run().
                    Log.e("FIAM.Headless", "Unable to set experiment as active with ABT, missing analytics?\n${exception.message}")
                }
            }
            2 -> {
                val source = argument as TaskCompletionSource<Any?>
                val messaging = caller as FirebaseMessaging
                try {
                    // Any exception thrown while producing the value completes the task
                    // exceptionally instead of escaping run(), so whoever waits on the task always
                    // gets an outcome.
                    source.setResult(messaging.a())
                } catch (exception: Exception) {
                    source.setException(exception)
                }
            }
            3 -> {
                val source = argument as TaskCompletionSource<Any?>
                val download = caller as ImageDownload
                try {
                    source.setResult(download.b())
                } catch (exception: Exception) {
                    source.setException(exception)
                }
            }
            4 -> {
                val context = argument as Context?
                (caller as DeviceCacheManager).apply {
                    // The preferences are opened at most once: an existing value is kept, and a
                    // null context leaves the field null.
                    if (a == null && context != null) a = context.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE)
                }
            }
            5 -> {
                val trace = caller as AppStartTrace
                val metric = (argument as TraceMetric.Builder).h() as TraceMetric
                trace.b.c(metric, ApplicationProcessState.FOREGROUND_BACKGROUND)
            }
            6 -> {
                A9.B(caller as WebView, argument as String)
            }
            7 -> {
                C8.B(caller as k1_2, argument as C8)
            }
            8 -> {
                Didomi.c(caller as Didomi, argument as String)
            }
            9 -> {
                I8.b(caller as TextView, argument as GradientDrawable)
            }
            10 -> {
                L2.c(caller as L2, argument as Event)
            }
            11 -> {
                M6.A(caller as a1_2, argument as M6)
            }
            12 -> {
                S7.C(caller as View, argument as h1)
            }
            13 -> {
                e8.B(caller as j1, argument as e8)
            }
            14 -> {
                u7_2.B(caller as d1_2, argument as u7_2)
            }
            15 -> {
                v9.c(caller as v9, argument as InternalVendor)
            }
            16 -> {
                x9.d(caller as View, argument as a_2)
            }
            17 -> {
                val command = caller as Runnable
                val executor = argument as TransactionExecutor
                // Because of the finally block, executor.a() runs even when the command throws.
                // The exception still propagates afterwards.
                try {
                    command.run()
                } finally {
                    executor.a()
                }
            }
            18 -> {
                (caller as CancellableContinuationImpl<*>).C(argument as HandlerContext)
            }
            19 -> {
                val callbacks = (caller as YouTubePlayerBridge).a
                // Every listener must be an AbstractYouTubePlayerListener, or the cast throws
                // ClassCastException.
                for (listener in callbacks.listeners) {
                    callbacks.instance
                    // The listeners ignore playback quality changes
                    listener as AbstractYouTubePlayerListener
                }
            }
            20 -> {
                val callbacks = (caller as YouTubePlayerBridge).a
                for (listener in callbacks.listeners) {
                    callbacks.instance
                    // The listeners ignore playback rate changes
                    listener as AbstractYouTubePlayerListener
                }
            }
            21 -> {
                val callbacks = (caller as YouTubePlayerBridge).a
                // Every listener receives the same instance and argument, in iteration order. A
                // listener that throws stops delivery to the listeners after it.
                for (listener in callbacks.listeners) {
                    listener.b(callbacks.instance, argument as String)
                }
            }
            22 -> {
                val callbacks = (caller as YouTubePlayerBridge).a
                for (listener in callbacks.listeners) {
                    listener.e(callbacks.instance, argument as PlayerError)
                }
            }
            23 -> {
                val callbacks = (caller as YouTubePlayerBridge).a
                for (listener in callbacks.listeners) {
                    listener.c(callbacks.instance, argument as PlayerState)
                }
            }
            24 -> {
                val presenter = caller as SavedContentPresenterImpl
                SavedContentPresenterImpl.notifyIfVisible(
                    (presenter.view as SavedContentFragment).view,
                    CheckSavedContentVisibility(
                        presenter,
                        argument as SavedContentViewPagerAdapter
                    ))
            }
            25 -> {
                (caller as JobInfoSchedulerService).jobFinished(argument as JobParameters, false)
            }
            26 -> {
                (caller as ResourcesCompat.FontCallback).c(argument as Typeface)
            }
            else -> {
                val context = caller as Context?
                if (context != null) {
                    val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
                    val bundle = argument as Bundle
                    // All keys go into one editor, so apply() stores them together and
                    // asynchronously. An empty bundle writes nothing, but apply() is still called.
                    for (key in bundle.keySet()) {
                        PreferencesManager.putPreferenceValue(key, bundle.get(key), editor)
                    }
                    editor.apply()
                }
            }
        }
    }
}

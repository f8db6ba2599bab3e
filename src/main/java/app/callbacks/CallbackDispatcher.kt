package app.callbacks

import android.content.Intent
import android.util.Log

import androidx.fragment.app.FragmentActivity

import com.tornemex.ie.core.auth.AuthConfiguration
import com.tornemex.ie.core.auth.AuthStateManager
import com.tornemex.ie.core.auth.NewAccessTokenSourceImpl
import com.tornemex.ie.core.auth.SingleSignOnManager
import com.tornemex.ie.network.utils.AccessTokenWithType
import com.tornemex.ie.network.utils.NativeLoginManagerImpl
import com.google.android.datatransport.Event
import com.google.android.datatransport.Transport
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.inappmessaging.CampaignAnalytics
import com.google.firebase.inappmessaging.DismissType
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.RenderErrorReason
import com.google.firebase.inappmessaging.internal.MetricsLoggerClient
import com.google.firebase.inappmessaging.model.InAppMessage
import com.google.firebase.installations.InstallationTokenResult
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber

import io.didomi.sdk.Didomi
import io.didomi.sdk.exceptions.DidomiNotReadyException
import io.didomi.sdk.functionalinterfaces.DidomiCallable
import io.didomi.sdk.functionalinterfaces.DidomiVendorStatusListener
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.internal.Ref

import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.EndSessionRequest
import net.openid.appauth.Preconditions
import net.openid.appauth.TokenResponse

import app.remoteconfig.ConfigUpdateContinuation
import app.rollouts.RolloutsStateUpdateRunnable

/**
 * Shared callback whose behaviour is selected by [mode].
 */
class CallbackDispatcher(
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val mode: Int
) :
    OnSuccessListener<Any?>,
    SingleOnSubscribe<Any?>,
    DidomiCallable,
    Continuation<Any?, Any?>,
    AuthorizationService.TokenResponseCallback,
    AuthorizationServiceConfiguration.RetrieveConfigurationCallback,
    SynchronizationGuard.CriticalSection<Any?> {

    constructor(
        manager: SingleSignOnManager,
        configuration: AuthConfiguration,
        activity: FragmentActivity,
        authService: AuthorizationService?
    ) : this(configuration, activity, authService, 9)

    /**
     * Runs when service discovery finishes: a null configuration returns at once and nothing is
     * launched. Otherwise it builds an end-session request for the user stored for this activity
     * and starts it for a result.
     */
    override fun a(configuration: AuthorizationServiceConfiguration?) {
        if (configuration == null) return
        val fragmentActivity = secondary as FragmentActivity
        val authState = AuthStateManager.getAuthState(fragmentActivity)
        // The id token hint is looked up only when authState.g is null, trying authState.e?.e
        // first and then authState.d?.g. If g is set, or both chains give null, the request
        // carries no hint.
        val idToken =
            if (authState.g == null) authState.e?.e ?: authState.d?.g
            else null

        val authService = tertiary as AuthorizationService?
        val postLogoutUri = (primary as AuthConfiguration).redirectUri
        val builder = EndSessionRequest.Builder(configuration)
        // Only a present hint goes through the "must not be empty" check, so a missing hint is
        // allowed but an empty one is not.
        if (idToken != null) {
            Preconditions.b(idToken, "idTokenHint must not be empty")
        }
        builder.b = idToken
        // The `!!` throws if the AuthConfiguration has no redirect URI, before any request or
        // intent is built.
        builder.c = postLogoutUri!!
        // The extra parameters are copied into a new HashMap and wrapped as unmodifiable, so later
        // writes to builder.e do not reach the request.
        val endSessionRequest = EndSessionRequest(
            builder.a,
            builder.b,
            builder.c,
            builder.d,
            null,
            Collections.unmodifiableMap(HashMap(builder.e))
        )
        // With a null service no intent is made, and the null checks below skip launching.
        val endSessionIntent = authService?.let {
                AuthorizationManagementActivity.K(
                    it.a,
                    endSessionRequest,
                    authService.d(
                        endSessionRequest,
                        authService.a().a()
                    )
                )
        }

        endSessionIntent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // 259 is the request code of the end-session result
        if (endSessionIntent != null) {
            // Any result comes back through the activity's onActivityResult with the request code
            // below, not through this object.
            fragmentActivity.startActivityForResult(
                endSessionIntent,
                259
            )
        }
    }

    @Throws(IOException::class)
    override fun subscribe(emitter: SingleEmitter<Any?>) {
        // The Single's emitter is passed through unchanged, so the Single only succeeds or fails
        // when logoutWithRefreshToken signals it.
        val refreshToken = tertiary as String
        NativeLoginManagerImpl.logoutWithRefreshToken(
            primary as String,
            secondary as NativeLoginManagerImpl,
            refreshToken,
            emitter
        )
    }

    /**
     * AuthState is updated from the response or error before anything else. The ObjectRef is
     * written only when both response.b and response.c are non-null. The latch is counted down on
     * every path, so a thread waiting on it is always released; after a failure it sees whatever
     * the ObjectRef already held.
     */
    override fun onTokenRequestCompleted(response: TokenResponse?, ex: AuthorizationException?) {
        val context = (primary as NewAccessTokenSourceImpl).context
        AuthStateManager.updateAfterTokenResponse(response, ex, context)
        if (response != null && response.b != null && response.c != null) {
            (secondary as Ref.ObjectRef<AccessTokenWithType?>).element = AccessTokenWithType(
                response.b!!, response.c!!
            )
        }
        (tertiary as CountDownLatch).countDown()
    }

    @Throws(DidomiNotReadyException::class)
    override fun call() {
        // Forwards the Didomi instance, the possibly null string and the listener to Didomi.a;
        // DidomiNotReadyException from that call is declared and not caught here.
        val vendorStatusListener = tertiary as DidomiVendorStatusListener
        Didomi.a(
            primary as Didomi,
            secondary as String?,
            vendorStatusListener
        )
    }

    /**
     * Critical section: the event is written to the store before the scheduler is called with the
     * same TransportContext, 1 and false. That way the store already holds the event when
     * scheduling is requested. The section has no value to give back, so it returns null.
     */
    override fun execute(): Any? {
        val defaultScheduler = primary as DefaultScheduler
        val eventStore = defaultScheduler.d as SQLiteEventStore
        eventStore.j(secondary as TransportContext?, tertiary as EventInternal?)
        (defaultScheduler.a as JobInfoScheduler).a(
            secondary as TransportContext?,
            1,
            false
        )
        return null
    }

    override fun onSuccess(o1: Any?) {
        // Modes 0 and 1 log in-app messaging metrics, and every other mode publishes rollouts
        // state. The argument's meaning depends on the branch: a campaign id string, or an unused
        // ConfigContainer.
        when (mode) {
            0 -> {
                val campaignId = o1 as String
                val classLevelMapping = MetricsLoggerClient.h
                val metricsLoggerClient = (primary as MetricsLoggerClient)
                // The reason comes from map h keyed by the error reason; a key with no entry gives
                // a null reason, which is still passed to F.
                val reason =
                    MetricsLoggerClient.h[tertiary as FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason] as RenderErrorReason?
                val metricsBuilder =
                    metricsLoggerClient.a(secondary as InAppMessage, campaignId)
                // Call order on the builder: j() first, then F applies the reason, then h() builds
                // the CampaignAnalytics whose i() bytes are wrapped by Event.e and handed to the
                // transport.
                metricsBuilder.j()
                CampaignAnalytics.F(metricsBuilder.b as CampaignAnalytics, reason)
                val bytes = (metricsBuilder.h() as CampaignAnalytics).i()
                val dispatcher = metricsLoggerClient.a
                val event = Event.e(bytes)
                (dispatcher.transport as Transport).a(event)
            }
            1 -> {
                val campaignId = o1 as String
                val classLevelMapping = MetricsLoggerClient.h
                val metricsLoggerClient = (primary as MetricsLoggerClient)
                // Same sequence as mode 0, except the dismiss type comes from map i and is applied
                // with E instead of F.
                val dismissType =
                    MetricsLoggerClient.i[tertiary as FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType] as DismissType?
                val metricsBuilder =
                    metricsLoggerClient.a(
                        secondary as InAppMessage,
                        campaignId
                    )
                metricsBuilder.j()
                CampaignAnalytics.E(metricsBuilder.b as CampaignAnalytics, dismissType)
                val bytes = (metricsBuilder.h() as CampaignAnalytics).i()
                val dispatcher = metricsLoggerClient.a
                val event = Event.e(bytes)
                (dispatcher.transport as Transport).a(event)
            }
            else -> {
                // The state is built from the stored task's result, not from the ConfigContainer
                // passed to this listener.
                val rolloutsState = secondary as com.google.android.gms.tasks.Task<ConfigContainer>
                val subscriber = tertiary as RolloutsStateSubscriber
                val configContainer = o1 as ConfigContainer
                val subscriptionHandler = primary as RolloutsStateSubscriptionsHandler
                try {
                    val activeConfig = rolloutsState.result
                    // A null result publishes nothing, and the subscriber hears nothing for this
                    // call.
                    if (activeConfig != null) {
                        val state = subscriptionHandler.b.a(activeConfig)
                        // Delivery runs through executor c inside a RolloutsStateUpdateRunnable
                        // built with mode 1, not inline on this callback.
                        subscriptionHandler.c.execute(
                            RolloutsStateUpdateRunnable(subscriber, state, 1)
                        )
                    }
                } catch (e: FirebaseRemoteConfigException) {
                    Log.w("FirebaseRemoteConfig",
                        "Exception publishing RolloutsState to subscriber. Continuing to listen for changes.",
                        e
                    )
                }
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        // Mode 4 decides whether a fetched config gets stored, mode 5 opens the realtime HTTP
        // connection, and every other mode relays a task's outcome into a TaskCompletionSource. In
        // the first two modes the task argument is not read; the tasks come from the stored
        // fields.
        when (mode) {
            4 -> {
                val config = primary as FirebaseRemoteConfig
                val taskCurrentFetch = secondary as com.google.android.gms.tasks.Task<ConfigContainer>?
                if (!taskCurrentFetch!!.isSuccessful
                    || taskCurrentFetch.result == null
                ) {
                    return Tasks.forResult(false);
                }
                val currentFetch = taskCurrentFetch.result

                val activeConfigTask = tertiary as com.google.android.gms.tasks.Task<ConfigContainer>?
                if (activeConfigTask!!.isSuccessful) {
                    val localConfig = activeConfigTask.result
                    // For example, when the fetched and active configs have equal c values, the
                    // result is false and config.e is never called.
                    if (localConfig != null
                        && currentFetch.c.equals(localConfig.c)
                    ) {
                        return Tasks.forResult(false);
                    }
                }

                // Otherwise the fetched config is passed to config.e.e, and its outcome is mapped
                // by ConfigUpdateContinuation on executor config.c.
                return config.e
                    .e(currentFetch)
                    .continueWith(config.c, ConfigUpdateContinuation(config))
            }
            5 -> {
                val retry = ConfigRealtimeHttpClient.p
                val client = primary as ConfigRealtimeHttpClient
                val getInstallationTokenTask = secondary as com.google.android.gms.tasks.Task<InstallationTokenResult?>

                // The token task is checked before the id task, so when both failed only the token
                // failure is reported. Each failure is wrapped with the task's own exception as
                // the cause.
                if (!getInstallationTokenTask.isSuccessful) {
                    return Tasks.forException<Any?>(
                        FirebaseRemoteConfigClientException(
                            "Firebase Installations failed to get installation auth token for config update listener connection.",
                            getInstallationTokenTask.exception
                        )
                    )
                }
                val getInstallationIdTask = tertiary as com.google.android.gms.tasks.Task<String>?
                if (!getInstallationIdTask!!.isSuccessful) {
                    return Tasks.forException<Any?>(
                        FirebaseRemoteConfigClientException(
                            "Firebase Installations failed to get installation ID for config update listener connection.",
                            getInstallationIdTask.exception
                        )
                    )
                }
                // Only an IOException raised while opening or preparing the connection becomes a
                // failed task here.
                try {
                    var url: URL? = null
                    try {
                        url = URL(client.c(client.l))
                    } catch (e: MalformedURLException) {
                        Log.e("FirebaseRemoteConfig", "URL is malformed")
                    }
                    val httpURLConnection = url!!.openConnection() as HttpURLConnection
                    // The token comes from a() on the installation token result. The connection is
                    // passed to client.j with the installation id and token before it is returned
                    // as the task's result.
                    val authToken = getInstallationTokenTask.result!!.a()

                    client.j(
                        httpURLConnection,
                        getInstallationIdTask.result,
                        authToken
                    )
                    return Tasks.forResult(httpURLConnection)
                } catch (e: IOException) {
                    return Tasks.forException<Any?>(
                        FirebaseRemoteConfigClientException(
                            "Failed to open HTTP stream connection",
                            e
                        )
                    )
                }
            }
            else -> {
                // A successful task passes on its result, and a failed one passes on its
                // exception. A task with neither, such as a cancelled one, reaches the shared
                // AtomicBoolean.
                val successful = task.isSuccessful
                val tcs = primary as TaskCompletionSource<Any?>
                if (successful) {
                    // trySetResult and trySetException ignore calls once the source is complete,
                    // so when several tasks feed one source the first to finish decides its
                    // outcome.
                    tcs.trySetResult(task.result)
                } else if (task.exception != null) {
                    tcs.trySetException(task.exception!!)
                } else if ((secondary as AtomicBoolean).getAndSet(true)) {
                    (tertiary as CancellationTokenSource).cancel()
                }
                // The continuation always yields a completed null task, whatever happened to the
                // source above.
                return Tasks.forResult(null)
            }
        }
    }
}

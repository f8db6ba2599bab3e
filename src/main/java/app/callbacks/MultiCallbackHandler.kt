/*
 * Bundles many single-method callbacks into one object whose fixed kind picks the behaviour inside
 * every interface method, so only the method that a call site's interface invokes matters. No
 * state is kept between calls. Each method casts its argument to the type its branch expects and
 * throws if the argument has another type. Kinds that a method does not list fall into its else
 * branch, which still logs or returns something.
 */
package app.callbacks

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.tornemex.ie.network.utils.NativeLoginManagerImpl
import com.google.android.datatransport.Transformer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.events.EventHandler
import com.google.firebase.inappmessaging.internal.Logging
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.messaging.ProtoEncoderDoNotUse
import com.google.firebase.messaging.reporting.MessagingClientEventExtension
import com.google.firebase.perf.FirebasePerfRegistrar
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpression
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.completable.CompletableEmpty
import io.reactivex.internal.operators.observable.ObservableFromIterable
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import java.io.ByteArrayOutputStream
import java.io.IOException

// Shared callback object; [kind] selects which behaviour each interface method runs:
// accept -> in-app messaging log lines
// apply -> campaign/impression mappings, empty completable, byte array encoding
// run -> write success log lines
// test -> negated Boolean
// create -> Firebase Installations (23) or Performance component
// then -> 403 (25) or -1
// onApplyWindowInsets -> system bar insets as margins
class MultiCallbackHandler(val kind: Int) :
    EventHandler<Any>, Consumer<Any?>, Action, Function<Any?, Any?>,
    Predicate<Any?>, Transformer<Any?, Any?>, ComponentFactory<Any>,
    SingleOnSubscribe<Any?>, Continuation<Any?, Any?>, OnApplyWindowInsetsListener {
    /**
     * Kinds 1 and 3 ignore t and write to the Android log. Kinds 8, 9 and 11 read t as a String, a
     * Boolean or a fetch response. The else branch expects a Throwable, as do kinds 12, 14, 16 and
     * 19, and it throws if t is null.
     */
    override fun accept(t: Any?) {
        when (kind) {
            1 -> Log.e("FIAM.Headless", "Impression store write failure")
            3 -> Log.e("FIAM.Headless", "Rate limiter client write failure")
            8 -> Logging.a("Event Triggered: " + (t as String?))
            9 -> Logging.b("App foreground rate limited ? : " + (t as Boolean?))
            11 -> Logging.b("Successfully fetched " + (t as FetchEligibleCampaignsResponse).F().size.toString() + " messages from backend")
            12 -> Logging.c("Service fetch error: " + (t as Throwable).message)
            14 -> Logging.c("Cache write error: " + (t as Throwable).message)
            16 -> Logging.c("Impression store read fail: " + (t as Throwable).message)
            18 -> Logging.a("Fetched from cache")
            19 -> Logging.c("Cache read error: " + (t as Throwable).message)
            else -> Logging.c("Impressions store read fail: " + (t as Throwable).message)
        }
    }

    /**
     * Kinds 5 and 7 map through the D() or E() call of the list or impression. Kind 6 turns a list
     * into an observable of its items, kind 15 yields the empty completable, kind 22 passes bytes
     * through, and the else branch serialises a messaging extension.
     */
    override fun apply(t: Any?): Any? {
        return when (kind) {
            5 -> (t as CampaignImpressionList).D()
            6 -> {
                // The nullable cast lets a null list reach requireNonNull, which then throws
                // NullPointerException with "source is null" instead of a cast failure.
                val list = t as List<*>?
                ObjectHelper.requireNonNull(list, "source is null")
                ObservableFromIterable<Any?>(list)
            }
            7 -> (t as CampaignImpression).E()
            15 -> CompletableEmpty.INSTANCE
            22 -> t as ByteArray
            else -> {
                val extension = t as MessagingClientEventExtension
                val encoder = ProtoEncoderDoNotUse.a
                val stream = ByteArrayOutputStream()
                try {
                    encoder.encode(extension, stream)
                } catch (e: IOException) {
                    // ignored; the bytes written so far are returned
                }
                // If the encoder fails before writing anything, the result is an empty array
                // rather than null.
                stream.toByteArray()
            }
        }
    }

    /**
     * Every kind forwards the emitter to the login manager, so kind plays no part here.
     */
    override fun subscribe(singleEmitter: SingleEmitter<Any?>) {
        NativeLoginManagerImpl.onSubscribe(singleEmitter)
    }

    /**
     * Kind 23 builds the Installations component from the container; every other kind builds the
     * Performance one.
     */
    override fun create(container: ComponentContainer): Any {
        return when (kind) {
            23 -> FirebaseInstallationsRegistrar.a(container)
            else -> FirebasePerfRegistrar.a(container)
        }
    }

    /**
     * The task and its result are never read. Kind 25 returns 403 and any other kind returns -1.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            25 -> 403
            else -> -1
        }
    }

    /**
     * Casting to a non-null Boolean makes a null input throw. Otherwise the result is the
     * negation, so true gives false.
     */
    override fun test(t: Any?): Boolean {
        val value = t as Boolean
        return when (kind) {
            10 -> !value
            else -> !value
        }
    }

    /**
     * This is the success counterpart of accept: kinds 2 and 4 log their store's write, and any
     * other kind logs the cache write.
     */
    override fun run() {
        val msg = when (kind) {
            2 -> "Impression store write success"
            4 -> "Rate limiter client write success"
            else -> "Wrote to cache"
        }
        Logging.a(msg)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Applies the system bar insets (type mask 7) as margins and passes only the bottom inset on
        val systemBarInsets = insets.getInsets(7)
        // The view's layout params must support margins, or this cast throws.
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        val bottomInset = systemBarInsets.bottom
        // The top inset is not turned into a margin. For insets with left 0, right 48 and bottom
        // 126, the margins become 0, 48 and 126.
        lp.bottomMargin = bottomInset
        lp.leftMargin = systemBarInsets.left
        lp.rightMargin = systemBarInsets.right
        // Assigning the params back makes the view request a layout with the new margins; editing
        // the object alone would not.
        view.layoutParams = lp
        // The builder starts from a copy of the incoming insets, so inset types other than mask 7
        // pass through unchanged.
        val builder = WindowInsetsCompat.Builder(insets)
        builder.b(7, Insets.of(0, 0, 0, bottomInset))
        return builder.build()
    }
}

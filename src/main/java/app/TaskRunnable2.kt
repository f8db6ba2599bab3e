/*
 * Runs one deferred action on the held target, chosen by the integer type and cast to the class
 * that type expects; a mismatched pair fails with ClassCastException. Most branches forward to a
 * single call on the target. A few carry logic: the process lifecycle branch dispatches pause and
 * stop events based on its fields, and the hover branch replays a pending exit event. The content
 * capture branch reports changed text and then snapshots the semantics tree. Any type outside 0 to
 * 21, including negative values, is treated as a carousel layout manager.
 */
package app

import android.animation.ValueAnimator
import android.os.Build
import android.os.Trace
import android.view.MotionEvent
import android.view.autofill.AutofillId
import android.widget.Button
import androidx.activity.ComponentDialog
import androidx.appcompat.widget.Toolbar
import androidx.collection.IntObjectMap
import androidx.collection.MutableIntObjectMap
import androidx.compose.material.ripple.RippleHostView
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.internal.c
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.compose.ui.platform.SemanticsNodeCopy
import androidx.compose.ui.platform.SemanticsNodeWithAdjustedBounds
import androidx.compose.ui.platform.coreshims.ContentCaptureSessionCompat
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.paging.LivePagedList
import app.callbacks2.CallbackAdapter
import com.airbnb.lottie.LottieTask
import com.tornemex.ie.ui.adapters.detail.pageradapters.PropertyDetailsPagerAdapter
import com.tornemex.ie.ui.customviews.autoCompleteView.autoviewsubareas.AutoCompleteSubAreasFragment
import com.tornemex.ie.ui.search.details.main.PropertyDetailsActivity
import com.tornemex.ie.util.AnimationUtil
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.inappmessaging.internal.ForegroundNotifier
import io.didomi.sdk.A4
import io.didomi.sdk.P
import io.didomi.sdk.T5
import io.didomi.sdk.V8
import io.didomi.sdk.h5
import io.didomi.sdk.l1
import io.didomi.sdk.preferences.ctv.TVPreferencesDialogActivity
import io.reactivex.rxjava3.android.MainThreadDisposable

/**
 * Both values are fixed at construction, and the type alone decides how the target is cast, so
 * each caller must pair a type with the class its branch expects.
 */
public class TaskRunnable2(@JvmField public val target: Any, @JvmField public val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val dialog: ComponentDialog = target as ComponentDialog
                ComponentDialog.a(dialog)
            }
            1 -> {
                val foregroundNotifier: ForegroundNotifier = target as ForegroundNotifier
                // Sets b to false when c is true and leaves it unchanged otherwise, so once b is
                // false it stays false; for example, b true and c true gives false.
                foregroundNotifier.b = foregroundNotifier.b && !foregroundNotifier.c
            }
            2 -> {
                var processLifecycleOwner: ProcessLifecycleOwner = target as ProcessLifecycleOwner
                val b: Int = processLifecycleOwner.b
                val f: LifecycleRegistry = processLifecycleOwner.f
                // Pause is dispatched only when b is zero, and c records that it happened.
                if (b == 0) {
                    processLifecycleOwner.c = true
                    f.f(Lifecycle.Event.ON_PAUSE)
                }
                // Stop needs a zero a and a set c, whether c was set just above or earlier, so
                // this path never dispatches stop without a recorded pause; d marks that stop was
                // sent.
                if (processLifecycleOwner.a == 0 && processLifecycleOwner.c) {
                    f.f(Lifecycle.Event.ON_STOP)
                    processLifecycleOwner.d = true
                }
            }
            3 -> {
                val toolbar: Toolbar = target as Toolbar
                toolbar.o()
            }
            4 -> {
                val livePagedList: LivePagedList = target as LivePagedList
                // Passes true to m each time this runs.
                livePagedList.m(true)
            }
            5 -> {
                val lottieTask: LottieTask = target as LottieTask
                lottieTask.d()
            }
            6 -> {
                val textInputLayout: TextInputLayout = target as TextInputLayout
                // Requests a new layout on the layout's d field, not on the layout itself.
                textInputLayout.d.requestLayout()
            }
            7 -> {
                val mainThreadDisposable: MainThreadDisposable = target as MainThreadDisposable
                mainThreadDisposable.a()
            }
            8 -> {
                val androidComposeView: AndroidComposeView = target as AndroidComposeView
                // C0 is cleared before the replay, so the flag is already down even if the checks
                // below throw.
                androidComposeView.C0 = false
                // w0 must hold an event here; a null value throws NullPointerException.
                val motionEvent: MotionEvent = androidComposeView.w0!!
                // Action 10 is MotionEvent.ACTION_HOVER_EXIT. Any other stored action makes error
                // throw IllegalStateException before D is called.
                if (motionEvent.getActionMasked() != 10) {
                    error("The ACTION_HOVER_EXIT event was not cleared.")
                }
                androidComposeView.D(motionEvent)
            }
            9 -> {
                val androidComposeViewAccessibilityDelegateCompat: AndroidComposeViewAccessibilityDelegateCompat = target as AndroidComposeViewAccessibilityDelegateCompat
                // Each step is wrapped in try/finally so its trace section is always ended,
                // keeping begin/end pairs balanced on the thread even when a step throws.
                Trace.beginSection("measureAndLayout")
                try {
                    androidComposeViewAccessibilityDelegateCompat.g.q(true)
                } finally {
                    Trace.endSection()
                }
                // This check runs after the first traced step, so it sees the state that step
                // produced.
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    androidComposeViewAccessibilityDelegateCompat.e()
                } finally {
                    Trace.endSection()
                }
                // M is cleared only when both steps return normally; if either throws, M keeps its
                // value.
                androidComposeViewAccessibilityDelegateCompat.M = false
            }
            10 -> {
                A4.C(target as A4)
            }
            11 -> {
                P.j(target as P)
            }
            12 -> {
                T5.B(target as T5)
            }
            13 -> {
                // The target must be an l1 even though the static call is on V8.
                V8.C(target as l1)
            }
            14 -> {
                h5.D(target as h5)
            }
            15 -> {
                val button: Button = target as Button
                // The button itself is handed to the static H.
                io.didomi.sdk.notice.ctv.a_2.H(button)
            }
            16 -> {
                val tVPreferencesDialogActivity: TVPreferencesDialogActivity = target as TVPreferencesDialogActivity
                TVPreferencesDialogActivity.T(tVPreferencesDialogActivity)
            }
            17 -> {
                val autoCompleteSubAreasFragment: AutoCompleteSubAreasFragment = target as AutoCompleteSubAreasFragment
                // Caches the container's current measured width; binding must be non-null at both
                // reads, or the !! throws.
                autoCompleteSubAreasFragment.cachedWidth = (autoCompleteSubAreasFragment.binding!!.subAreasContainer.measuredWidth)
                // Animates from the cached width to half of it using integer division, so 301 px
                // animates to 150 px.
                val animator: ValueAnimator = AnimationUtil.animateWidth(autoCompleteSubAreasFragment.binding!!.subAreasContainer, autoCompleteSubAreasFragment.cachedWidth!!, autoCompleteSubAreasFragment.cachedWidth!! / 2)
                animator.interpolator = autoCompleteSubAreasFragment.interpolator
                animator.duration = (autoCompleteSubAreasFragment.animationDuration)
                animator.start()
            }
            18 -> {
                val propertyDetailsActivity: PropertyDetailsActivity = target as PropertyDetailsActivity
                val propertyDetailsPagerAdapter: PropertyDetailsPagerAdapter? = propertyDetailsActivity.pagerAdapter
                // applyStatus runs only with a non-null adapter, at least one item, and no deep
                // link. A deep link with 3 items, or a null adapter, still goes to
                // onNoAdsAvailable.
                if (propertyDetailsPagerAdapter != null && propertyDetailsPagerAdapter.items.size != 0 && !propertyDetailsActivity.isDeepLink()) {
                    propertyDetailsActivity.applyStatus()
                } else {
                    propertyDetailsActivity.onNoAdsAvailable()
                }
            }
            19 -> {
                val rippleHostView: RippleHostView = target as RippleHostView
                RippleHostView.a(rippleHostView)
            }
            20 -> {
                // Passes y a CallbackAdapter of type 6 that wraps this initializer; d must really
                // be a SQLiteEventStore, or the cast throws.
                val workInitializer: WorkInitializer = target as WorkInitializer
                (workInitializer.d as SQLiteEventStore).y(CallbackAdapter(workInitializer, 6))
            }
            21 -> {
                val androidContentCaptureManager: AndroidContentCaptureManager = target as AndroidContentCaptureManager
                // When d() is false, nothing in this branch runs, and o, n and p are left as they
                // were.
                if (androidContentCaptureManager.d()) {
                    val androidComposeView: AndroidComposeView = androidContentCaptureManager.a
                    // q(true) runs on the view before its semantics root is read by the calls
                    // below.
                    androidComposeView.q(true)
                    // l and then k each get the current semantics root together with the previous
                    // root snapshot o.
                    androidContentCaptureManager.l(androidComposeView.semanticsOwner.a(), androidContentCaptureManager.o)
                    androidContentCaptureManager.k(androidComposeView.semanticsOwner.a(), androidContentCaptureManager.o)
                    // The androidx IntObjectMap stores its slots in three parallel arrays:
                    // metadata longs that each pack 8 one-byte slot controls, plus the keys and
                    // values; the code reads them directly instead of iterating.
                    val intObjectMapC: IntObjectMap<SemanticsNodeWithAdjustedBounds> = androidContentCaptureManager.c()
                    val obj: IntArray = intObjectMapC.b
                    val metadata: LongArray = intObjectMapC.a
                    // This is the index of the last metadata group to scan, and i runs from 0 up
                    // to it inclusive; with fewer than 2 longs the scan is skipped.
                    val remainingLongsCount: Int = metadata.size - 2
                    val mutableIntObjectMap: MutableIntObjectMap<SemanticsNodeCopy> = androidContentCaptureManager.n
                    if (remainingLongsCount >= 0) {
                        var i: Int = 0

                        while (true) {
                            var bitIndex: Long = metadata[i]
                            // Skips groups in which no slot is occupied
                            if (((bitIndex.inv() shl 7) and bitIndex and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // Every group before the last has 8 slots, and the last has 7. For
                                // i=0 and last=2, (−2).inv() is 1, which shifts to 0, giving 8;
                                // for i=last, 0.inv() is −1, which shifts to 1, giving 7.
                                val bitCount: Int = 8 - ((i - remainingLongsCount).inv() ushr 31)
                                for (j: Int in 0 until bitCount) {
                                    // A control byte below 128, with its high bit clear, marks an
                                    // occupied slot; the byte is shifted out after each slot.
                                    if ((bitIndex and 0xFFL) < 128L) {
                                        // Slot position is group times 8 plus the offset; group 1,
                                        // offset 3 gives 11.
                                        val slotIndex: Int = (i shl 3) + j
                                        val semanticsKey: Int = obj[slotIndex]
                                        // Looks up the copy of this node taken in the previous
                                        // snapshot, if n has one.
                                        val group2: SemanticsNodeCopy? = mutableIntObjectMap.c(semanticsKey)
                                        // When the current map has no node for the key, it falls
                                        // back to c with the message.
                                        val semanticsNode: SemanticsNode = (intObjectMapC.c(semanticsKey) as SemanticsNodeWithAdjustedBounds?)?.a
                                            ?: c("no value for specified key")
                                        val build: SemanticsConfiguration = semanticsNode.d
                                        val semanticsId: Int = semanticsNode.g
                                        val map2: Map<SemanticsPropertyKey<*>, Any?> = build.a
                                        // A node without a previous copy reports its text
                                        // unconditionally; a node with a copy reports only when
                                        // its text changed.
                                        if (group2 == null) {
                                            // The body acts only on the entry whose key is u;
                                            // other entries are ignored.
                                            for (entry in build) {
                                                if (entry.key == SemanticsProperties.u) {
                                                    // Only the first AnnotatedString of the list is
                                                    // used. A missing, empty or null list turns into the
                                                    // text "null", because Kotlin's toString on a null
                                                    // value gives that.
                                                    val list: List<*>? = map2[SemanticsProperties.u] as List<*>?
                                                    val string: String = (list?.firstOrNull() as AnnotatedString?).toString()
                                                    // Content capture sessions exist from API 29, and
                                                    // when session c is null the update is skipped.
                                                    if (Build.VERSION.SDK_INT >= 29) {
                                                        val contentCaptureSessionCompat: ContentCaptureSessionCompat? = androidContentCaptureManager.c
                                                        if (contentCaptureSessionCompat != null) {
                                                            // Maps the semantics id to an AutofillId; a null
                                                            // result falls back to c with the message.
                                                            val autofillId: AutofillId = contentCaptureSessionCompat.a(semanticsId) ?: c("Invalid content capture ID")
                                                            contentCaptureSessionCompat.c(autofillId, string)
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            for (entry2 in build) {
                                                if (entry2.key == SemanticsProperties.u) {
                                                    // Reads the old first text from the stored copy's
                                                    // configuration map, so it can be compared with the
                                                    // current one.
                                                    val value: List<*>? = group2.a.a.get(SemanticsProperties.u) as List<*>?
                                                    val annotatedString: AnnotatedString? = value?.firstOrNull() as AnnotatedString?
                                                    val value2: List<*>? = map2[SemanticsProperties.u] as List<*>?
                                                    val annotatedString2: AnnotatedString? = value2?.firstOrNull() as AnnotatedString?
                                                    if (annotatedString != annotatedString2) {
                                                        val string: String = annotatedString2.toString()
                                                        if (Build.VERSION.SDK_INT >= 29) {
                                                            val contentCaptureSessionCompat: ContentCaptureSessionCompat? = androidContentCaptureManager.c
                                                            if (contentCaptureSessionCompat != null) {
                                                                val autofillId2: AutofillId = contentCaptureSessionCompat.a(semanticsId) ?: c("Invalid content capture ID")
                                                                contentCaptureSessionCompat.c(autofillId2, string)
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    bitIndex = bitIndex shr 8
                                }
                                // Only the last group has fewer than 8 slots, so it ends the scan.
                                if (bitCount != 8) {
                                    break
                                }
                            }
                            // This also ends the loop when the last group had no occupied slot and
                            // the inner block was skipped.
                            if (i == remainingLongsCount) {
                                break
                            }
                            i += 1
                        }
                    }
                    // d() on n is called only after the comparison, which has to read the old
                    // copies; n is then refilled from the current map.
                    mutableIntObjectMap.d()
                    val intObjectMapC2: IntObjectMap<SemanticsNodeWithAdjustedBounds> = androidContentCaptureManager.c()
                    val keys2: IntArray = intObjectMapC2.b
                    val values2: Array<Any?> = intObjectMapC2.c
                    val metadata2: LongArray = intObjectMapC2.a
                    val remainingLongsCount2: Int = metadata2.size - 2
                    if (remainingLongsCount2 >= 0) {
                        var i2 = 0
                        while (true) {
                            var bitIndex2: Long = metadata2[i2]
                            if (((bitIndex2.inv() shl 7) and bitIndex2 and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val bitCount2: Int = 8 - ((i2 - remainingLongsCount2).inv() ushr 31)
                                for (index: Int in 0 until bitCount2) {
                                    if ((bitIndex2 and 0xFFL) < 128L) {
                                        val arrayIndex: Int = (i2 shl 3) + index
                                        // Each occupied key gets a fresh SemanticsNodeCopy of its
                                        // current node, so the next run compares against this
                                        // state.
                                        mutableIntObjectMap.i(keys2[arrayIndex], SemanticsNodeCopy((values2[arrayIndex] as SemanticsNodeWithAdjustedBounds).a, androidContentCaptureManager.c()))
                                    }
                                    bitIndex2 = bitIndex2 shr 8
                                }
                                if (bitCount2 != 8) {
                                    break
                                }
                            }
                            if (i2 == remainingLongsCount2) {
                                break
                            }
                            i2 += 1
                        }
                    }
                    // Stores the new root snapshot in o for the next call to l and k, then clears
                    // p.
                    androidContentCaptureManager.o = SemanticsNodeCopy(androidComposeView.semanticsOwner.a(), androidContentCaptureManager.c())
                    androidContentCaptureManager.p = false
                }
            }
            else -> {
                // Any type that no branch above matches ends here, so the target must be a
                // CarouselLayoutManager or the cast throws.
                val carouselLayoutManager: CarouselLayoutManager = target as CarouselLayoutManager
                carouselLayoutManager.requestLayout()
            }
        }
    }
}

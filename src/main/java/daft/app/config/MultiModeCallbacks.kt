/*
 * Packs many unrelated callbacks from Android views, Compose, Play services tasks and Firebase
 * into one class, where the constructor's origin number, kept in mode, picks the behaviour of each
 * method. Each method branches on mode on its own. No other state is kept, so instances share
 * nothing and calls need no particular order.
 */
package daft.app.config

import android.content.Context
import android.content.pm.PackageManager.FEATURE_AUTOMOTIVE
import android.content.pm.PackageManager.FEATURE_EMBEDDED
import android.content.pm.PackageManager.FEATURE_TELEVISION
import android.content.pm.PackageManager.FEATURE_WATCH
import android.os.Build.VERSION
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES
import android.util.Log
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import androidx.compose.animation.core.Easing
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsCompat.Builder
import com.google.android.datatransport.Transformer
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.ComponentRegistrarProcessor
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.concurrent.UiExecutor
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.perf.v1.PerfMetric
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.google.firebase.sessions.FirebaseSessionsRegistrar

class MultiModeCallbacks(origin: Int) : SuccessContinuation<Any, Any>,
    TextInputLayout.LengthCounter, OnApplyWindowInsetsListener, Easing,
    LibraryVersionComponent.VersionExtractor, ComponentFactory<Any>,
    Transformer<Any, Any>, TextInclusionStrategy, ComponentRegistrarProcessor,
    Deferred.DeferredHandler<Any>, OnFailureListener, VisualTransformation {

  /**
   * Fixed at construction; any value that no branch names takes that method's else case.
   */
  val mode = origin

  override fun a(registrar: ComponentRegistrar): List<Component<*>> = registrar.components
  /**
   * The argument must be a PerfMetric or the cast throws ClassCastException.
   */
  override fun apply(p0: Any) = (p0 as PerfMetric).i()
  override fun b(parent: Rect, child: Rect) = when (mode) {
    10 -> parent.g(child)
    else -> child.a(parent.b())
  }

  /**
   * Mode 8 returns AbtRegistrar's product, 14 to 16 read three ExecutorsRegistrar holders, and 17
   * gives the UiExecutor singleton. Modes 26 to 28, plus every unlisted mode, use one of four
   * FirebaseSessionsRegistrar builders fed the container.
   */
  override fun c(p0: ComponentContainer): Any = when (mode) {
    8 -> AbtRegistrar.a(p0)
    14 -> ExecutorsRegistrar.a.get()
    15 -> ExecutorsRegistrar.c.get()
    16 -> ExecutorsRegistrar.b.get()
    17 -> UiExecutor.INSTANCE
    26 -> FirebaseSessionsRegistrar.f(p0)
    27 -> FirebaseSessionsRegistrar.e(p0)
    28 -> FirebaseSessionsRegistrar.d(p0)
    else -> {
      FirebaseSessionsRegistrar.c(p0)
    }
  }

  /**
   * Returns the fraction unchanged, giving a linear curve.
   */
  override fun d(fraction: Float) = fraction
  /**
   * Each mode yields a string, with an empty string in place of null whenever the data is missing.
   */
  override fun e(p0: Context) = when (mode) {
    4 -> p0.applicationInfo?.targetSdkVersion?.toString().orEmpty()
    // minSdkVersion is only read on API 24 or later; older devices give an empty string.
    5 -> p0.applicationInfo?.takeIf { VERSION.SDK_INT >= VERSION_CODES.N }?.minSdkVersion
        ?.toString().orEmpty()
    6 -> {
      val sdk = SDK_INT
      val packageManager = p0.packageManager
      // Order matters: a device reporting both television and watch yields tv, and embedded is
      // only tested on API 26 or later.
      when {
        packageManager.hasSystemFeature(FEATURE_TELEVISION) -> "tv"
        packageManager.hasSystemFeature(FEATURE_WATCH) -> "watch"
        packageManager.hasSystemFeature(FEATURE_AUTOMOTIVE) -> "auto"
        sdk >= VERSION_CODES.O && packageManager.hasSystemFeature(FEATURE_EMBEDDED) -> "embedded"
        else -> ""
      }
    }
    else -> p0.packageManager.getInstallerPackageName(p0.packageName)
        ?.let { FirebaseCommonRegistrar.a(it) }.orEmpty()
  }

  /**
   * Modes 1, 21 and unlisted copy d, a and c of the read insets into the bottom, left and right
   * margins, and mode 22 also copies b into the top margin; 21 reads mask 2 where the others read
   * 7. Each margin mode casts layoutParams to MarginLayoutParams, which throws for other param
   * types, and returns a rebuilt insets object for its mask. Mode 3 only replaces the bottom
   * padding and passes the insets on unchanged.
   */
  override fun f(v: View, insets: WindowInsetsCompat) = when (mode) {
    1 -> {
      val insetPositions = 7
      val insetsCompatInternal = insets.e(insetPositions)
      (v.layoutParams as MarginLayoutParams).also(block = {
        it.bottomMargin = insetsCompatInternal.d
        it.leftMargin = insetsCompatInternal.a
        it.rightMargin = insetsCompatInternal.c
      }).also(v::setLayoutParams)
      Builder(insets).b(
          insetPositions, insetsCompatInternal.run(block = {
            Insets.b(0, 0, 0, insetsCompatInternal.d)
          })
      ).a()
    }
    21 -> {
      val insetPositions = 2
      val insetsCompatInternal = insets.e(insetPositions)
      (v.layoutParams as MarginLayoutParams).also(block = {
        it.bottomMargin = insetsCompatInternal.d
        it.leftMargin = insetsCompatInternal.a
        it.rightMargin = insetsCompatInternal.c
      }).also(v::setLayoutParams)
      Builder(insets).b(
          insetPositions, insetsCompatInternal.run(block = {
            Insets.b(0, 0, 0, insetsCompatInternal.d)
          })
      ).a()
    }
    22 -> {
      val insetPositions = 7
      val insetsCompatInternal = insets.e(insetPositions)
      (v.layoutParams as MarginLayoutParams).also(block = {
        it.topMargin = insetsCompatInternal.b
        it.bottomMargin = insetsCompatInternal.d
        it.leftMargin = insetsCompatInternal.a
        it.rightMargin = insetsCompatInternal.c
      }).also(v::setLayoutParams)
      Builder(insets).b(
          insetPositions, insetsCompatInternal.run(block = {
            Insets.b(0, insetsCompatInternal.b, 0, insetsCompatInternal.d)
          })
      ).a()
    }
    3 -> {
      val insetsCompatInternal = insets.e(7)
      (v.paddingLeft to v.paddingTop to v.paddingRight).let {
        // Regroups ((left, top), right) into (left, (top, right)) so the left, top and right
        // padding go back unchanged and only the bottom becomes d.
        Pair(
            it.first.first, Pair(
                it.first.second, it.second
            )
        )
      }.let {
        v.setPadding(
            (it.first), (it.second.first), (it.second.second), insetsCompatInternal.d
        )
      }
      insets
    }
    else -> {
      val insetPositions = 7
      val insetsCompatInternal = insets.e(insetPositions)
      (v.layoutParams as MarginLayoutParams).also(block = {
        it.bottomMargin = insetsCompatInternal.d
        it.leftMargin = insetsCompatInternal.a
        it.rightMargin = insetsCompatInternal.c
      }).also(v::setLayoutParams)
      Builder(insets).b(
          insetPositions, insetsCompatInternal.run(block = {
            Insets.b(0, 0, 0, insetsCompatInternal.d)
          })
      ).a()
    }
  }

  override fun g(registry: Provider<Any>) {

  }

  /**
   * Keeps the text as is and maps every offset to itself.
   */
  override fun h(text: AnnotatedString) = TransformedText(text, OffsetMapping.Identity)
  override fun onFailure(exception: Exception) {
    // Mode 20 logs through the Crashlytics logger with a fixed message; every other mode writes a
    // debug line tagged DaftApp.
    when (mode) {
      20 -> Logger.a.c("Error fetching settings.", exception)
      else -> {
        Log.d("DaftApp", "Fetch failed$exception")
      }
    }
  }

  /**
   * Every mode returns an already completed task whose result is null.
   */
  override fun then(p0: Any): Task<Any> = when (mode) {
    18 -> {
      Tasks.forResult(null)
    }
    else -> {

      Tasks.forResult(null)
    }
  }
}

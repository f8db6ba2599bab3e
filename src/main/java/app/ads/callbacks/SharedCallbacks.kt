/*
 * Bundles unrelated callback implementations into one class: Crashlytics report serialization, a
 * transport schedule callback that does nothing, Firebase component creation, a double-to-double
 * transfer function, window-inset handling, a native ad click logger and an in-app messaging
 * success logger. The constructor's kind picks a branch only in create and invoke; every other
 * method ignores it. Kind is the only state, and no method depends on another having been called
 * first.
 */
package app.ads.callbacks

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.inappmessaging.internal.Logging
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import java.nio.charset.Charset

/**
 * Callbacks for several listener, factory and transform interfaces. Branches are selected by [kind].
 */
class SharedCallbacks(
    val kind: Int
) : NativeCustomFormatAd.OnCustomClickListener, Transformer<CrashlyticsReport, ByteArray>,
    OnApplyWindowInsetsListener, DoubleFunction, TransportScheduleCallback,
    OnSuccessListener<Any?>,
    ComponentFactory<Any?> {

    /**
     * Ignores kind: passes the report to CrashlyticsReportJsonTransform.a.b and encodes the
     * returned text as UTF-8 bytes.
     */
    override fun apply(report: CrashlyticsReport): ByteArray {
        return CrashlyticsReportJsonTransform.a.b(report)
            .toByteArray(Charset.forName("UTF-8"))
    }

    /**
     * Scheduling errors, null included, are dropped without being logged.
     */
    override fun onSchedule(error: Exception?) {
        /* no operation */
    }

    /**
     * Kinds 0 and 1 go to FirebaseSessionsRegistrar and kinds 6 and 7 to TransportRegistrar; every
     * other kind, including 2 to 5 and 8 and above, falls through to TransportRegistrar.a.
     */
    override fun create(container: ComponentContainer): Any? = when (kind) {
        0 -> FirebaseSessionsRegistrar.a(container)
        1 -> FirebaseSessionsRegistrar.b(container)
        6 -> TransportRegistrar.c(container)
        7 -> TransportRegistrar.b(container)
        else -> TransportRegistrar.a(container)
    }

    /**
     * Only kinds 10 and 11 change the value; any other kind returns d unchanged. Both branches
     * compute on the magnitude and restore the sign with copySign, so f(-d) equals -f(d).
     */
    override fun invoke(d: Double): Double = when (kind) {
        10 -> {
            // Inverse of the transfer function below, mirrored for negative values
            val x = if (d < 0.0) -d else d
            Math.copySign(
                if (x >= 0.0031308049535603718) {
                    (Math.pow(x, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
                } else {
                    // Example: d = 0.001 is below the threshold, so the result is 0.001 /
                    // 0.07739938 ≈ 0.01292.
                    x / 0.07739938080495357
                },
                d
            )
        }
        11 -> {
            // Piecewise gamma transfer function, mirrored for negative values
            val x = if (d < 0.0) -d else d
            Math.copySign(
                if (x >= 0.04045) {
                    Math.pow(0.9478672985781991 * x + 0.05213270142180095, 2.4)
                } else {
                    // Example: d = -0.01 gives x = 0.01, which is below 0.04045, so the product is
                    // 0.07739938 × 0.01 ≈ 0.000774 and copySign returns -0.000774.
                    0.07739938080495357 * x
                },
                d
            )
        }
        else -> d
    }

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Only the bottom, left and right margins follow the bars; the top margin keeps its
            // old value. The cast throws ClassCastException when the view's params are not
            // MarginLayoutParams.
            bottomMargin = systemBarInsets.bottom
            leftMargin = systemBarInsets.left
            rightMargin = systemBarInsets.right
        }.also { view.layoutParams = it }
        // The also block reassigns layoutParams so the view picks up the new margins. The returned
        // insets keep only the bottom bar inset: bars of left 0, top 63, right 0, bottom 48 give
        // margins of 48, 0 and 0, and returned insets of (0, 0, 0, 48).
        return WindowInsetsCompat.Builder(windowInsets).apply {
            setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(
                /* left = */ 0,
                /* top = */ 0,
                /* right = */ 0,
                /* bottom = */ systemBarInsets.bottom
            ))
        }.build()
    }

    override fun onCustomClick(
        ad: NativeCustomFormatAd,
        assetName: String
    ) {
        // The ad and asset name are unused; a click only writes this verbose log line.
        Log.v("AdvertFactory", "User click on Native Ad")
    }

    override fun onSuccess(installationId: Any?) {
        // A non-String ID throws ClassCastException, and a null ID is appended as the text null.
        Logging.b(
            "Starting InAppMessaging runtime with Installation ID " + (installationId as String?)
        )
    }
}

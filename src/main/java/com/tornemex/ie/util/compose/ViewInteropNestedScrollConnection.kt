package com.tornemex.ie.util.compose

import android.view.View
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import kotlin.LazyThreadSafetyMode
import kotlin.math.ceil
import kotlin.math.floor

/**
 * Provides [NestedScrollConnection] behavior between a [Composable] and an [AndroidView].
 */
public class ViewInteropNestedScrollConnection(val view: View) : NestedScrollConnection {

    // Reused for the consumed deltas of each dispatch.
    private val consumedBuffer: IntArray by lazy(LazyThreadSafetyMode.NONE) {
        IntArray(2)
    }

    /**
     * NONE skips locking, so these lazies must only be touched from one thread.
     */
    private val nestedScrollingHelper: NestedScrollingChildHelper by lazy(LazyThreadSafetyMode.NONE) {
        NestedScrollingChildHelper(view)
    }

    /**
     * The helper's startNestedScroll returns false while nested scrolling is disabled, so every
     * callback would report zero consumed.
     */
    init {
        ViewCompat.setNestedScrollingEnabled(view, true)
    }

    internal val childHelper
        get() = nestedScrollingHelper

    // Rounds away from zero.
    private fun Float.ceilAwayFromZero(): Float = if (this >= 0f) ceil(this) else floor(this)

    /**
     * Forwards a scroll in a Compose child to the nested scrolling parents of [view] before it is consumed.
     */
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // Drag maps to a touch scroll; every other source is non-touch.
        val scrollType = if (source == NestedScrollSource.Drag)
            ViewCompat.TYPE_TOUCH
        else
            ViewCompat.TYPE_NON_TOUCH

        // When no parent accepts these axes, nothing is consumed.
        return if (childHelper.startNestedScroll(available.nonZeroAxes(), scrollType)) {
            // The buffer is shared by pre-scroll and post-scroll, so it is cleared before each
            // dispatch.
            consumedBuffer.fill(element = 0)

            // View deltas have the opposite sign and are whole pixels. Rounding away from zero
            // keeps small moves alive: available.y = -2.3 dispatches 3, not 2.
            childHelper.dispatchNestedPreScroll(
                -available.x.ceilAwayFromZero().toInt(),
                -available.y.ceilAwayFromZero().toInt(),
                consumedBuffer,
                null,
                scrollType
            )

            // Parents may consume rounded-up pixels, and clamping keeps the result within
            // available.
            consumedBuffer.clampToConsumed(available)
        } else Offset.Zero
    }

    /**
     * Forwards the rest of a scroll in a Compose child to the nested scrolling parents of [view].
     */
    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        val scrollType = if (source == NestedScrollSource.Drag)
            ViewCompat.TYPE_TOUCH
        else
            ViewCompat.TYPE_NON_TOUCH

        return if (childHelper.startNestedScroll(available.nonZeroAxes(), scrollType)) {
            consumedBuffer.fill(element = 0)

            childHelper.dispatchNestedScroll(
                -consumed.x.ceilAwayFromZero().toInt(),
                -consumed.y.ceilAwayFromZero().toInt(),
                -available.x.ceilAwayFromZero().toInt(),
                -available.y.ceilAwayFromZero().toInt(),
                null,
                scrollType,
                consumedBuffer
            )

            consumedBuffer.clampToConsumed(available)
        } else Offset.Zero
    }

    /**
     * Forwards a fling in a Compose child to the nested scrolling parents of [view] and ends the nested scroll.
     */
    override suspend fun onPreFling(available: Velocity): Velocity {
        // The fling is dispatched only when no parent took the pre-fling, because && stops early.
        // It is dispatched as consumed, so parents do not expect the child to fling it.
        val fallThroughOutcome =
            !childHelper.dispatchNestedPreFling(
                -available.x,
                -available.y
            ) &&
                !childHelper.dispatchNestedFling(
                    -available.x,
                    -available.y,
                    true
                )

        // Only one scroll type is stopped, and touch takes precedence over non-touch.
        if (childHelper.hasNestedScrollingParent(ViewCompat.TYPE_TOUCH)) {
            childHelper.stopNestedScroll(ViewCompat.TYPE_TOUCH)
        } else if (childHelper.hasNestedScrollingParent(ViewCompat.TYPE_NON_TOUCH)) {
            childHelper.stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
        }

        // Zero lets the child fling itself, while returning available marks the whole velocity as
        // used by a parent.
        return if (fallThroughOutcome) Velocity.Zero
        else available
    }

    /**
     * Don't fling post-scroll additional velocity.
     */
    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        if (childHelper.hasNestedScrollingParent(ViewCompat.TYPE_NON_TOUCH)) {
            childHelper.stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
        }
        return Velocity.Zero
    }
}

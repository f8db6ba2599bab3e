/*
 * Maps one argument through one of two behaviours chosen by index: index 0 rewrites an image
 * painter state, and every other index reports a call result to a listener reached through the
 * first bound value. Bound values are cast only on use, so a mismatched type throws
 * ClassCastException when invoked, not when constructed.
 */
package app.lambdas

import androidx.compose.ui.graphics.painter.Painter

import app.cash.zipline.Call
import app.cash.zipline.CallResult
import app.cash.zipline.internal.bridge.InboundService

import coil.compose.AsyncImagePainter
import coil.request.NullRequestDataException

/** Single-argument function bound to three values whose behaviour is selected by [index]. */
class ArgBoundFunction(
  @JvmField val bound0: Any?,
  @JvmField val bound1: Any?,
  @JvmField val bound2: Any?,
  @JvmField val index: Int,
) : (Any?) -> Any? {

  /**
   * Index 0 is the only special case; any other index, negative ones included, takes the
   * call-result branch.
   */
  override fun invoke(it: Any?): Any? = when (index) {
    0 -> {
      // Swap in the configured placeholder, fallback or error painter when one is set.
      var state = it as AsyncImagePainter.State
      if (state is AsyncImagePainter.State.Loading) {
        val painter = bound0 as Painter?
        if (painter != null) {
          state = AsyncImagePainter.State.Loading(painter)
        }
      } else if (state is AsyncImagePainter.State.Error) {
        val result = state.result
        // A NullRequestDataException selects bound1 and any other throwable selects bound2, so
        // missing request data can show a different painter from other failures.
        if (result.throwable is NullRequestDataException) {
          val painter = bound1 as Painter?
          if (painter != null) {
            state = AsyncImagePainter.State.Error(painter, result)
          }
        } else {
          val painter = bound2 as Painter?
          if (painter != null) {
            state = AsyncImagePainter.State.Error(painter, result)
          }
        }
      }
      // States other than Loading and Error, and any state whose matching painter is null, come
      // back unchanged.
      state
    }

    else -> {
      val call = it as Call
      val listener = (bound0 as InboundService).c.c
      // The result carries bound2 plus two fields of the incoming call, yet the listener receives
      // bound1 as the call rather than the argument.
      val result = CallResult(bound2, call.d, call.e)
      listener.a(bound1 as Call, result)
      Unit
    }
  }
}

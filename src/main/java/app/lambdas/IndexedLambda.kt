/*
 * Dispatches one argument to one of twenty-three small behaviours chosen by index, covering
 * layout, image state, listing fields, range arithmetic, iterator and coroutine context lookups,
 * exception creation, and serializer and descriptor building. Most branches cast the argument to
 * the type they expect and throw ClassCastException on a mismatch, so callers must pair each index
 * with the right argument type. The final else branch handles every index above 21 and any
 * negative index.
 */
package app.lambdas

import androidx.compose.ui.layout.Placeable

import app.cash.zipline.ZiplineException
import app.cash.zipline.internal.bridge.FlowSerializer
import app.cash.zipline.internal.bridge.FlowZiplineService
import app.cash.zipline.internal.bridge.SerializableZiplineFunction
import app.cash.zipline.internal.bridge.StateFlowSerializer
import app.cash.zipline.internal.bridge.StateFlowZiplineService
import app.cash.zipline.internal.bridge.a
import app.cash.zipline.internal.bridge.b

import coil.compose.AsyncImagePainter

import com.tornemex.ie.ui.customviews.autoCompleteView.AutoCompleteLocationSuggestion

import ie.lanveza.compose.components.ui.state.offers.OffersListItemState

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.defer
import kotlinx.serialization.json.internal.a

/** Single-argument function whose behaviour is selected by [index]. */
class IndexedLambda(@JvmField val index: Int) : (Any?) -> Any? {

  override fun invoke(it: Any?): Any? = when (index) {
    0 -> {
      // Only the argument's type is checked; the placement scope is not used and the result is
      // Unit.
      it as Placeable.PlacementScope
      Unit
    }

    1 -> it as AsyncImagePainter.State

    2 -> (it as OffersListItemState).price

    // A missing location or display name yields an empty string rather than null.
    3 -> (it as AutoCompleteLocationSuggestion).location?.displayName ?: ""

    // Adds a fixed step of 50,000, e.g. 100000 becomes 150000; values near Int.MAX_VALUE wrap
    // around.
    4 -> (it as Int) + 50_000

    // True only below 5,000,000, so 4,999,999 passes and 5,000,000 does not.
    5 -> (it as Int) < 5_000_000

    6 -> {
      val min = it as Int
      val max = min + 50_000
      // Pairs a lower bound with that bound plus the same 50,000 step as branch 4, e.g. 200000
      // gives (200000, 250000).
      min to max
    }

    7 -> (it as Sequence<*>).iterator()

    8 -> it

    // True only for null.
    9 -> it == null

    // The as? cast yields null when the context element is not a dispatcher instead of throwing.
    10 -> (it as CoroutineContext.Element) as? CoroutineDispatcher

    // Same pattern as branch 10 but narrower: only executor-backed dispatchers pass and all others
    // give null.
    11 -> (it as CoroutineContext.Element) as? ExecutorCoroutineDispatcher

    12 -> {
      it as String
      Unit
    }

    13 -> {
      it as ClassSerialDescriptorBuilder
      Unit
    }

    14 -> {
      // The list cast is unchecked for its element type; the same list goes to the adapter and,
      // with the service's qualified name, to b.
      val serializers = it as List<KSerializer<*>>
      FlowSerializer(
        FlowZiplineService.Companion.Adapter(
          serializers,
          b("app.cash.zipline.internal.bridge.FlowZiplineService", serializers)
        )
      )
    }

    15 -> {
      // Mirrors branch 14 with the state-flow service name and adapter.
      val serializers = it as List<KSerializer<*>>
      StateFlowSerializer(
        StateFlowZiplineService.Companion.Adapter(
          serializers,
          b("app.cash.zipline.internal.bridge.StateFlowZiplineService", serializers)
        )
      )
    }

    // Indents the function's b value by two tab characters.
    16 -> "\t\t${(it as SerializableZiplineFunction).b}"

    17 -> "\t\t${it as String}"

    18 -> {
      val builder = it as ClassSerialDescriptorBuilder
      // Elements are declared in the order service, function, callback, args, which fixes their
      // indices at 0 to 3; the first three use the string descriptor.
      builder.element(
        elementName = "service",
        descriptor = String.serializer().descriptor
      )
      builder.element(
        elementName = "function",
        descriptor = String.serializer().descriptor
      )
      builder.element(
        elementName = "callback",
        descriptor = String.serializer().descriptor
      )
      builder.element(
        elementName = "args",
        descriptor = a
      )
      Unit
    }

    // The exception is returned as a value, not thrown.
    19 -> ZiplineException(it as String)

    20 -> a((it as KSerializer<*>).descriptor)

    21 -> {
      val builder = it as ClassSerialDescriptorBuilder
      // Element descriptors are deferred so they are only resolved on first use.
      builder.element(
        elementName = "JsonPrimitive",
        descriptor = defer(IndexedSupplier(8))
      )
      // Declaration order fixes the five element indices, JsonPrimitive at 0 through JsonArray at
      // 4.
      builder.element(
        elementName = "JsonNull",
        descriptor = defer(IndexedSupplier(9))
      )
      builder.element(
        elementName = "JsonLiteral",
        descriptor = defer(kotlinx.serialization.json.a_2())
      )
      builder.element(
        elementName = "JsonObject",
        descriptor = defer(IndexedSupplier(10))
      )
      builder.element(
        elementName = "JsonArray",
        descriptor = defer(IndexedSupplier(11))
      )
      Unit
    }

    else -> {
      // The key is written through a, followed by a colon and the value's string form, with no
      // spaces between them.
      val (key, value) = it as Map.Entry<String, JsonElement>
      buildString {
        a(key)
        append(':')
        append(value)
      }
    }
  }
}

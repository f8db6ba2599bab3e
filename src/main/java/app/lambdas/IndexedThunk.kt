/*
 * Runs one of seventeen no-argument actions chosen by index against a single bound value, covering
 * image request lookup, float state reads, screen and dialog actions, iterators, nested scrolling
 * setup, price parsing, offer validation and serial descriptor building. Each branch casts bound
 * to the type it needs, so index and bound value must be paired correctly at construction, and a
 * mismatch only throws when invoked. Action branches return Unit, while the others return what
 * they compute. The else branch covers every index from 16 up and any negative index.
 */
package app.lambdas

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.SnapshotMutableFloatStateImpl
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.NestedScrollingChildHelper

import coil.compose.AsyncImagePainter
import coil.request.ImageRequest

import com.tornemex.daftlogger.DaftLog
import com.tornemex.ie.R
import com.tornemex.ie.core.Event
import com.tornemex.ie.ui.debug.DebugActivity
import com.tornemex.ie.ui.dialogs.SPSaveSearchDialog
import com.tornemex.ie.ui.search.details.main.contact.SpContactModalResultFragment
import com.tornemex.ie.ui.search.details.mortgagecomparison.MortgageComparisonViewModel
import com.tornemex.ie.ui.search.details.offer.MakeOfferViewModel
import com.tornemex.ie.ui.search.results.SearchResultsActivity
import com.tornemex.ie.ui.search.results.singleplatform.SPSearchResultsPresenterImpl
import com.tornemex.ie.ui.uidata.offer.MakeOfferScreenState
import com.tornemex.ie.util.compose.ViewInteropNestedScrollConnection

import ie.lanveza.compose.components.ui.state.common.TextInputState
import ie.lanveza.compose.components.ui.state.offers.SeeAllLinkState

import java.text.NumberFormat
import java.util.Locale

import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.a

/** No-argument function bound to [bound] whose behaviour is selected by [index]. */
class IndexedThunk(@JvmField val bound: Any?, @JvmField val index: Int) : () -> Any? {

  override fun invoke(): Any? {
    return when (index) {
      // The value read from C must be an ImageRequest; anything else, including null, makes the
      // cast throw.
      0 -> (bound as AsyncImagePainter).C.value as ImageRequest

      // The double cast requires the concrete snapshot implementation, not just any
      // MutableFloatState.
      1 -> (bound as MutableFloatState as SnapshotMutableFloatStateImpl).i()

      2 -> {
        val presenter = bound as SPSearchResultsPresenterImpl
        // The error is logged under the presenter's runtime class name before the view cast, so it
        // is logged even if the view is not a SearchResultsActivity and the cast throws.
        DaftLog.logError(presenter::class.java.simpleName, "Error while getting search filters via Property Tools - Offers")
        (presenter.view as SearchResultsActivity).finish()
        Unit
      }

      3 -> {
        (bound as SeeAllLinkState).onClick.invoke()
        Unit
      }

      // Branches 4 and 5 return iterators over an array or an iterable, and branch 6 returns bound
      // unchanged.
      4 -> (bound as Array<*>).iterator()

      5 -> (bound as Iterable<*>).iterator()

      6 -> bound

      7 -> {
        // The helper wraps the connection's view and has nested scrolling switched on before it is
        // returned.
        val helper = NestedScrollingChildHelper((bound as ViewInteropNestedScrollConnection).view)
        helper.isNestedScrollingEnabled = true
        helper
      }

      8 -> {
        (bound as DebugActivity).finish()
        Unit
      }

      // requireContext throws if the dialog is not attached, so this branch is only valid while it
      // is.
      9 -> ResourcesCompat.c((bound as SPSaveSearchDialog).requireContext(), R.font.roboto_medium)

      // Each invocation posts a new Event instance wrapping Unit.
      10 -> {
        (bound as SpContactModalResultFragment).viewModel.actionEvent.l(Event(Unit))
        Unit
      }

      11 -> {
        // Keep only the digits of the advertised price.
        val price = (bound as MortgageComparisonViewModel).adHolder.ad?.price
        // A null price gives 0, as does text that toIntOrNull cannot parse, such as an empty
        // string or 2147483648, which exceeds Int range.
        if (price != null) Regex("[^0-9]").d(price, "").toIntOrNull() ?: 0 else 0
      }

      12 -> {
        val model = bound as MakeOfferViewModel
        // The click is logged before any validation, so rejected amounts are still recorded.
        model.analytics.logEvent("click_next", null)
        val ad = model.adHolder.ad
        val offerInput = model.offerInput
        // Reject amounts below the allowed minimum before moving on to approval.
        if (ad != null) {
          // When the ad or its offers are null, no check runs and the flow goes straight to
          // signposting and approval.
          val offers = ad.offers
          if (offers != null) {
            // Empty or non-numeric input counts as 0, which falls below any positive minimum.
            val amount = (offerInput.value as TextInputState).text.toIntOrNull() ?: 0
            if (model.hasExistingOffers()) {
              val highestOffer = model.highestOffer
              if (highestOffer != null) {
                // The floor is the highest offer plus the minimum increment, e.g. a highest offer
                // of 300000 and an increment of 5000 require at least 305000; a null highest offer
                // skips the check.
                val minimumAmount = highestOffer + offers.minimumIncrement
                if (amount < minimumAmount) {
                  // On failure the input is replaced by a copy carrying the formatted message, and
                  // the early return skips signposting and the move to approval.
                  offerInput.value = TextInputState.copyWith(
                    offerInput.value as TextInputState,
                    null,
                    true,
                    model.getFormattedText(R.string.make_offer_amount_error_for_highest, minimumAmount),
                    79
                  )
                  return Unit
                }
              }
            } else if (amount < offers.minimumOfferAmount) {
              offerInput.value = TextInputState.copyWith(
                offerInput.value as TextInputState,
                null,
                true,
                model.getText(R.string.make_offer_amount_error_for_minimum),
                79
              )
              return Unit
            }
          }
        }
        val signpostingText = model.signpostingText
        // Only an explicit true selects the highest-offer text; false and null both use the
        // standard confirmation.
        if (model.isCurrentlyHighest == true) {
          signpostingText.value = model.getText(R.string.make_offer_signposting_currently_highest)
        } else {
          // The amount is parsed as Long and formatted with English grouping, e.g. 250000 becomes
          // 250,000; unparsable text is shown as typed.
          val amount = (offerInput.value as TextInputState).text.toLongOrNull()
          val formattedAmount = if (amount != null) {
            NumberFormat.getNumberInstance(Locale.ENGLISH).format(amount)
          } else {
            (offerInput.value as TextInputState).text
          }
          signpostingText.value = model.getFormattedText(R.string.make_offer_signposting_standard_confirm, formattedAmount)
        }
        // The approval state is set last, only after validation has passed or been skipped.
        model.screenState.value = MakeOfferScreenState.Approve
        Unit
      }

      13 -> {
        val impl = bound as SerialDescriptorImpl
        a(impl, impl.j)
      }

      14 -> (bound as PagerState).j()

      15 -> (bound as DatePickerState).a() != null

      else -> buildSerialDescriptor(
        "kotlin.Unit",
        StructureKind.OBJECT,
        builder = BoundIndexedLambda(bound as ObjectSerializer<*>, 16)
      )
    }
  }
}

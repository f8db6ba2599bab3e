/*
 * Stores six untyped arguments and a lambda, then casts them when invoked to the parameters of one
 * of two composables picked by caseID. MortgageComparison is used for 0, and uiCatalogTheme for
 * any other value.
 */
package mortgage.ui

import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import ie.lanveza.compose.components.ui.components.mortgage.MortgageComparison
import ie.lanveza.compose.components.ui.state.mortgage.MortgageComparisonState
import ie.lanveza.compose.components.ui.theme.Dimensions
import ie.lanveza.compose.components.ui.theme.ExtraProperties
import ie.lanveza.compose.components.ui.theme.uiCatalogTheme
import ie.lanveza.compose.components.ui.theme.type.Font
import unnamed.DschColors

class ScreenComposableWrapper(
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val fourthArg: Any?,
    private val fifthArg: Any?,
    private val sixthArg: Any?,
    private val lambda: Any?,
    private val caseID: Int
) {
    /**
     * A wrong argument type for the chosen case fails with ClassCastException only at call time.
     * For function types, only the arity is checked, because of erasure.
     */
    @Composable
    operator fun invoke() = when (caseID) {
        0 -> {
            // Argument order must match MortgageComparison: modifier, state, two string callbacks,
            // then three no-argument callbacks.
            MortgageComparison(
                firstArg as Modifier,
                secondArg as MortgageComparisonState,
                thirdArg as (String) -> Unit,
                fourthArg as (String) -> Unit,
                fifthArg as () -> Unit,
                sixthArg as () -> Unit,
                lambda as () -> Unit,
            )
        }

        else -> {
            // Any caseID other than 0, including negatives, lands here, so the arguments must be
            // theme values and lambda must be a ComposableLambdaImpl.
            uiCatalogTheme(
                firstArg as DschColors,
                secondArg as Typography,
                thirdArg as Font,
                fourthArg as Shapes,
                fifthArg as Dimensions,
                sixthArg as ExtraProperties,
                lambda as ComposableLambdaImpl
            )
        }
    }
}

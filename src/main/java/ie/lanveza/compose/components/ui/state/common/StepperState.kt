/*
 * Holds a named integer stepper value together with its range.
 */
package ie.lanveza.compose.components.ui.state.common

data class StepperState(
    val name: String,
    val value: Int,
    val range: IntRange,
)

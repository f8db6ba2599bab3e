/*
 * Holds two summary texts and a fixed top image resource id. Equality, hashing and the string form
 * are written by hand so that they cover all three values.
 */
package ie.lanveza.compose.components.ui.state.mortgage

import com.tornemex.ie.R

class MortgageSummaryState(
    val textExplanation: String,
    val textWithAction: String,
){
    /**
     * This is declared in the body rather than the constructor, so every instance carries the same
     * id and callers cannot set it.
     */
    val topImage = R.drawable.ic_border_calculator

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MortgageSummaryState) return false

        if (topImage != other.topImage) return false
        if (textExplanation != other.textExplanation) return false
        if (textWithAction != other.textWithAction) return false

        return true
    }

    /**
     * Starts from the image id and folds in each text with a 31 multiplier. It matches the three
     * fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = topImage
        result = 31 * result + textExplanation.hashCode()
        result = 31 * result + textWithAction.hashCode()
        return result
    }

    override fun toString(): String {
        return "MortgageSummaryState(topImage=$topImage, textExplanation=$textExplanation, textWithAction=$textWithAction)"
    }


}

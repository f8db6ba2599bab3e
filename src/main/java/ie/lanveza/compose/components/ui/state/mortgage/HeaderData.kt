/*
 * Holds a header title plus three drawable resource ids fixed in the class body. The equality,
 * hashing and string forms are written by hand rather than generated.
 */
package ie.lanveza.compose.components.ui.state.mortgage

import com.tornemex.ie.R

class HeaderData(
    val title: String,
) {
    val image = R.drawable.ic_bank_building
    val rowImage1 = R.drawable.ic_rings
    val rowImage2= R.drawable.ic_building_board

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeaderData) return false

        if (title != other.title) return false
        if (image != other.image) return false

        return true
    }

    /**
     * Folds in all four values with a 31 multiplier. Equals checks only title and image, but the
     * row ids are the same for every instance, so equal headers still hash alike.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + image
        result = 31 * result + rowImage1
        result = 31 * result + rowImage2
        return result
    }

    override fun toString(): String {
        return "HeaderData(title=$title, image=$image, rowImage1=$rowImage1, rowImage2=$rowImage2)"
    }
}

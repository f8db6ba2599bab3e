/*
 * Open base ad with a generated Moshi adapter; equals and hashCode use only id, title and price,
 * so its mutable fields can change without moving it in a hash set.
 */
package ie.bravaza.dschapi.models.ad

import com.squareup.moshi.JsonClass
import ie.bravaza.dschapi.network.deserializers.DateFromLong

import java.util.Date

@JsonClass(generateAdapter = true)
open class BaseAd(
    val id: Int,
    val title: String = "",
    val price: String = "",
    var abbreviatedPrice: String = "",
    var sections: List<String>?,
    var saleType: List<String>?,
    val featuredLevel: String = "",
    val label: String = "",
    @DateFromLong val publishDate: Date?
) {
    override fun toString(): String =
        "BaseAd(id=$id, title='$title', price='$price', sections=$sections, saleType=$saleType, " +
                "featuredLevel='$featuredLevel', label ='$label', publishDate='$publishDate')"

    // Equality only considers id, title and price
    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            // Any subclass instance passes this check and is then compared on the same three
            // fields.
            other !is BaseAd -> false
            id != other.id -> false
            title != other.title -> false
            price != other.price -> false
            else -> true
        }

    /**
     * Combines the same fields as equals, as (id*31 + title hash)*31 + price hash, so ads that are
     * equal share a hash.
     */
    override fun hashCode(): Int =
        id.times(31)
            .plus(title.hashCode()).times(31)
            .plus(price.hashCode())
}

/*
 * Holds a listing's summary fields, with a Moshi adapter generated for them. Equality and hashing
 * use only id, title and price, so listings that differ in other fields count as equal.
 */
package com.tornemex.ie.network.models.ad

import com.tornemex.ie.network.network.deserializers.DateFromLong
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
open class BaseAd (
        val id: Int,
        val title: String = "",
        val price: String = "",
        var abbreviatedPrice: String = "",
        var sections: List<String>?,
        var saleType: List<String>?,
        val featuredLevel: String = "",
        val label: String = "",

        @DateFromLong
        val publishDate: Date?
){
    /**
     * other !is BaseAd also accepts subclasses, so a subclass instance can equal a plain BaseAd
     * with the same three fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other){
            return true
        }
        if (other !is BaseAd){
            return false
        }
        if (this.id != other.id){
            return false
        }
        if(this.title != other.title){
            return false
        }
        if(this.price != other.price){
            return false
        }
        return true
    }

    /**
     * Uses the same three fields as equals, so mutating abbreviatedPrice, sections or saleType
     * leaves the hash unchanged inside hashed collections.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + title.hashCode()
        result = 31 * result + price.hashCode()

        return result
    }


    /**
     * abbreviatedPrice is left out of this text.
     */
    override fun toString(): String {
        return "BaseAd(" +
        "id=$id, " +
        "title='$title', " +
        "price='$price', " +
        "sections=$sections, " +
        "saleType=$saleType, " +
        "featuredLevel='$featuredLevel', " +
        "label ='$label', " +
        "publishDate='$publishDate')"
    }
}

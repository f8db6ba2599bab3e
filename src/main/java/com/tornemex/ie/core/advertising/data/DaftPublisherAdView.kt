/*
 * Wraps a content string as a search-results ad entry whose model type is always 3 when built from
 * content, and lets it travel through Android Parcels by writing and then reading the type and the
 * content in the same order.
 */
package com.tornemex.ie.core.advertising.data

import android.os.Parcel
import android.os.Parcelable
import com.tornemex.ie.model.SearchResultsAdModel

class DaftPublisherAdView : SearchResultsAdModel, Parcelable {
    private val adType: Int
    val content: String?

    constructor(content: String?) {
        this.content = content
        adType = 3
    }

    /**
     * Reads the type int first and the content string second, the same order writeToParcel writes
     * them.
     */
    constructor(parcel: Parcel) {
        adType = parcel.readInt()
        content = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(adType)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getSearchResultsAdModelType(): Int {
        return adType
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DaftPublisherAdView

        if (adType != other.adType) return false
        if (content != other.content) return false

        return true
    }

    /**
     * Equality checks both type and content, but the hash uses content alone; this stays
     * consistent because equal objects always have equal content.
     */
    override fun hashCode(): Int {
        return content?.hashCode() ?: 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DaftPublisherAdView> = object : Parcelable.Creator<DaftPublisherAdView> {
            override fun createFromParcel(parcel: Parcel): DaftPublisherAdView {
                return DaftPublisherAdView(parcel)
            }

            override fun newArray(size: Int): Array<DaftPublisherAdView?> {
                return arrayOfNulls(size)
            }
        }
    }

}

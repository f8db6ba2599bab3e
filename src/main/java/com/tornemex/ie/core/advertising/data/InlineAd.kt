/*
 * Holds the text and image assets of one inline ad for the search results, maps its type string to
 * a results model type, and can pass through Parcels. The hash of title plus body is the key under
 * which the loaded native ad sits in NativeAdCache; getCachedAd looks it up under the cache lock,
 * and destroy releases it. Set title and body before the first hashCode call, because later edits
 * do not change the key.
 */
package com.tornemex.ie.core.advertising.data

import android.os.Parcel
import android.os.Parcelable
import com.tornemex.ie.core.advertising.NativeAdCache
import com.tornemex.ie.model.SearchResultsAdModel
import com.google.android.gms.ads.nativead.NativeCustomFormatAd

class InlineAd : SearchResultsAdModel, NativeAd, Parcelable {
    var headerColor: String? = null
    var advertTitleText: String? = null
    var advertImageUri: String? = null
    var title: String? = null
    var body: String? = null
    var caption: String? = null
    var imageUri: String? = null
    var action: String? = null
    var agentPhone: String? = null
    var agentEmail: String? = null
    var agentId: Int? = null
    var agentLogoUri: String? = null
    var type: String? = null

    private var cachedHash: Int? = null
    /**
     * The twelve strings are written in an order that createFromParcel reads back one for one;
     * changing one side without the other shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(headerColor)
            writeString(advertTitleText)
            writeString(advertImageUri)
            writeString(title)
            writeString(body)
            writeString(caption)
            writeString(imageUri)
            writeString(action)
            writeString(agentPhone)
            writeString(agentEmail)
            writeString(agentLogoUri)
            writeString(type)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Does nothing when no cache instance exists or the cache holds no ad under this object's
     * hash.
     */
    override fun destroy() {
        getCachedAd()?.destroy()
    }

    override fun getSearchResultsAdModelType(): Int {
        // Matching is exact and case-sensitive, so null or "Featured_ad" gives 1.
        return when (type) {
            "featured_ad" -> 2
            "banner_ad" -> 4
            else -> 1
        }
    }

    /**
     * All thirteen public fields are compared, while hashCode uses only title and body, so ads
     * that are equal share a hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as InlineAd

        if (headerColor != other.headerColor) return false
        if (advertTitleText != other.advertTitleText) return false
        if (advertImageUri != other.advertImageUri) return false
        if (title != other.title) return false
        if (body != other.body) return false
        if (caption != other.caption) return false
        if (imageUri != other.imageUri) return false
        if (action != other.action) return false
        if (agentPhone != other.agentPhone) return false
        if (agentEmail != other.agentEmail) return false
        if (agentId != other.agentId) return false
        if (agentLogoUri != other.agentLogoUri) return false
        if (type != other.type) return false
        if (hashCode() != other.hashCode()) return false

        return true
    }

    // Computed once from title and body; also serves as the key of the native ad cache
    override fun hashCode(): Int {
        // String concatenation turns null into the text null, so title "Flat" with body null
        // hashes the string "Flatnull".
        return cachedHash ?: (title + body).hashCode().also { cachedHash = it }
    }

    override fun toString(): String {
        return StringBuilder()
            .append("InlineAd {title='").append(title).append("', body = '").append(body).append("', caption = '")
            .append(caption).append("', phone = '").append(agentPhone).append("', email = '")
            .append(agentEmail)
            .append("', agentId = ")
            .append(agentId)
            .append("}")
            .toString()
    }

    /**
     * Holding NativeAdCache.lock makes the instance check and the lookup a single step with
     * respect to other code on that lock, such as the put in the loaded listener.
     */
    fun getCachedAd() : NativeCustomFormatAd? {
        synchronized(NativeAdCache.lock) {
            val cache = NativeAdCache.getInstance() ?: return null
            return cache.get(this.hashCode())
        }
    }

    /**
     * Properties are assigned after construction, so the cached hash starts empty and is later
     * computed from the restored title and body.
     */
    companion object CREATOR : Parcelable.Creator<InlineAd> {
        override fun createFromParcel(parcel: Parcel): InlineAd {
            return InlineAd().apply {
                headerColor = parcel.readString()
                advertTitleText = parcel.readString()
                advertImageUri = parcel.readString()
                title = parcel.readString()
                body = parcel.readString()
                caption = parcel.readString()
                imageUri = parcel.readString()
                action = parcel.readString()
                agentPhone = parcel.readString()
                agentEmail = parcel.readString()
                agentLogoUri = parcel.readString()
                type = parcel.readString()
            }
        }

        override fun newArray(size: Int): Array<InlineAd?> {
            return arrayOfNulls(size)
        }
    }
}

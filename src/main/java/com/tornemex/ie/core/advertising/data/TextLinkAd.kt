/*
 * Holds the title and link action of a text-link ad, keyed in NativeAdCache by a hash of title
 * plus action; destroy releases the cached native ad found under that key. Unlike InlineAd, it
 * also parcels the cached hash, so an unparcelled copy keeps the key its source had already
 * computed.
 */
package com.tornemex.ie.core.advertising.data

import android.os.Parcel
import android.os.Parcelable
import com.tornemex.ie.core.advertising.NativeAdCache
import com.google.android.gms.ads.nativead.NativeCustomFormatAd

class TextLinkAd : NativeAd, Parcelable {
    var title : String? = null
    var action : String? = null

    private var cachedHash : Int? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(title)
            writeString(action)
            // writeValue accepts the nullable Int, so a hash that was never computed is sent as
            // null, and the copy computes its own later.
            writeValue(cachedHash)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun destroy() {
        getCachedAd()?.destroy()
    }

    override fun equals(other: Any?): Boolean {
        if (other !is TextLinkAd) return false
        return other.title == this.title && other.action == this.action
    }

    override fun hashCode(): Int {
        // Title "Call" with action null hashes the string "Callnull".
        return cachedHash ?: (title + action).hashCode().also { cachedHash = it }
    }

    override fun toString(): String {
        return "TextLinkAd {title='$title', action = '$action'}"
    }

    fun getCachedAd() : NativeCustomFormatAd? {
        synchronized(NativeAdCache.lock) {
            val cache = NativeAdCache.getInstance() ?: return null
            return cache[this.hashCode()]
        }
    }

    companion object CREATOR : Parcelable.Creator<TextLinkAd> {
        override fun createFromParcel(parcel: Parcel): TextLinkAd {
            return TextLinkAd().apply {
                title = parcel.readString()
                action = parcel.readString()
                cachedHash = parcel.readValue(Int::class.java.classLoader) as Int?
            }
        }

        override fun newArray(size: Int): Array<TextLinkAd?> {
            return arrayOfNulls(size)
        }
    }


}

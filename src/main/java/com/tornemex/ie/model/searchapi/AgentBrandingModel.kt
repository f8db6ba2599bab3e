/*
 * Carries an agent's ad bundle type, branding flag, agent details and media, with Gson field names
 * and Android Parcel support. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them: string, int flag, agent, media.
 */
package com.tornemex.ie.model.searchapi

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AgentBrandingModel(
    @SerializedName("adBundleType")
    var adBundleType: String = "",
    @SerializedName("isBranded")
    var isBranded: Boolean = false,
    var agent: BrandingAgent = BrandingAgent(),
    var media: Media = Media(),
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        BrandingAgent.CREATOR.createFromParcel(parcel),
        Media.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(adBundleType)
        parcel.writeInt(if (isBranded) 1 else 0)
        // Nested objects are written inline without a class name, so the constructor reads them
        // back directly through their CREATOR.
        agent.writeToParcel(parcel, flags)
        media.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AgentBrandingModel> {
            override fun createFromParcel(source: Parcel): AgentBrandingModel = AgentBrandingModel(source)

            override fun newArray(size: Int): Array<AgentBrandingModel?> = arrayOfNulls(size)
        }
    }
}

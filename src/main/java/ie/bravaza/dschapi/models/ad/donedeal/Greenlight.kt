/*
 * Models a vehicle history check block with a title group, a list block, a buy button, two help
 * links and extra text. Gson fills the fields from JSON keys named in SerializedName, and the
 * class is passed between Android components as a Parcel. The helper getters return a link or a
 * tip text only when the nested object holding it is present, so callers get null instead of
 * having to check each level.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ie.bravaza.dschapi.models.vehicles.ExtraTextInfo
import ie.bravaza.dschapi.models.vehicles.HistoryReportButton
import ie.bravaza.dschapi.utils.Mockable

/**
 * JSON key names differ from property names: for example, "button" fills buyButton, "infoLink"
 * fills learnMore, and "learnMoreAboutCarLink" fills historyCheckInfo.
 */
@Mockable
class Greenlight(
    @SerializedName("titleGroup") var title: GreenlightItem? = null,
    @SerializedName("listBlock") var list: GreenlightListContent? = null,
    @SerializedName("preCheckTitle") var preCheckTitle: String? = null,
    @SerializedName("button") var buyButton: HistoryReportButton? = null,
    @SerializedName("learnMoreAboutCarLink") var historyCheckInfo: HistoryCheckLink? = null,
    @SerializedName("infoLink") var learnMore: HistoryCheckLink? = null,
    @SerializedName("extraInfo") var extraTextInfo: ExtraTextInfo? = null,
) : Parcelable {

    /**
     * Reads in the same order that writeToParcel writes. Each nested Parcelable is loaded with
     * Greenlight's class loader, and a field written as null reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Greenlight::class.java.classLoader),
        parcel.readParcelable(Greenlight::class.java.classLoader),
        parcel.readString(),
        parcel.readParcelable(Greenlight::class.java.classLoader),
        parcel.readParcelable(Greenlight::class.java.classLoader),
        parcel.readParcelable(Greenlight::class.java.classLoader),
        parcel.readParcelable(Greenlight::class.java.classLoader),
    )

    /**
     * True only when learnMore exists and its url is neither null nor empty. blogLink returns null
     * in every other case.
     */
    fun hasBlogLink(): Boolean = !learnMore?.url.isNullOrEmpty()
    val blogLink: String? get() = if (hasBlogLink()) learnMore!!.url else null

    /**
     * infoLink comes from historyCheckInfo, the "learnMoreAboutCarLink" key, and not from the
     * "infoLink" key.
     */
    fun hasInfoLink(): Boolean = !historyCheckInfo?.url.isNullOrEmpty()
    val infoLink: String? get() = if (hasInfoLink()) historyCheckInfo!!.url else null

    /**
     * Both tips are null unless list exists and its hasExtraInfo() returns true. They then read
     * text and text2 from the same extraInfo object.
     */
    val precheckInfoTipOne: String? get() = if (hasList() && list!!.hasExtraInfo()) list!!.extraInfo!!.text else null
    val precheckInfoTipTwo: String? get() = if (hasList() && list!!.hasExtraInfo()) list!!.extraInfo!!.text2 else null

    fun hasList(): Boolean = list != null

    /**
     * writeParcelable records a null field as a marker, which the Parcel constructor turns back
     * into null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(title, flags)
        parcel.writeParcelable(list, flags)
        parcel.writeString(preCheckTitle)
        parcel.writeParcelable(buyButton, flags)
        parcel.writeParcelable(historyCheckInfo, flags)
        parcel.writeParcelable(learnMore, flags)
        parcel.writeParcelable(extraTextInfo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Greenlight> {
        override fun createFromParcel(parcel: Parcel): Greenlight {
            return Greenlight(parcel)
        }

        override fun newArray(size: Int): Array<Greenlight?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds the state of an advert being published and carries it between Android components as a
 * Parcelable. writeToParcel writes every field in one fixed order, and CREATOR.createFromParcel
 * reads them back in that same order as positional constructor arguments, so any field added,
 * removed or reordered must change in both places. Equality and hashing depend on id alone. The
 * remaining members derive read-only views from the fields: an attribute map, presence checks and
 * a multi-line debug string.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcel
import android.os.Parcelable
import ie.bravaza.dschapi.models.donedeal.PublishFilter
import ie.bravaza.dschapi.models.donedeal.bundles.OPPABundle
import ie.bravaza.dschapi.models.donedeal.bundles.PricingUnit
import ie.bravaza.dschapi.models.photos.DoneDealPhoto
import ie.bravaza.dschapi.models.vehicles.GreenlightVehicleData
import ie.bravaza.dschapi.utils.Mockable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

/**
 * Defaults differ between lists: photos and updatedAttributes start as empty mutable lists, while
 * attributes, selectedAddOns and editableFields start as null. Parceling keeps that difference,
 * because null lists and empty lists are written differently.
 */
@Mockable
class DoneDealPublishAdvert(
    var id: Int = 0,
    var publisherName: String? = null,
    var publisherPhone: String? = null,
    var emailResponse: Boolean = true,
    var phoneResponse: Boolean = true,
    var isTrader: Boolean = false,
    var traderName: String? = null,
    var traderAddress: String? = null,
    var traderVatNumber: String? = null,
    var countyTown: String? = "",
    var county: String = "",
    @field:SerializedName("wanted")
    @field:Json(name = "wanted")
    var isWanted: Boolean = false,
    var description: String? = null,
    var currency: String? = null,
    var price: String? = null,
    var header: String? = null,
    var attributes: MutableList<Attribute>? = null,
    var photos: MutableList<DoneDealPhoto>? = mutableListOf(),
    var photoCount: Int = 0,
    var topSection: AdUpdateSection? = null,
    var section: AdUpdateSection? = null,
    var alternateFiltersUsed: Boolean = false,
    var selectedBundleName: String? = null,
    var isSpotlighted: Boolean = false,
    var updatedAttributes: MutableList<Attribute>? = mutableListOf(),
    var publisherEmail: String? = null,
    var bundle: OPPABundle? = null,
    var selectedAddOns: MutableList<PricingUnit>? = null,
    var totalBundlePrice: String? = null,
    var vehicleData: GreenlightVehicleData? = null,
    var shippingFee: String? = null,
    var freeShipping: Boolean = false,
    var quantity: String? = null,
    var shippingAvailable: Boolean = false,
    var acceptStripePayment: Boolean = false,
    var editableFields: MutableList<PublishFilter>? = null,
    var videoConfig: VideoConfig? = null,
    var videoUpload: VideoUpload? = null,
    var cashOfferOptIn: Boolean = false,
    var adType: ArrayList<String> = arrayListOf(),
    var maxPhotoCount: Int? = null,
) : Parcelable {

    // Booleans are written as ints, 1 for true and 0 for false, and are read back as readInt() !=
    // 0. The sequence here must match the argument order in createFromParcel exactly, because
    // nothing in the parcel marks which value belongs to which field.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(publisherName)
        parcel.writeString(publisherPhone)
        parcel.writeInt(if (emailResponse) 1 else 0)
        parcel.writeInt(if (phoneResponse) 1 else 0)
        parcel.writeInt(if (isTrader) 1 else 0)
        parcel.writeString(traderName)
        parcel.writeString(traderAddress)
        parcel.writeString(traderVatNumber)
        parcel.writeString(countyTown)
        parcel.writeString(county)
        parcel.writeInt(if (isWanted) 1 else 0)
        parcel.writeString(description)
        parcel.writeString(currency)
        parcel.writeString(price)
        parcel.writeString(header)
        // Lists are written as a presence flag, then the size, then the items
        attributes?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { parcel.writeParcelable(it, flags) }
        } ?: parcel.writeInt(0)
        photos?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { parcel.writeParcelable(it, flags) }
        } ?: parcel.writeInt(0)
        parcel.writeInt(photoCount)
        // writeParcelable accepts null, and the matching readParcelable in createFromParcel
        // returns null in that case, so the nullable sections need no flag of their own.
        parcel.writeParcelable(topSection, flags)
        parcel.writeParcelable(section, flags)
        parcel.writeInt(if (alternateFiltersUsed) 1 else 0)
        parcel.writeString(selectedBundleName)
        parcel.writeInt(if (isSpotlighted) 1 else 0)
        updatedAttributes?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { parcel.writeParcelable(it, flags) }
        } ?: parcel.writeInt(0)
        parcel.writeString(publisherEmail)
        parcel.writeParcelable(bundle, flags)
        selectedAddOns?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { parcel.writeParcelable(it, flags) }
        } ?: parcel.writeInt(0)
        parcel.writeString(totalBundlePrice)
        parcel.writeParcelable(vehicleData, flags)
        parcel.writeString(shippingFee)
        parcel.writeInt(if (freeShipping) 1 else 0)
        parcel.writeString(quantity)
        parcel.writeInt(if (shippingAvailable) 1 else 0)
        parcel.writeInt(if (acceptStripePayment) 1 else 0)
        editableFields?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            // Each PublishFilter is written through its own writeToParcel, with no class name
            // before it, unlike the writeParcelable items above. The reader therefore has to
            // rebuild them with PublishFilter.CREATOR directly.
            it.forEach { it.writeToParcel(parcel, 0) }
        } ?: parcel.writeInt(0)
        parcel.writeParcelable(videoConfig, flags)
        parcel.writeParcelable(videoUpload, flags)
        parcel.writeInt(if (cashOfferOptIn) 1 else 0)
        // adType is non-null, so it has no presence flag. Only its size and then each string are
        // written.
        parcel.writeInt(adType.size)
        adType.forEach { parcel.writeString(it) }
        // maxPhotoCount is written as 1 followed by the value, or as a single 0 when it is null.
        // This lets a null be told apart from a real 0.
        maxPhotoCount?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Only id is compared. Two adverts that both still have the default id of 0 count as equal,
    // even if every other field differs.
    override fun equals(other: Any?): Boolean {
        return other is DoneDealPublishAdvert && id == other.id
    }

    // Returning id keeps the hash consistent with equals, because equal ids always give equal
    // hashes.
    override fun hashCode(): Int {
        return id
    }

    // A new map is built on every access, so changes to it do not reach attributes. If two
    // attributes share a name, the later one in the list overwrites the earlier one.
    val attributesAsHashMap: HashMap<String, String>
        get() {
            val attributesHashMap = hashMapOf<String, String>()
            attributes?.let { attributeList ->
                for (attribute in attributeList) {
                    attributesHashMap[attribute.name] = attribute.value
                }
            }
            return attributesHashMap
        }

    fun getIdAsString(): String {
        return id.toString()
    }

    // This returns null when attributes is null, false when the list is empty, and true otherwise.
    // Callers must handle all three results.
    fun hasAttributes(): Boolean? {
        return attributes?.isNotEmpty()
    }

    // False both when photos is null and when it is an empty list.
    fun hasPhotos(): Boolean {
        return photos != null && photos!!.isNotEmpty()
    }

    // True only when all three trader fields are non-null and non-empty. isTrader is not checked.
    fun hasTraderDetails(): Boolean {
        return !traderName.isNullOrEmpty() &&
            !traderAddress.isNullOrEmpty() &&
            !traderVatNumber.isNullOrEmpty()
    }

    // Only the scalar fields through header, the attributes and the photo details are printed.
    // Null lists appear as the word null, and non-null lists appear as a size line followed by one
    // entry per item.
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(javaClass.simpleName)
        builder.append("\nid ").append(id)
        builder.append("\npublisherName ").append(publisherName)
        builder.append("\npublisherPhone ").append(publisherPhone)
        builder.append("\nemailResponse ").append(emailResponse)
        builder.append("\nphoneResonse ").append(phoneResponse)
        builder.append("\nisTrader ").append(isTrader)
        builder.append("\ntraderName ").append(traderName)
        builder.append("\ntraderAddress ").append(traderAddress)
        builder.append("\ntraderVatNumber ").append(traderVatNumber)
        builder.append("\ncountyTown ").append(countyTown)
        builder.append("\ncounty ").append(county)
        builder.append("\nwanted ").append(isWanted)
        builder.append("\ndescription ").append(description)
        builder.append("\ncurrency ").append(currency)
        builder.append("\nprice ").append(price)
        builder.append("\nheader ").append(header)
        builder.append("\nattributes ")
        attributes?.let {
            builder.append("size ").append(it.size)
            for (attribute in it) {
                builder.append("\n").append(attribute.name).append(" ").append(attribute.value)
            }
        } ?: builder.append("null")
        builder.append("\nphotos ")
        photos?.let {
            builder.append("size ").append(it.size)
            for (doneDealPhoto in it) {
                builder.append("\nid ").append(doneDealPhoto.id)
                    .append(" sortOrder ").append(doneDealPhoto.sortOrder).append("\nurl ")
                    .append(doneDealPhoto.url).append("\nphotoUri ").append(doneDealPhoto.photoUri)
                    .append("\npath ").append(doneDealPhoto.path).append("\ncover ")
                    .append(doneDealPhoto.isCover)
            }
        } ?: builder.append("null")
        return builder.toString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DoneDealPublishAdvert> = object : Parcelable.Creator<DoneDealPublishAdvert> {

            // Each argument below is evaluated left to right, so each read consumes the next value
            // in the order writeToParcel wrote it.
            override fun createFromParcel(parcel: Parcel): DoneDealPublishAdvert {
                with(parcel) {
                    // In the list sections, takeIf { readInt() != 0 } consumes the presence flag
                    // and yields the parcel only when the flag was 1. The following let then reads
                    // the size and the items, and a 0 flag gives a null list.
                    return DoneDealPublishAdvert(
                        readInt(),
                        readString(),
                        readString(),
                        readInt() != 0,
                        readInt() != 0,
                        readInt() != 0,
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString() ?: "",
                        readInt() != 0,
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        takeIf { readInt() != 0 }?.let {
                            val list = mutableListOf<Attribute>()
                            // The size is read once when the range is built, not on every
                            // iteration. For a stored size of 2, exactly two items are read.
                            for (i in 0 until it.readInt()) {
                                // Items are loaded with this class's class loader, matching the
                                // writeParcelable calls that wrote them.
                                list.add(it.readParcelable<Attribute>(DoneDealPublishAdvert::class.java.classLoader)!!)
                            }
                            list
                        },
                        takeIf { readInt() != 0 }?.let {
                            val list = mutableListOf<DoneDealPhoto>()
                            for (i in 0 until it.readInt()) {
                                list.add(it.readParcelable<DoneDealPhoto>(DoneDealPublishAdvert::class.java.classLoader)!!)
                            }
                            list
                        },
                        readInt(),
                        readParcelable(DoneDealPublishAdvert::class.java.classLoader),
                        readParcelable(DoneDealPublishAdvert::class.java.classLoader),
                        readInt() != 0,
                        readString(),
                        readInt() != 0,
                        takeIf { readInt() != 0 }?.let {
                            val list = mutableListOf<Attribute>()
                            for (i in 0 until it.readInt()) {
                                list.add(it.readParcelable<Attribute>(DoneDealPublishAdvert::class.java.classLoader)!!)
                            }
                            list
                        },
                        readString(),
                        readParcelable(DoneDealPublishAdvert::class.java.classLoader),
                        takeIf { readInt() != 0 }?.let {
                            val list = mutableListOf<PricingUnit>()
                            for (i in 0 until it.readInt()) {
                                list.add(it.readParcelable<PricingUnit>(DoneDealPublishAdvert::class.java.classLoader)!!)
                            }
                            list
                        },
                        readString(),
                        readParcelable(DoneDealPublishAdvert::class.java.classLoader),
                        readString(),
                        readInt() != 0,
                        readString(),
                        readInt() != 0,
                        readInt() != 0,
                        takeIf { readInt() != 0 }?.let {
                            val list = mutableListOf<PublishFilter>()
                            for (i in 0 until it.readInt()) {
                                // This read matches the writer, which wrote each filter without a
                                // class name, so the creator is called directly instead of
                                // readParcelable.
                                list.add(PublishFilter.CREATOR.createFromParcel(it) as PublishFilter)
                            }
                            list
                        },
                        readParcelable(DoneDealPublishAdvert::class.java.classLoader),
                        readParcelable(DoneDealPublishAdvert::class.java.classLoader),
                        readInt() != 0,
                        arrayListOf<String>().apply {
                            // The size is read once when the range is created. Each string written
                            // by writeToParcel is then read back into the list in its original
                            // order.
                            for (i in 0 until readInt()) {
                                add(readString()!!)
                            }
                        },
                        if (readInt() != 0) readInt() else null
                    )
                }
            }

            // Returns an array of the requested size with every slot null, as the
            // Parcelable.Creator contract uses it.
            override fun newArray(size: Int): Array<DoneDealPublishAdvert?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Returns the same value as the alternateFiltersUsed property, through a method call.
    fun wereAlternateFiltersUsed(): Boolean {
        return alternateFiltersUsed
    }
}

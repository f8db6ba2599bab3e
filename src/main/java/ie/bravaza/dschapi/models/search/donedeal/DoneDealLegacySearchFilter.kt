/*
 * Holds one DoneDeal search filter's selections: the chosen values, an optional dependant filter,
 * child selections and a named location. It flattens them into an Android Parcel and rebuilds them
 * from one. writeToParcel writes the fields in a fixed order and CREATOR.createFromParcel reads
 * them back in that same order, so the two must always change together. The dependant filter is of
 * this same type, so a chain of filters is written and read recursively.
 */
package ie.bravaza.dschapi.models.search.donedeal

import android.os.Parcel
import android.os.Parcelable
import ie.bravaza.dschapi.models.donedeal.DoneDealFilterValue
import ie.bravaza.dschapi.models.donedeal.DoneDealPublishFilter
import ie.bravaza.dschapi.utils.Mockable

/** A DoneDeal search filter together with the values selected for it */
@Mockable
class DoneDealLegacySearchFilter(
    var showOnSearch: Boolean = false,
    var selectedValues: MutableList<DoneDealFilterValue> = mutableListOf(),
    var dependantSearchFilter: DoneDealLegacySearchFilter? = null,
    var displayCount: Int = 1,
    var selectedDependantChildValues: MutableList<String> = mutableListOf(),
    var selectedChildName: String? = null,
    var isAdditionalDependantFilter: Boolean = false,
    var selectedNamedLocation: NamedLocation? = null,
) : DoneDealPublishFilter(), Parcelable {

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are stored as ints, true as 1 and false as 0; createFromParcel treats any
        // non-zero value as true.
        parcel.writeInt(if (showOnSearch) 1 else 0)
        // The count goes first so the reader knows how many values follow; for example, two
        // selected values give the int 2 followed by two parcelables.
        parcel.writeInt(this.selectedValues.size)
        for (selectedValue in this.selectedValues) {
            parcel.writeParcelable(selectedValue, flags)
        }
        // The nested filter is written by this same method, so a chain of dependant filters is
        // stored recursively; a null reference reads back as null.
        parcel.writeParcelable(dependantSearchFilter, flags)
        parcel.writeInt(displayCount)
        parcel.writeStringList(selectedDependantChildValues)
        parcel.writeString(selectedChildName)
        parcel.writeInt(if (isAdditionalDependantFilter) 1 else 0)
        // This is the last field written, so a new field must be appended here and read at the
        // same position in createFromParcel.
        parcel.writeParcelable(selectedNamedLocation, flags)
    }

    companion object CREATOR : Parcelable.Creator<DoneDealLegacySearchFilter> {
        // Values are read back in the order writeToParcel writes them
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): DoneDealLegacySearchFilter {
            // Named arguments are evaluated in the order they appear, which matches the write
            // order, so moving an argument shifts every later read.
            return DoneDealLegacySearchFilter(
                showOnSearch = parcel.readInt() != 0,
                selectedValues =
                mutableListOf<DoneDealFilterValue?>().apply {
                    // Reads the count written by writeToParcel and then exactly that many
                    // parcelables; a count of 0 gives an empty list.
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        // This class's loader resolves the concrete class of each stored value.
                        add(parcel.readParcelable(DoneDealLegacySearchFilter::class.java.classLoader))
                    }
                } as MutableList<DoneDealFilterValue>,
                dependantSearchFilter =
                parcel.readParcelable(DoneDealLegacySearchFilter::class.java.classLoader),
                displayCount = parcel.readInt(),
                selectedDependantChildValues = parcel.createStringArrayList()!!.toMutableList(),
                selectedChildName = parcel.readString(),
                isAdditionalDependantFilter = parcel.readInt() != 0,
                selectedNamedLocation =
                parcel.readParcelable(DoneDealLegacySearchFilter::class.java.classLoader),
            )
        }

        override fun newArray(size: Int): Array<DoneDealLegacySearchFilter?> {
            return arrayOfNulls(size)
        }
    }
}

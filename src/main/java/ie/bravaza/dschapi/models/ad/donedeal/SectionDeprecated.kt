/*
 * Models one node in a tree of sections, where each entry names its parent through parentName and
 * may hold its own children in subSections. Every constructor funnels into the fifteen-argument
 * primary constructor, which CREATOR also uses to rebuild an instance from a Parcel. writeToParcel
 * and createFromParcel share one field order, and subsections are written recursively as nested
 * Parcelables. getAllSubSections finds a root by name and walks its tree depth first, collecting
 * leaf entries into a list the caller supplies.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcel
import android.os.Parcelable

import ie.bravaza.dschapi.utils.Mockable

import java.util.Objects

@Mockable
open class SectionDeprecated : Parcelable {
    var localId: Int = 0

    var id: Int = 0

    var name: String? = null

    // section name to be shown on screen
    var displayName: String? = null

    /**
     * When false, appendSubSections treats the entry as a leaf it may collect; when true, it
     * descends into the entry's children instead of collecting the entry.
     */
    var containsSubsections: Boolean = false

    var parentName: String? = null

    var topSectionName: String? = null

    /**
     * Can be null; writeToParcel writes a presence flag first, so a null list and an empty list
     * each come back as they went in.
     */
    var subSections: MutableList<SectionDeprecated>? = null

    var dateAdded: Long = 0

    var xtn2: String? = null

    var showInPlaceAd: Boolean = false

    var isSeeAllSection: Boolean = false

    var isCarsFromDealerShip: Boolean = false

    var isTractorsFromDealerShip: Boolean = false

    var isNewCars: Boolean = false

    /**
     * All other constructors delegate here; parameters without a default, such as name and
     * isSeeAllSection, must always be given.
     */
    constructor(
        localId: Int = 0,
        id: Int = 0,
        name: String?,
        displayName: String?,
        containsSubsections: Boolean,
        parentName: String?,
        topSectionName: String?,
        subSections: MutableList<SectionDeprecated>?,
        dateAdded: Long = 0,
        xtn2: String?,
        showInPlaceAd: Boolean = false,
        isSeeAllSection: Boolean,
        isCarsFromDealerShip: Boolean = false,
        isTractorsFromDealerShip: Boolean = false,
        isNewCars: Boolean = false
    ) {
        this.localId = localId
        this.id = id
        this.name = name
        this.displayName = displayName
        this.containsSubsections = containsSubsections
        this.parentName = parentName
        this.topSectionName = topSectionName
        this.subSections = subSections
        this.dateAdded = dateAdded
        this.xtn2 = xtn2
        this.showInPlaceAd = showInPlaceAd
        this.isSeeAllSection = isSeeAllSection
        this.isCarsFromDealerShip = isCarsFromDealerShip
        this.isTractorsFromDealerShip = isTractorsFromDealerShip
        this.isNewCars = isNewCars
    }

    /**
     * Uses empty strings rather than null for the text fields and a fresh empty list for
     * subSections.
     */
    constructor() : this(0, 0, "", "", false, "", "", ArrayList(), 0L, "", false, false)

    constructor(localId: Int, id: Int, name: String?, displayName: String?) :
        this(localId, id, name, displayName, false, "", "", ArrayList(), 0L, "", false, false) {
        this.id = id
        this.name = name
        this.displayName = displayName
    }

    constructor(name: String?, displayName: String?) :
        this(0, 0, name, displayName, false, "", "", ArrayList(), 0L, "", false, false) {
        this.name = name
        this.displayName = displayName
    }

    constructor(
        localId: Int,
        id: Int,
        name: String?,
        displayName: String?,
        parentName: String?
    ) : this(localId, id, name, displayName, false, parentName, "", ArrayList(), 0L, "", false, false) {
        this.id = id
        this.name = name
        this.displayName = displayName
        this.parentName = parentName
    }

    constructor(
        localId: Int,
        id: Int,
        name: String?,
        displayName: String?,
        parentName: String?,
        topSectionName: String?,
        isSeeAllSection: Boolean
    ) : this(
        localId, id, name, displayName, false, parentName, topSectionName, ArrayList(), 0L, "", false,
        isSeeAllSection
    ) {
        this.id = id
        this.name = name
        this.displayName = displayName
        this.parentName = parentName
        this.topSectionName = topSectionName
        this.showInPlaceAd = false
        this.isSeeAllSection = isSeeAllSection
    }

    /**
     * The primary constructor is called with showInPlaceAd false, and the body then sets it from
     * the argument.
     */
    constructor(
        localId: Int,
        id: Int,
        name: String?,
        displayName: String?,
        parentName: String?,
        topSectionName: String?,
        showInPlaceAd: Boolean,
        isSeeAllSection: Boolean
    ) : this(
        localId, id, name, displayName, false, parentName, topSectionName, ArrayList(), 0L, "", false,
        isSeeAllSection
    ) {
        this.id = id
        this.name = name
        this.displayName = displayName
        this.parentName = parentName
        this.topSectionName = topSectionName
        this.showInPlaceAd = showInPlaceAd
        this.isSeeAllSection = isSeeAllSection
    }

    /**
     * Two sections are equal when name and displayName both match exactly, case included; id,
     * localId and the other fields are ignored, so entries with different ids can be equal.
     */
    override fun equals(other: Any?): Boolean {
        var result = false
        if (other != null && other is SectionDeprecated) {
            if (name == other.name && displayName == other.displayName) {
                result = true
            }
        }

        return result
    }

    override fun hashCode(): Int {
        // Hashes displayName joined with name, which agrees with equals because equal pairs join
        // to the same text; displayName "Cars" with name "cars" hashes "Carscars".
        return Objects.hash(displayName + name)
    }

    /**
     * Compares names ignoring case and returns false whenever the section or either name is null;
     * "Cars" and "cars" match here, though equals would reject them.
     */
    fun isSameSection(section: SectionDeprecated?): Boolean {
        if (section != null && this.name != null && section.name != null) {
            if (this.name.equals(section.name, ignoreCase = true)) {
                return true
            }
        }

        return false
    }

    fun isSection(sectionName: String): Boolean {
        // True when sectionName equals this entry's name or its parentName, compared
        // case-sensitively; a child "bikes" with parent "motor" matches both "bikes" and "motor".
        return this.name == sectionName || this.parentName != null && this.parentName == sectionName
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the wire format and must match createFromParcel read for read; each
     * Boolean becomes an int of 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.localId)
        dest.writeInt(this.id)
        dest.writeString(this.name)
        dest.writeString(this.displayName)
        dest.writeInt(if (this.containsSubsections) 1 else 0)
        dest.writeString(this.parentName)
        dest.writeString(this.topSectionName)

        // presence flag, then size and each subsection
        val subSections = this.subSections
        if (subSections != null) {
            dest.writeInt(1)
            dest.writeInt(subSections.size)
            for (section in subSections) {
                dest.writeParcelable(section, flags)
            }
        } else {
            dest.writeInt(0)
        }

        dest.writeLong(this.dateAdded)
        dest.writeString(this.xtn2)
        dest.writeInt(if (this.showInPlaceAd) 1 else 0)
        dest.writeInt(if (this.isSeeAllSection) 1 else 0)
        dest.writeInt(if (this.isCarsFromDealerShip) 1 else 0)
        dest.writeInt(if (this.isTractorsFromDealerShip) 1 else 0)
        dest.writeInt(if (this.isNewCars) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SectionDeprecated> = object : Parcelable.Creator<SectionDeprecated> {

            override fun createFromParcel(`in`: Parcel): SectionDeprecated {
                val localId = `in`.readInt()
                val id = `in`.readInt()
                val name = `in`.readString()
                val displayName = `in`.readString()
                val containsSubsections = `in`.readInt() != 0
                val parentName = `in`.readString()
                val topSectionName = `in`.readString()

                var subSections: MutableList<SectionDeprecated>? = null
                // A zero flag leaves subSections null; otherwise size children follow, each read
                // back as a nested Parcelable with this class's loader.
                if (`in`.readInt() != 0) {
                    var size = `in`.readInt()
                    subSections = ArrayList<SectionDeprecated>(size)
                    while (size != 0) {
                        subSections.add(
                            `in`.readParcelable<SectionDeprecated>(SectionDeprecated::class.java.classLoader)
                                as SectionDeprecated
                        )
                        size--
                    }
                }

                val dateAdded = `in`.readLong()
                val xtn2 = `in`.readString()
                val showInPlaceAd = `in`.readInt() != 0
                val isSeeAllSection = `in`.readInt() != 0
                val isCarsFromDealerShip = `in`.readInt() != 0
                val isTractorsFromDealerShip = `in`.readInt() != 0
                val isNewCars = `in`.readInt() != 0

                return SectionDeprecated(
                    localId, id, name, displayName, containsSubsections, parentName, topSectionName,
                    subSections, dateAdded, xtn2, showInPlaceAd, isSeeAllSection, isCarsFromDealerShip,
                    isTractorsFromDealerShip, isNewCars
                )
            }

            override fun newArray(size: Int): Array<SectionDeprecated?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Looks for an entry in sectionList whose name equals sectionName exactly, then adds that
         * entry's leaf descendants to listToAppendTo and returns that same list, so items already
         * in it stay at the front.
         */
        fun getAllSubSections(
            sectionList: List<SectionDeprecated>,
            sectionName: String,
            listToAppendTo: MutableList<SectionDeprecated>
        ): List<SectionDeprecated> {
            val tempList = mutableListOf<SectionDeprecated>()
            for (section in sectionList) {
                if (section.name == sectionName) {
                    tempList.add(section)
                }
            }

            // With no match, the caller's list is left untouched and a new empty list is returned
            // instead.
            if (tempList.isEmpty()) {
                return emptyList()
            }

            // Several entries can share the name; the first one is taken as the root.
            val rootSection = tempList.first()

            return appendSubSections(rootSection, listToAppendTo)
        }

        /**
         * Walks the tree depth first. Take root "motor" with children whose parentName is "motor":
         * leaf "cars", a leaf shown as "See all motor", and "bikes", which holds leaf "scooters"
         * with parentName "bikes". The list then receives cars, then scooters.
         */
        private fun appendSubSections(
            rootSection: SectionDeprecated,
            listToAppendTo: MutableList<SectionDeprecated>
        ): MutableList<SectionDeprecated> {
            // A null subSections list counts as empty, so that root adds nothing.
            val iterable = rootSection.subSections ?: mutableListOf()
            val cats = mutableListOf<SectionDeprecated>()
            for (section in iterable) {
                // Only children whose parentName equals the current root's name are considered;
                // any other entries in subSections are ignored.
                if (rootSection.name == section.parentName) {
                    cats.add(section)
                }
            }
            // Entries with containsSubsections true are not added themselves; the recursion below
            // makes each one the new root and adds its qualifying leaves in order.
            for (section in cats) {
                if (!section.containsSubsections) {
                    // leaf entries whose display name starts with "See " are skipped
                    if (section.displayName?.startsWith("See ") != true &&
                        rootSection.name == section.parentName
                    ) {
                        // A null displayName does not count as starting with "See ", so such a
                        // leaf is added.
                        listToAppendTo.add(section)
                    }
                    continue
                }
                // Update rootCategory to the currentCategory to get all
                // subcategories of the current Category
                appendSubSections(section, listToAppendTo)
            }

            // Returns the same list object it was given, so the recursive calls and the caller
            // share one growing list.
            return listToAppendTo
        }
    }
}

/*
 * Models a report button with a title and an action string, Parcelable as two strings written and
 * read in the same order. parseReportType pulls a report type out of the action path, and the
 * CREATOR field lets the framework rebuild instances.
 */
package ie.bravaza.dschapi.models.vehicles

import android.os.Parcel
import android.os.Parcelable

import ie.bravaza.dschapi.utils.Mockable

@Mockable
data class HistoryReportButton(
    var title: String? = null,
    var action: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    // Takes the path segment that follows "report/" up to the last slash of the action
    fun parseReportType(): String {
        // Example: action "x/report/full/open" gives start 2 and end 13, substring "report/full",
        // then the text after its first slash, "full". Action must be non-null and contain
        // "report/" before its last slash, otherwise a null or index exception is thrown.
        val reportStartIndex = action!!.indexOf(REPORT + FWD_SLASH)
        val reportEndIndex = action!!.lastIndexOf(FWD_SLASH)
        var parsedActionString = action!!.substring(reportStartIndex, reportEndIndex)
        parsedActionString = parsedActionString.substring(parsedActionString.indexOf(FWD_SLASH) + 1)
        return parsedActionString
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(action)
    }

    companion object {
        private const val FWD_SLASH = "/"
        private const val REPORT = "report"

        /**
         * JvmField exposes CREATOR as a static field, which is where the Parcelable machinery
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<HistoryReportButton> = object : Parcelable.Creator<HistoryReportButton> {
            override fun createFromParcel(parcel: Parcel): HistoryReportButton = HistoryReportButton(parcel)

            override fun newArray(size: Int): Array<HistoryReportButton?> = arrayOfNulls(size)
        }
    }

}

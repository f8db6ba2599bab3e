/*
 * Holds one day's opening and closing times as unparsed strings, along with an appointment-only
 * flag and its text. It can check whether its day is today and can carry itself across Android
 * Parcels. The five fields are written in declaration order, with appointmentOnly stored as 1 or
 * 0, and are read back in the same order.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcel
import android.os.Parcelable

import ie.bravaza.dschapi.utils.Mockable

import java.util.Calendar
import java.util.Locale

@Mockable
class DailyOpeningHours(
    var day: String? = null,
    var openTime: String? = null,
    var closeTime: String? = null,
    var appointmentOnly: Boolean = false,
    var appointmentOnlyText: String? = null,
) : Parcelable {

    /**
     * Returns false when day is null. Otherwise today's weekday is taken as the full name in
     * Locale.UK, such as "Monday", and compared with day, ignoring case.
     */
    val isToday: Boolean get() {
        // Calendar.getInstance() uses the device's default time zone, so near midnight the result
        // follows local time. Matching needs the full English weekday name: "monday" matches on a
        // Monday, but "Mon" never does.
        return day?.let {
            val currentDay = Calendar.getInstance().getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.UK)
            currentDay.equals(it, ignoreCase = true)
        } ?: false
    }

    /**
     * isToday is computed on each access and is not parceled.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(day)
        parcel.writeString(openTime)
        parcel.writeString(closeTime)
        // Stored as an int because createFromParcel reads it back with readInt() != 0.
        parcel.writeInt(if (appointmentOnly) 1 else 0)
        parcel.writeString(appointmentOnlyText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DailyOpeningHours> {
        override fun createFromParcel(parcel: Parcel): DailyOpeningHours {
            return DailyOpeningHours(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DailyOpeningHours?> {
            return arrayOfNulls(size)
        }
    }
}

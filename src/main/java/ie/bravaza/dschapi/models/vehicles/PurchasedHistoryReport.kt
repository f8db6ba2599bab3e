/*
 * Describes one purchased vehicle history report and maps JSON keys onto properties for both Gson
 * and Moshi. Paired annotations rename keys, for example "ad" to adId. The helper methods derive
 * display values: a date prefix, a photo check, and the label for the download action.
 */
package ie.bravaza.dschapi.models.vehicles

import android.content.Context

import com.google.gson.annotations.SerializedName

import ie.bravaza.dschapi.models.photos.DoneDealPhoto
import ie.bravaza.dschapi.utils.Mockable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Mockable
@JsonClass(generateAdapter = true)
class PurchasedHistoryReport(
    var header: String? = null,
    @SerializedName("ad")
    @Json(name = "ad")
    var adId: String? = null,
    var location: String? = null,
    @SerializedName("registration")
    @Json(name = "registration")
    var reg: String? = null,
    var date: String? = null,
    var type: String? = null,
    @SerializedName("urlDownload")
    @Json(name = "urlDownload")
    var url: String? = null,
    var photo: DoneDealPhoto? = null,
    var reportId: String? = null,
    var dashboardStatus: DashboardStatus? = null,
    var flag: HistoryReportFlag? = null,
    @SerializedName("vehicleDetails")
    @Json(name = "vehicleDetails")
    var vehicleData: VehicleData? = null,
    @SerializedName("processing")
    @Json(name = "processing")
    var isProcessing: Boolean = false
) {
    /**
     * Prefixes the date with HTML entities for two non-breaking spaces, a bullet, and two more
     * non-breaking spaces.
     */
    fun getFormattedDate(context: Context): String = "&#160;&#160;&#8226;&#160;&#160;" + date

    fun hasPhotos() = photo != null

    /**
     * Processing takes priority over a URL: isProcessing true gives "PROCESSING" even when url is
     * set. Otherwise a non-empty url gives "DOWNLOAD", and a null or empty url gives null.
     */
    fun buildDownloadText(): String? = when {
        isProcessing -> "PROCESSING"
        !url.isNullOrEmpty() -> "DOWNLOAD"
        else -> null
    }
}

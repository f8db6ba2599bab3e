package ie.bravaza.dschapi.models.vehicles

import android.content.Context

import gl.b_2

import ie.bravaza.dschapi.models.photos.DoneDealPhoto
import ie.bravaza.dschapi.utils.Mockable

import zl.o_2
import zl.s_2

/**
 * Five properties take keys that differ from their names: adId is "ad", reg is "registration", url
 * is "urlDownload", vehicleData is "vehicleDetails" and isProcessing is "processing". Renaming a
 * property leaves its key unchanged.
 */
@Mockable
@s_2(generateAdapter = true)
class PurchasedHistoryReport(
    var header: String? = null,
    @b_2("ad")
    @o_2(name = "ad")
    var adId: String? = null,
    var location: String? = null,
    @b_2("registration")
    @o_2(name = "registration")
    var reg: String? = null,
    var date: String? = null,
    var type: String? = null,
    @b_2("urlDownload")
    @o_2(name = "urlDownload")
    var url: String? = null,
    var photo: DoneDealPhoto? = null,
    var reportId: String? = null,
    var dashboardStatus: DashboardStatus? = null,
    var flag: HistoryReportFlag? = null,
    @b_2("vehicleDetails")
    @o_2(name = "vehicleDetails")
    var vehicleData: VehicleData? = null,
    @b_2("processing")
    @o_2(name = "processing")
    var isProcessing: Boolean = false
) {
    fun getFormattedDate(context: Context): String = "&#160;&#160;&#8226;&#160;&#160;" + date

    fun hasPhotos() = photo != null

    fun buildDownloadText(): String? = when {
        // Processing wins over a present url, so a report with both shows PROCESSING. The result
        // is null when neither holds.
        isProcessing -> "PROCESSING"
        !url.isNullOrEmpty() -> "DOWNLOAD"
        else -> null
    }
}

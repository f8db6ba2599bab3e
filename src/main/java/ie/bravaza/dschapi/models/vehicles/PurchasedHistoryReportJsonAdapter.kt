/*
 * Converts a purchased history report to and from a JSON object whose thirteen keys map onto the
 * report's properties, some under other names: "ad" for adId, "registration" for reg,
 * "urlDownload" for url, "vehicleDetails" for vehicleData and "processing" for isProcessing.
 * Reading walks the object once and sends each key, by its index in options, to one of the
 * delegate adapters built in the constructor, while remembering which keys appeared. The report is
 * then built from those values, and any absent key takes its value from a default-constructed
 * report. Writing emits every key in one fixed order through the same delegates.
 */
package ie.bravaza.dschapi.models.vehicles

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import ie.bravaza.dschapi.models.photos.DoneDealPhoto

import java.io.IOException

@Suppress("unused", "PropertyName", "LocalVariableName")
internal class PurchasedHistoryReportJsonAdapter(moshi: Moshi) : JsonAdapter<PurchasedHistoryReport>() {
    /**
     * fromJson depends on this key order, because selectName returns the position of the matched
     * key; inserting or reordering an entry shifts every branch index in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "header",
        "ad",
        "location",
        "registration",
        "date",
        "type",
        "urlDownload",
        "photo",
        "reportId",
        "dashboardStatus",
        "flag",
        "vehicleDetails",
        "processing"
    )

    /**
     * One nullable String adapter serves all eight string keys; the trailing name only labels the
     * delegate and does not choose the JSON key.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "header"
    )

    private val nullableDoneDealPhotoAdapter: JsonAdapter<DoneDealPhoto?> = moshi.adapter(
        DoneDealPhoto::class.java,
        emptySet(), "photo"
    )

    private val nullableDashboardStatusAdapter: JsonAdapter<DashboardStatus?> =
        moshi.adapter(DashboardStatus::class.java, emptySet(), "dashboardStatus")

    private val nullableHistoryReportFlagAdapter: JsonAdapter<HistoryReportFlag?> =
        moshi.adapter(HistoryReportFlag::class.java, emptySet(), "flag")

    private val nullableVehicleDataAdapter: JsonAdapter<VehicleData?> =
        moshi.adapter(VehicleData::class.java, emptySet(), "vehicleData")

    /**
     * This is a primitive boolean adapter for the processing key. Unlike the other delegates its
     * type is non-null, so fromJson treats a null result as an error instead of storing it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(), "isProcessing"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(PurchasedHistoryReport)"
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PurchasedHistoryReport {
        reader.beginObject()
        var header: String? = null
        var adId: String? = null
        var location: String? = null
        var reg: String? = null
        var date: String? = null
        var type: String? = null
        var url: String? = null
        var photo: DoneDealPhoto? = null
        var reportId: String? = null
        var dashboardStatus: DashboardStatus? = null
        var flag: HistoryReportFlag? = null
        var vehicleData: VehicleData? = null
        var isProcessing: Boolean? = null
        // Each *Set flag records that its key appeared, even with a JSON null, so an explicit null
        // overrides the default while an absent key keeps it. isProcessing needs no flag because
        // it is never stored as null.
        var headerSet = 0
        var adIdSet = 0
        var locationSet = 0
        var regSet = 0
        var dateSet = 0
        var typeSet = 0
        var urlSet = 0
        var photoSet = 0
        var reportIdSet = 0
        var dashboardStatusSet = 0
        var flagSet = 0
        var vehicleDataSet = 0
        // Keys may arrive in any order, and if a key repeats, the later value replaces the earlier
        // one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested objects
                    // included, so extra fields do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    header = nullableStringAdapter.fromJson(reader)
                    headerSet = 1
                }
                1 -> {
                    adId = nullableStringAdapter.fromJson(reader)
                    adIdSet = 1
                }
                2 -> {
                    location = nullableStringAdapter.fromJson(reader)
                    locationSet = 1
                }
                3 -> {
                    reg = nullableStringAdapter.fromJson(reader)
                    regSet = 1
                }
                4 -> {
                    date = nullableStringAdapter.fromJson(reader)
                    dateSet = 1
                }
                5 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    typeSet = 1
                }
                6 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    urlSet = 1
                }
                7 -> {
                    photo = nullableDoneDealPhotoAdapter.fromJson(reader)
                    photoSet = 1
                }
                8 -> {
                    reportId = nullableStringAdapter.fromJson(reader)
                    reportIdSet = 1
                }
                9 -> {
                    dashboardStatus = nullableDashboardStatusAdapter.fromJson(reader)
                    dashboardStatusSet = 1
                }
                10 -> {
                    flag = nullableHistoryReportFlagAdapter.fromJson(reader)
                    flagSet = 1
                }
                11 -> {
                    vehicleData = nullableVehicleDataAdapter.fromJson(reader)
                    vehicleDataSet = 1
                }
                12 -> {
                    isProcessing = booleanAdapter.fromJson(reader)
                    // A null processing value aborts the whole parse and puts the JSON path in the
                    // message, for example $.processing for a top-level report, rather than
                    // falling back to the default.
                    if (isProcessing == null) {
                        throw JsonDataException(
                            ("Non-null value 'isProcessing' was null at "
                                    + reader.getPath())
                        )
                    }
                }
            }
        }
        reader.endObject()
        // The default-constructed report supplies fallbacks only. For example, input
        // {"header":null} yields a null header, while {} yields whatever PurchasedHistoryReport()
        // sets for header.
        val _result = PurchasedHistoryReport()
        return PurchasedHistoryReport(
            if (headerSet != 0) header else _result.header,
            if (adIdSet != 0) adId else _result.adId,
            if (locationSet != 0) location else _result.location,
            if (regSet != 0) reg else _result.reg,
            if (dateSet != 0) date else _result.date,
            if (typeSet != 0) type else _result.type,
            if (urlSet != 0) url else _result.url,
            if (photoSet != 0) photo else _result.photo,
            if (reportIdSet != 0) reportId else _result.reportId,
            if (dashboardStatusSet != 0) dashboardStatus else _result.dashboardStatus,
            if (flagSet != 0) flag else _result.flag,
            if (vehicleDataSet != 0) vehicleData else _result.vehicleData,
            if (isProcessing != null) isProcessing else _result.isProcessing
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: PurchasedHistoryReport?) {
        // A null report is an error here, never written as a JSON null.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written under the same names that fromJson accepts, so output from here can be
        // read back by this adapter.
        writer.beginObject()
        writer.name("header")
        nullableStringAdapter.toJson(writer, value_.header)
        writer.name("ad")
        nullableStringAdapter.toJson(writer, value_.adId)
        writer.name("location")
        nullableStringAdapter.toJson(writer, value_.location)
        writer.name("registration")
        nullableStringAdapter.toJson(writer, value_.reg)
        writer.name("date")
        nullableStringAdapter.toJson(writer, value_.date)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("urlDownload")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("photo")
        nullableDoneDealPhotoAdapter.toJson(writer, value_.photo)
        writer.name("reportId")
        nullableStringAdapter.toJson(writer, value_.reportId)
        writer.name("dashboardStatus")
        nullableDashboardStatusAdapter.toJson(writer, value_.dashboardStatus)
        writer.name("flag")
        nullableHistoryReportFlagAdapter.toJson(writer, value_.flag)
        writer.name("vehicleDetails")
        nullableVehicleDataAdapter.toJson(writer, value_.vehicleData)
        writer.name("processing")
        booleanAdapter.toJson(writer, value_.isProcessing)
        writer.endObject()
    }
}

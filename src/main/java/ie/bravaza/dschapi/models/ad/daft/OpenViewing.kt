/*
 * Holds one viewing's day and times as text, plus raw Long start and end values.
 */
package ie.bravaza.dschapi.models.ad.daft

open class OpenViewing(
    val day: String,
    val startTime: String,
    val endTime: String,
    val rawStartTime: Long,
    val rawEndTime: Long
)

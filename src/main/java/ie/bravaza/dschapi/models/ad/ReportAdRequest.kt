/*
 * Carries four required values for reporting an ad; subclasses may override each property.
 */
package ie.bravaza.dschapi.models.ad

open class ReportAdRequest(
    open val adId: Int,
    open val message: String,
    open val reason: Int,
    open val site: String,
)

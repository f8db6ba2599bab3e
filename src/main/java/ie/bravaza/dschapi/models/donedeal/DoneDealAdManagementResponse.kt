/*
 * Adds a list of status strings to the status reply.
 */
package ie.bravaza.dschapi.models.donedeal

import ie.bravaza.dschapi.utils.Mockable

@Mockable
open class DoneDealAdManagementResponse(
  var statusString: List<String>? = null
) : ApiResponse() {

  /**
   * Reading this requires a non-null list, and each entry is followed by a line break, so ["a",
   * "b"] gives "a", break, "b", break.
   */
  val statusStringConcat: String
    get() {
      val sb = StringBuilder()
      for (value in statusString!!) {
        sb.append(value)
        sb.append("\n")
      }
      return sb.toString()
    }
}

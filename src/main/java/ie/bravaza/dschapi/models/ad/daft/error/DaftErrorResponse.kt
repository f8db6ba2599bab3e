/*
 * Holds the shape of an error body: field-level validation errors, a reason and a numeric status.
 */
package ie.bravaza.dschapi.models.ad.daft.error

data class DaftErrorResponse(
  val errors: List<Validation>,
  val reason: String,
  val status: Int
)

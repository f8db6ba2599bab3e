/*
 * Holds an optional field name and its message; both properties can be changed.
 */
package ie.bravaza.dschapi.models.ad.daft.error

data class Validation(
  var field: String? = null,
  var message: String? = null
)

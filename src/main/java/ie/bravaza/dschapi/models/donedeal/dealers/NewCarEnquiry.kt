/*
 * Parcelable holder for an enquiry's make, model and body type, with an enriched flag that starts
 * false.
 */
package ie.bravaza.dschapi.models.donedeal.dealers

import android.os.Parcelable
import ie.bravaza.dschapi.utils.Mockable
import kotlinx.android.parcel.Parcelize

@Mockable
@Parcelize
open class NewCarEnquiry(
  var make: String? = null,
  var model: String? = null,
  var bodyType: String? = null,
  var enriched: Boolean = false
) : Parcelable

/*
 * Holds the status and message of a JSON reply, and checks whether the status is exactly "ok" or
 * exactly "error".
 */
package ie.bravaza.dschapi.models.donedeal

import com.squareup.moshi.JsonClass
import ie.bravaza.dschapi.utils.Mockable

@Mockable
@JsonClass(generateAdapter = true)
open class ApiResponse {
    open var status: String? = null
    open var statusMessage: String? = null

    fun isOk(): Boolean {
        return status != null && status == "ok"
    }

    fun isError(): Boolean {
        return status != null && status == "error"
    }
}

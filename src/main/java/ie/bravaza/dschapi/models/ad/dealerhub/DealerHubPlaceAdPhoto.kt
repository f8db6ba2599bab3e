package ie.bravaza.dschapi.models.ad.dealerhub

import com.squareup.moshi.JsonClass
import java.io.File

/**
 * Adapter handles skipping [file]
 */
@JsonClass(generateAdapter = true)
class DealerHubPlaceAdPhoto(
    var name: String = "",
    @Transient var file: File? = null,
    var url: String? = null,
    var order: Int = 0,
    var rotation: Int = 0
)

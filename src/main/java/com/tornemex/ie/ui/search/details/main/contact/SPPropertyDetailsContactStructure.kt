package com.tornemex.ie.ui.search.details.main.contact

import android.text.SpannableString

/**
 * The seller block of the details and contact screens, filled by PropertyDetailsFactory. The
 * phone and licence texts are null when the ad has none.
 */
class SPPropertyDetailsContactStructure {
    var showPhone = false
    var showCallButton = false
    var showLicence = false
    var isBrandedAgent = false
    /** Ads of the Housing Heroes scheme ask the enquirer for a medical council number. */
    var isHousingHeroes = false
    var sellerName: String? = null
    var standardLogo: String? = null
    var backgroundColour: String? = null
    var profileImage: String? = null
    var branchText: String? = null
    var contactDescription: String? = null
    var phoneText: SpannableString? = null
    var licenceText: SpannableString? = null

    val hasLogo: Boolean
        get() = !standardLogo.isNullOrEmpty()
}

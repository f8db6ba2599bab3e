/*
 * Holds the state of one property details screen as mutable fields that other classes read and
 * write. This covers the loaded ad and response, paging and scroll positions, display strings,
 * contact form inputs and gallery counters. populateImages refills images from an ad.
 * getStringExtra reads a string from extras, accepting either a plain string or the first item of
 * a list. The lateinit fields throw if read before they are assigned.
 */
package com.tornemex.ie.ui.search.details.main

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.tornemex.ie.network.models.ad.daft.DaftAd
import com.tornemex.ie.network.models.ad.daft.PropertyDetailsResponse
import com.tornemex.ie.ui.search.details.main.contact.SPPropertyDetailsContactStructure

open class PropertyDetailsManager(val context: Context) {
    var daftAd: DaftAd? = null
    var adDetailsResponse: PropertyDetailsResponse? = null
    var pageIndex = 0
    var pageCount = 0
    var extras: Map<String, Any>? = null
    lateinit var address: String
    lateinit var price: String
    lateinit var bedrooms: String
    lateinit var propertyType: String
    var bathrooms: Int?=null
    var isFavourite: Boolean? = null
    lateinit var description: String
    var timestamp: Long? = null
    var agentName: String? = null
    var agentPhone: String? = null
    lateinit var errorMessage: String
    var isLoading: Boolean = false
    lateinit var contactStructure: SPPropertyDetailsContactStructure
    var liveData: MutableLiveData<Any>? = null
    var selectedIndex = 0
    var hasMedia = false
    var currentIndex = -1
    var title = ""
    /** 1-based page of the image pager on the details screen. */
    var currentImagePage = 1
    var scrollPosition = 0
    var pendingSaveAfterLogin = false
    /** The contact form's last inputs, stored before validation; the enquiry body reads them. */
    var firstName: String? = null
    var lastName: String? = null
    var phoneNo: String? = null
    var email: String? = null
    var tenants: Int? = null
    var hasPets: Boolean? = null
    var petDescription: String? = null
    var checkedPropertyId: Long? = null
    var message: String? = null
    var councilNumber: String? = null
    var singleEnquirer = false
    /** 1-based photo in view in the gallery, and the photo changes counted towards its next report. */
    var currentPhotoPosition = 1
    var photoChangeCount = 0

    /**
     * Clears the list first, so each call replaces it. A null ad or missing media leaves the list
     * empty.
     */
    fun populateImages(ad: DaftAd?) {
        // Collects the non-blank size600x600 urls of the ad's images
        images.clear()
        ad?.media?.images?.let {
            for (image in it) {
                val url = image.size600x600
                if (!url.isNullOrBlank()) {
                    images.add(url)
                }
            }
        }
    }

    /**
     * Example: a key mapped to a list whose first item is a String gives that string. An empty
     * list, any other type or a missing key gives null.
     */
    fun getStringExtra(key: String): String? {
        extras?.get(key)?.let {
            return if (it is ArrayList<*> && it.isNotEmpty() && it[0] is String) {
                it[0] as String
            } else if (it is String) {
                it
            } else {
                null
            }
        }?:return null
    }

    var images: ArrayList<String> = arrayListOf()
    var sortOrder = 1
}

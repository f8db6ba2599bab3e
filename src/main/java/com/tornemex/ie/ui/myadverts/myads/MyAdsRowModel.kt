/*
 * Base row data: an ad model that must be set before it is read, and a position.
 */
package com.tornemex.ie.ui.myadverts.myads

import com.tornemex.ie.model.dapi.MDAdModel

abstract class MyAdsRowModel {

    lateinit var adModel: MDAdModel
    @JvmField var position: Int = 0
}

/*
 * Lists the three seller kinds a Seller's sellerType can hold.
 */
package com.tornemex.ie.network.models.ad.daft

enum class SellerType {
    BRANDED_AGENT, UNBRANDED_AGENT, PRIVATE_USER
}

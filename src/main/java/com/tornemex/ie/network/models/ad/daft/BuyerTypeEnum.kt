package com.tornemex.ie.network.models.ad.daft

/**
 * Defines the possible buyer types.
 */
enum class BuyerTypeEnum {
    /**
     * The buyer is a first time buyer.
     */
    FIRST_TIME_BUYER,

    /**
     * The buyer is moving.
     */
    MOVER
}

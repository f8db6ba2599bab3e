/*
 * Lists the two ways a purchase can be funded: cash or mortgage.
 */
package com.tornemex.ie.network.models.ad.daft

enum class FundPurchaseEnum {
	CASH,
	MORTGAGE
}

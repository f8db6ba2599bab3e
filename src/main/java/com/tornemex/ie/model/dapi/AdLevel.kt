/*
 * Lists four ad levels; ordinal order follows declaration, placing LITE last.
 */
package com.tornemex.ie.model.dapi

enum class AdLevel {
	STANDARD,
	FEATURED,
	PREMIUM,
	LITE,
}

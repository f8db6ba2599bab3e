package com.tornemex.ie.api.singleplatform

/**
 * File-private, so it is visible only to declarations in this file.
 */
private const val REQUIRED_FILTERS_AMOUNT_IN_SHARING_CATEGORY = 11

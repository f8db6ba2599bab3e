package com.tornemex.ie.core.advertising

/** Where a [Banner]'s ad request stands; only an IDLE banner starts a request. */
enum class DfpLoadingState { IDLE, LOADING, RETRIEVED, FAILED_TO_LOAD }

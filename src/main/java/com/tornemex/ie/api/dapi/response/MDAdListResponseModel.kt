package com.tornemex.ie.api.dapi.response

/**
 * Model representing a json list of ads, each kept as a raw map
 */
class MDAdListResponseModel : MDListResponseModel<Map<String, *>>()

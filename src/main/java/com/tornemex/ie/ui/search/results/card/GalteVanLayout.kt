package com.tornemex.ie.ui.search.results.card

/** Card layout by screen width: DESKTOP above 640dp, MOBILE otherwise. */
enum class GalteVanLayout { MOBILE, DESKTOP }

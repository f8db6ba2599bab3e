package com.tornemex.ie.ui.search.details.gallery.interfaces

/**
 * Defines an API for a gallery screen view
 */
interface SPGalleryActivityView

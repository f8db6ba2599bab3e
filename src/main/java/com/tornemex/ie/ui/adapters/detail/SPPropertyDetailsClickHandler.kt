/*
 * Empty interface used as the click-handler type for the property-details adapters.
 */
package com.tornemex.ie.ui.adapters.detail

interface SPPropertyDetailsClickHandler {
}

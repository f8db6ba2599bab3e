/*
 * Lists area units; each constant's unit text equals its own name.
 */
package com.tornemex.ie.network.models.ad.daft

enum class Unit(val unit: String) {
    METRES_SQUARED("METRES_SQUARED"),
    ACRES("ACRES"),
}

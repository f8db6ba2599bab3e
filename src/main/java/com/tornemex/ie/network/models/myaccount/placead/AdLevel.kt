/*
 * Defines three lowercase constants, whose names are also their name() strings.
 */
package com.tornemex.ie.network.models.myaccount.placead

enum class AdLevel {
    standard, featured, premium
}

/*
 * Holds one mutable integer row id that starts at zero.
 */
package com.tornemex.ie.ui.myadverts.inactiveads

class InactiveAdRowModel {
    var rowId: Int = 0
}

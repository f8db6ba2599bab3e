/*
 * Wraps a payload with a handled flag that consumers can set.
 */
package com.tornemex.ie.core

open class Event<out T>(val data: Any?) {
    var handled: Boolean = false
}

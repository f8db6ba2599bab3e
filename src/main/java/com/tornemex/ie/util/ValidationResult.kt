/*
 * Mutable validity flag that starts true, so a check only has to set it false on failure.
 */
package com.tornemex.ie.util

class ValidationResult {
    var isValid = true
}

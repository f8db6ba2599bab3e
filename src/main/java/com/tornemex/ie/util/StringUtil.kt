/*
 * Accepts names made only of ASCII letters, Latin-1 accented letters and spaces. An empty string
 * fails.
 */
package com.tornemex.ie.util

fun isAlphabeticName(name: String): Boolean {

    val namePattern = Regex("^[A-Za-zÀ-ÖØ-öø-ÿ ]+$")

    return name.matches(namePattern)
}

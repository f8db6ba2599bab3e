/*
 * Pairs whether an enquirer has a pet with a text description.
 */
package com.tornemex.ie.ui.search.details.main

data class Pet(
    val hasPet: Boolean,
    val petDescription: String
)

/*
 * Holds an enquirer's names, phone number and email as one value.
 */
package com.tornemex.ie.ui.search.details.main

data class Enquirer(
    val firstName: String,
    val lastName: String,
    val phoneNo: String,
    val email: String
)

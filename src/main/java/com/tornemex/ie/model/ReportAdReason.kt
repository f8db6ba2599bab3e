/*
 * Report reason model in which every field is optional and has a default.
 */
package com.tornemex.ie.model

data class ReportAdReason(
    val id: Int? = 0,
    val title: String? = null,
    val text: String? = null,
)

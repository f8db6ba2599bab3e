/*
 * Converts a network report reason into ReportAdReason by copying id, title and text.
 */
@file:JvmName("ReportAdReasonKt")

package com.tornemex.ie.model

import com.tornemex.ie.network.models.ad.ReportAdReasonDto

fun ReportAdReasonDto.asExternalModel() = ReportAdReason(
    id = id,
    title = title,
    text = text
)

/*
 * Write-only payload for reporting an ad: setters fill four strings, and there are no getters, so
 * the values are read only when Gson serializes them under the JSON keys given by @SerializedName.
 */
package com.tornemex.ie.model;

import com.google.gson.annotations.SerializedName;

public class ReportAdObject {

    /**
     * Gson uses the annotation value as the key, so renaming a field leaves the JSON unchanged but
     * editing an annotation changes the key.
     */
    @SerializedName("information")
    private String reportAdDescription;
    @SerializedName("ad_id")
    private String reportAdId;
    @SerializedName("reason")
    private String reportAdReason;
    @SerializedName("ad_type")
    private String reportAdType;

    public void setReportAdDescription(String reportAdDescription) {
        this.reportAdDescription = reportAdDescription;
    }

    public void setReportAdId(String reportAdId) {
        this.reportAdId = reportAdId;
    }

    public void setReportAdReason(String reportAdReason) {
        this.reportAdReason = reportAdReason;
    }

    public void setReportAdType(String reportAdType) {
        this.reportAdType = reportAdType;
    }
}

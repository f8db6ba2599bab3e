package com.tornemex.ie.model;

import kj.ApiName;

public class ReportAdObject {

    /**
     * Renaming a field leaves its tagged key unchanged.
     */
    @ApiName("information")
    private String reportAdDescription;
    @ApiName("ad_id")
    private String reportAdId;
    @ApiName("reason")
    private String reportAdReason;
    @ApiName("ad_type")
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

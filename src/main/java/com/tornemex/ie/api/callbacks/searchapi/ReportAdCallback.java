/*
 * Callback delivering a ReportAdModel result tagged with its API call type.
 */
package com.tornemex.ie.api.callbacks.searchapi;

import com.tornemex.ie.model.ReportAdModel;

public interface ReportAdCallback {
    void onResultReceived(int apiCallType, ReportAdModel result);
}

/*
 * Package-private contract for building the ad-views JobRequest, with a tag constant for that job.
 */
package com.tornemex.ie.api.jobs.adviews;

import android.content.Context;

import com.evernote.android.job.JobRequest;

interface AdViewsJobRequestFactory {

    String AD_VIEWS_JOB_TAG     = "AD_VIEWS_JOB_TAG";

    JobRequest buildAdViewsJobRequest(Context context);

}

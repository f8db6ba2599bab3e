/*
 * Static wrappers around single framework calls. Two forward settings onto a JobInfo.Builder, with
 * setImportantWhileForeground always passing true, and one constructs a TracingConfig.Builder
 * without keeping it.
 */
package app.jobs.util;

import android.app.job.JobInfo;
import android.net.NetworkRequest;
import android.webkit.TracingConfig;

public abstract class JobBuilderUtils {
    public static void setRequiredNetwork(JobInfo.Builder builder, NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }

    public static void setImportantWhileForeground(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }

    public static void createTracingConfigBuilder() {
        new TracingConfig.Builder();
    }
}

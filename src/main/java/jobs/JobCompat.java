/*
 * Static helpers that forward directly to JobWorkItem, Bitmap.createBitmap and
 * JobScheduler.enqueue without checks of their own, so any failures come straight from the
 * framework.
 */
package jobs;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;

/**
 * Thin wrappers around framework job and bitmap APIs.
 */
public abstract class JobCompat {
    public static JobWorkItem createWorkItem(Intent intent) {
        return new JobWorkItem(intent);
    }

    public static Bitmap createBitmap(int width, int height, Bitmap.Config config, boolean hasAlpha, ColorSpace colorSpace) {
        // Passes null for the DisplayMetrics parameter of this overload.
        return Bitmap.createBitmap(null, width, height, config, hasAlpha, colorSpace);
    }

    public static void enqueueWork(JobScheduler scheduler, JobInfo task, JobWorkItem work) {
        scheduler.enqueue(task, work);
    }
}

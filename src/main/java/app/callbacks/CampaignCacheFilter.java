/*
 * Keeps a campaign cache client's in-memory response in step with an RxJava stream, and judges
 * whether a response is still fresh. As a Consumer, kind 0 stores each emitted response on the
 * client and any other kind clears it. As a Predicate, test weighs the response's expiration time
 * and the cache file's write time against the current time.
 */
package app.callbacks;

import com.google.firebase.inappmessaging.internal.CampaignCacheClient;
import com.google.firebase.inappmessaging.internal.time.SystemClock;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.io.File;
import java.util.concurrent.TimeUnit;

public final class CampaignCacheFilter implements Consumer, Predicate {
    /**
     * Set at construction; 0 means store the emitted response, and any other value means clear it.
     */
    public final int kind;
    public final CampaignCacheClient cacheClient;

    public CampaignCacheFilter(final CampaignCacheClient cacheClient, int kind) {
        this.kind = kind;
        this.cacheClient = cacheClient;
    }

    @Override
    public void accept(Object o) {
        final int kind = this.kind;
        final CampaignCacheClient client = this.cacheClient;
        switch (kind) {
            case 0:
                client.cachedResponse = (FetchEligibleCampaignsResponse) o;
                break;
            default:
                client.cachedResponse = null;
        }
    }

    // A cached response stays valid until its expiration time, or for one day
    // after the cache file was written when it has no expiration time.
    @Override
    public final boolean test(Object o) {
        // Throws NullPointerException early if the client is null.
        this.cacheClient.getClass();
        final FetchEligibleCampaignsResponse fetchEligibleCampaignsResponse = 
                (FetchEligibleCampaignsResponse) o;
        long expires = fetchEligibleCampaignsResponse.getExpirationEpochTimestampMillis();
        ((SystemClock) this.cacheClient.clock).getClass();
        // Wall-clock time is read directly; the client's clock is only cast and null-checked.
        long now = System.currentTimeMillis();
        final File cacheFile = new File(cacheClient.application.getApplicationContext().getFilesDir(), "fiam_eligible_campaigns_cache_file");
        boolean notExpired;
        if (expires != 0L) {
            notExpired = now < expires;
        } else if (!cacheFile.exists()) {
            // With no expiration time and no cache file, the response counts as fresh.
            notExpired = true;
        } else {
            long lastModified = cacheFile.lastModified();
            // Example: a file written at 5,000,000 ms stays valid while now is below 91,400,000
            // ms.
            notExpired = now < lastModified + TimeUnit.DAYS.toMillis(1);
        }
        return notExpired;
    }
}

/*
 * Runs one of four jobs picked by kind against an untyped source object. Kind 0 returns a campaign
 * client's cached response. Kind 1 completes a task with a null result. Kind 2 fetches the
 * "firebase" remote config instance. Any other kind parses the stored config file into a
 * container.
 */
package app.callbacks;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.inappmessaging.internal.CampaignCacheClient;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigCacheCallable implements Callable {
    /**
     * Its real type must match kind, or the cast in call throws ClassCastException.
     */
    public final Object source;
    public final int kind;

    public ConfigCacheCallable(final Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object call() throws IOException {
        switch (this.kind) {
            case 0:
                return ((CampaignCacheClient) this.source).cachedResponse;
            case 1:
                ((TaskCompletionSource<Void>) this.source).setResult(null);
                return null;
            case 2:
                final RemoteConfigComponent remoteConfigComponent = (RemoteConfigComponent) this.source;
                return remoteConfigComponent.get("firebase");
            default: {
                // Reads the stored config; a missing or malformed file yields null.
                final ConfigStorageClient storageClient = (ConfigStorageClient) this.source;
                // Locks the storage client so this read is serialized with any other code
                // synchronized on the same instance.
                synchronized (storageClient) {
                    FileInputStream stream = null;
                    try {
                        stream = storageClient.context.openFileInput(storageClient.fileName);
                        // Sizes the buffer from available() and fills it with a single read call.
                        int available = stream.available();
                        byte[] bytes = new byte[available];
                        stream.read(bytes, 0, available);
                        String json = new String(bytes, "UTF-8");
                        return ConfigContainer.copyOf(new JSONObject(json));
                    } catch (JSONException | FileNotFoundException e) {
                        return null;
                    } finally {
                        if (stream != null) {
                            stream.close();
                        }
                    }
                }
            }
        }
    }
}

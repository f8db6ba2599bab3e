/*
 * Derives a value from a cached response each time invoke is called, with kind choosing which: 0
 * parses cache-control directives from the response's f, and any other value parses its
 * Content-Type entry into a media type.
 */
package app.coil;

import coil.network.CacheResponse;

import kotlin.jvm.functions.Function0;

import okhttp3.CacheControl;
import okhttp3.MediaType;

public final class LazyCacheValue implements Function0 {
    public final int kind;
    public final CacheResponse response;

    public LazyCacheValue(CacheResponse cacheResponse, int i) {
        this.kind = i;
        this.response = cacheResponse;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return CacheControl.Companion.parse(response.f);
            default:
                String str = response.f.get("Content-Type");
                // Returns null instead of parsing when no Content-Type entry exists.
                return str != null ? MediaType.Companion.parse(str) : null;
        }
    }
}

/*
 * Static wrappers over Map defaults and compute, CompletableFuture completion, LocaleList equality
 * and a Toolbar margin reset. The completion helpers feed a value or a failure into a future. Only
 * the first completion of a future counts, and later calls leave it unchanged.
 */
package platform;

import android.os.LocaleList;
import android.widget.Toolbar;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.internal.client.zzen;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class ObjectCompat {
    public static boolean localeListEquals(Object obj, LocaleList localeList) {
        // The LocaleList is the receiver, so a null obj gives false instead of a
        // NullPointerException.
        return localeList.equals(obj);
    }

    public static Object getOrZero(String str, HashMap hashMap) {
        // An absent key yields a boxed Integer 0, but a key mapped to null still returns null.
        return hashMap.getOrDefault(str, 0);
    }

    public static Object getAdFormatOrZero(Map map, AdFormat adFormat) {
        return map.getOrDefault(adFormat, 0);
    }

    public static void resetTitleMarginStart(Toolbar toolbar) {
        toolbar.setTitleMarginStart(0);
    }

    public static void computeAdFormat(HashMap hashMap, AdFormat adFormat, zzen remapping) {
        // compute stores the function's result for adFormat, or removes the key when the function
        // returns null.
        hashMap.compute(adFormat, remapping);
    }

    public static void complete(CompletableFuture completableFuture, Object obj) {
        completableFuture.complete(obj);
    }

    public static void completeExceptionally(CompletableFuture completableFuture, Throwable th) {
        completableFuture.completeExceptionally(th);
    }

    public static void completeWithHttpException(CompletableFuture completableFuture, HttpException httpException) {
        completableFuture.completeExceptionally(httpException);
    }

    public static void completeWithResponse(CompletableFuture completableFuture, Response response) {
        completableFuture.complete(response);
    }
}

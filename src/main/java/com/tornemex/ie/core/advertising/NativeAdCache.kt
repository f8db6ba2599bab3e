/*
 * Process-wide LRU cache holding up to 20 native custom format ads keyed by Int. It is created on
 * the first getInstance call, under a lock, so all callers share one instance.
 */
package com.tornemex.ie.core.advertising

import android.util.LruCache
import com.google.android.gms.ads.nativead.NativeCustomFormatAd

/**
 * Cache of native custom format ads
 *
 */
class NativeAdCache private constructor(size: Int) : LruCache<Int, NativeCustomFormatAd>(size) {

  companion object {
    internal val lock = Any()
    private var instance: NativeAdCache? = null
    fun getInstance(): NativeAdCache {

      synchronized(lock) {
                if (instance == null) {
                  instance = NativeAdCache(20)
                }
                return instance!!
              }

    }
  }
}

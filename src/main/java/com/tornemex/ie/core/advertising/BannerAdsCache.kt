/*
 * Process-wide LRU cache holding up to 20 banner ad views keyed by Int. It is created on the first
 * getInstance call, under a lock, so all callers share one instance.
 */
package com.tornemex.ie.core.advertising

import android.util.LruCache
import com.google.android.gms.ads.admanager.AdManagerAdView

/**
 * Cache of banner ad views
 */
class BannerAdsCache private constructor(size: Int) : LruCache<Int, AdManagerAdView>(size) {

  companion object {
    internal val lock = Any()
    private var instance: BannerAdsCache? = null
    fun getInstance(): BannerAdsCache {

      synchronized(lock) {
                if (instance == null) {
                  instance = BannerAdsCache(20)
                }
                return instance!!
              }

    }
  }
}

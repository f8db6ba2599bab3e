/*
 * Builds Coil caches on demand from an ImageLoader.Builder: invoke returns a RealMemoryCache when
 * kind is 0 and a disk cache for any other kind. The memory branch sizes its strong cache as a
 * share of the app's memory class, read through ActivityManager, and pairs it with a weak cache
 * that the returned RealMemoryCache also holds. The disk branch keeps one instance in
 * SingletonDiskCache and reuses it on later calls. Each memory-kind call builds new objects, so
 * two such calls yield two separate caches.
 */
package app.image.coil

import android.app.ActivityManager
import android.content.pm.ApplicationInfo
import androidx.core.content.ContextCompat
import coil.ImageLoader
import coil.disk.DiskCache
import coil.memory.EmptyStrongMemoryCache
import coil.memory.MemoryCache
import coil.memory.RealMemoryCache
import coil.memory.RealStrongMemoryCache
import coil.memory.RealWeakMemoryCache
import coil.memory.StrongMemoryCache
import coil.util.SingletonDiskCache
import kotlinx.coroutines.Dispatchers
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import kotlin.io.FilesKt

/**
 * kind is fixed at construction, so one provider yields the same cache type on every call; builder
 * is only read here, never changed.
 */
class CoilCacheProvider(
    private val builder: ImageLoader.Builder,
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val context = builder.a
                val memoryCacheBuilder = MemoryCache.Builder()
                // Low-RAM devices get a smaller share of the app's memory.
                var sizePercent = 0.2
                // Any exception here, including the NullPointerException from !! when the service
                // is missing, is swallowed and the 0.2 share stays.
                try {
                    val activityManager = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
                    if (activityManager.isLowRamDevice) {
                        sizePercent = 0.15
                    }
                } catch (e: Exception) {
                }
                memoryCacheBuilder.a = sizePercent
                memoryCacheBuilder.b = true
                val weakMemoryCache = RealWeakMemoryCache()
                val strongMemoryCache: StrongMemoryCache = if (memoryCacheBuilder.b) {
                    val maxSizePercent = memoryCacheBuilder.a
                    // With memoryClass 256 and a 0.2 share the result is 0.2 × 256 × 1024 × 1024 =
                    // 53,687,091.2, truncated to 53,687,091 bytes; a low-RAM device at 0.15 gets
                    // 40,265,318.
                    val maxSize = if (maxSizePercent > 0.0) {
                        // Memory class in megabytes, 256 when it can't be read.
                        var memoryClass = 256
                        try {
                            val activityManager = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
                            // Apps with FLAG_LARGE_HEAP set are sized from largeMemoryClass, all
                            // others from memoryClass.
                            memoryClass = if ((context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                                activityManager.largeMemoryClass
                            } else {
                                activityManager.memoryClass
                            }
                        } catch (e: Exception) {
                        }
                        val bytesPerKilobyte = 1024.0
                        (maxSizePercent * memoryClass * bytesPerKilobyte * bytesPerKilobyte).toInt()
                    } else {
                        0
                    }
                    // A zero or negative size, which a non-positive share produces, falls back to
                    // an EmptyStrongMemoryCache that still wraps the weak cache.
                    if (maxSize > 0) {
                        RealStrongMemoryCache(maxSize, weakMemoryCache)
                    } else {
                        EmptyStrongMemoryCache(weakMemoryCache)
                    }
                } else {
                    EmptyStrongMemoryCache(weakMemoryCache)
                }
                // Both layers get the same weakMemoryCache instance the strong cache was built
                // with.
                RealMemoryCache(strongMemoryCache, weakMemoryCache)
            }
            else -> {
                val context = builder.a
                // Under this lock the instance held in SingletonDiskCache.b is reused when
                // non-null and built only when null, so concurrent callers of this code do not
                // build two.
                synchronized(SingletonDiskCache.a) {
                    var diskCache = SingletonDiskCache.b
                    if (diskCache == null) {
                        val diskCacheBuilder = DiskCache.Builder()
                        diskCacheBuilder.b = FileSystem.SYSTEM
                        diskCacheBuilder.c = 0.02
                        diskCacheBuilder.d = 10485760L
                        diskCacheBuilder.e = 262144000L
                        diskCacheBuilder.f = Dispatchers.IO
                        // A null cacheDir aborts with IllegalStateException; the result of mkdirs
                        // is ignored, as it is false when the directory already exists.
                        val cacheDir = context.cacheDir ?: throw IllegalStateException("cacheDir == null")
                        cacheDir.mkdirs()
                        diskCacheBuilder.a = FilesKt.c(cacheDir).toOkioPath()
                        // The cache is stored before the lock is released, so later calls from any
                        // provider return this instance and the settings above only apply to the
                        // first build.
                        diskCache = diskCacheBuilder.a()
                        SingletonDiskCache.b = diskCache
                    }
                    diskCache
                }
            }
        }
    }
}

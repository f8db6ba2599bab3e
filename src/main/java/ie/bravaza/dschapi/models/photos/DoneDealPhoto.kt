/*
 * Models one photo or video item: its remote size variants, its local file or uri, its pixel size
 * and several display flags, and carries all of it across Parcel. Constructor arguments only seed
 * mutable properties. The webp getters fall back to the plain size urls, and bestPhoto, bestThumb
 * and the hasWebP checks choose among those fallback values. The private file, photoUri and id
 * together drive photoFile, path, name and isSaved. writeToParcel and createFromParcel must list
 * the same fields in the same order, because the parcel is read back purely by position.
 */
package ie.bravaza.dschapi.models.photos

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import ie.bravaza.dschapi.utils.Mockable
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import com.squareup.moshi.Json

/**
 * Parameters here are plain arguments, not properties; each is copied into the matching var below,
 * and the two video thumbnail ones carry the hyphenated JSON names.
 */
@Mockable
class DoneDealPhoto(
    sortOrder: Int = 0,
    id: Long = 0L,
    photoIdFromUrl: String? = null,
    rotation: Float = 0f,
    url: String? = null,
    small: String? = null,
    small2: String? = null,
    medium: String? = null,
    large: String? = null,
    xLarge: String? = null,
    @Json(name = "video-100x75") videoThumbSmall: String? = null,
    @Json(name = "video-122x93") videoThumbMed: String? = null,
    mPhotoFile: File? = null,
    isUploading: Boolean = false,
    isCover: Boolean = false,
    photoUri: Uri? = null,
    height: Int = 0,
    width: Int = 0,
    isCaptureThumb: Boolean = false,
    captureUrl: String? = null,
    isPlaceHolder: Boolean = false,
    isMediaUploader: Boolean = false,
    isDisabled: Boolean = false,
) : Parcelable {

    var sortOrder: Int = sortOrder

    var id: Long = id

    var photoIdFromUrl: String? = photoIdFromUrl

    var rotation: Float = rotation

    var url: String? = url

    var small: String? = small

    var small2: String? = small2

    var medium: String? = medium

    var large: String? = large

    var xLarge: String? = xLarge

    @Json(name = "video-100x75")
    var videoThumbSmall: String? = videoThumbSmall

    @Json(name = "video-122x93")
    var videoThumbMed: String? = videoThumbMed

    /**
     * Kept private so callers go through photoFile, whose setter also updates photoUri; path and
     * isSaved read it directly.
     */
    private var mPhotoFile: File? = mPhotoFile

    var isUploading: Boolean = isUploading

    var isCover: Boolean = isCover

    var photoUri: Uri? = photoUri

    var height: Int = height

    var width: Int = width

    var isCaptureThumb: Boolean = isCaptureThumb

    var captureUrl: String? = captureUrl

    var isPlaceHolder: Boolean = isPlaceHolder

    var isMediaUploader: Boolean = isMediaUploader

    var isDisabled: Boolean = isDisabled

    val idAsString: String get() = id.toString()

    // Each webp variant falls back to its plain url when unset or empty
    var largeWebp: String? = null
        get() = if (field.isNullOrEmpty()) large else field

    var mediumWebp: String? = null
        get() = if (field.isNullOrEmpty()) medium else field

    var smallWebp: String? = null
        get() = if (field.isNullOrEmpty()) small else field

    var small2Webp: String? = null
        get() = if (field.isNullOrEmpty()) small2 else field

    var xLargeWebp: String? = null
        get() = if (field.isNullOrEmpty()) xLarge else field

    /**
     * Prefers the smallest variant: small, then medium, then large. Because each webp getter falls
     * back, smallWebp unset with small = "a" still yields "a"; if none of the three has text the
     * result is null.
     */
    var bestPhoto: String? = null
        get() = when {
            hasSmallWebP() -> smallWebp
            hasMediumWebP() -> mediumWebp
            hasLargeWebP() -> largeWebp
            else -> null
        }

    /**
     * Video thumbnails win first (medium size before small); otherwise medium is tried before
     * large, and the small image variants are never used here.
     */
    var bestThumb: String? = null
        get() = videoThumbMed ?: videoThumbSmall
            ?: if (hasMediumWebP()) mediumWebp else if (hasLargeWebP()) largeWebp else null

    /**
     * The getter derives the value from state: id 42 with no private file gives true, while id 0
     * or any held file gives false.
     */
    var isSaved: Boolean = false
        get() = mPhotoFile == null && id != INVALID_ID_VALUE
        set(saved) {
            field = saved
        }

    /**
     * The name is built from the current time in the default locale and time zone, down to
     * milliseconds, so two calls within one millisecond return the same name.
     */
    fun createMediaFileName(): String =
        "IMG_" + SimpleDateFormat("yyyyMMdd_HHmmss.SSS").format(Date()) + ".jpg"

    /**
     * These are true only when the variant, after its fallback to the plain url, is non-null and
     * non-empty.
     */
    fun hasLargeWebP(): Boolean = largeWebp?.isNotEmpty() ?: false

    fun hasMediumWebP(): Boolean = mediumWebp?.isNotEmpty() ?: false

    fun hasSmallWebP(): Boolean = smallWebp?.isNotEmpty() ?: false

    // START PARCELABLE IMPL

    override fun describeContents(): Int = 0

    /**
     * Booleans go out as 1 or 0 ints and the file as a Serializable. The webp overrides and any
     * value set on isSaved are not written, so they are lost after a round trip.
     */
    @SuppressLint("WriteParcelable")
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(sortOrder)
        dest.writeLong(id)
        dest.writeString(photoIdFromUrl)
        dest.writeFloat(rotation)
        dest.writeString(url)
        dest.writeString(small)
        dest.writeString(small2)
        dest.writeString(medium)
        dest.writeString(large)
        dest.writeString(xLarge)
        dest.writeString(videoThumbSmall)
        dest.writeString(videoThumbMed)
        dest.writeSerializable(mPhotoFile)
        dest.writeInt(if (isUploading) 1 else 0)
        dest.writeInt(if (isCover) 1 else 0)
        dest.writeParcelable(photoUri, flags)
        dest.writeInt(height)
        dest.writeInt(width)
        dest.writeInt(if (isCaptureThumb) 1 else 0)
        dest.writeString(captureUrl)
        dest.writeInt(if (isPlaceHolder) 1 else 0)
        dest.writeInt(if (isMediaUploader) 1 else 0)
        dest.writeInt(if (isDisabled) 1 else 0)
    }

    /**
     * Reads only the private file, so this is null when just a uri is set, even though photoFile
     * could derive a file from it.
     */
    var path: String? = null
        get() = mPhotoFile?.absolutePath

    /**
     * A uri with a non-empty path yields a file through photoFile, so its file name is used; a uri
     * without a usable path gets a freshly generated name on every read, and with neither the
     * result is "".
     */
    var name: String? = null
        get() {
            return when {
                photoFile != null -> photoFile!!.name
                photoUri != null -> createMediaFileName()
                else -> ""
            }
        }

    // Without a file set, a file is derived from the photo uri's path
    var photoFile: File?
        get() {
            // A uri path of /a/b.jpg gives File("/a/b.jpg"); the file is not stored, so each read
            // builds a new File object.
            if (mPhotoFile == null && photoUri != null) {
                val path = photoUri?.path
                if (!path.isNullOrEmpty()) {
                    return File(photoUri?.path)
                }
            }
            return mPhotoFile
        }
        set(photoFile) {
            // Setting a file also replaces photoUri with a file uri built from it, keeping the two
            // in step.
            mPhotoFile = photoFile
            photoUri = Uri.fromFile(photoFile)
        }

    @SuppressWarnings("NestedBlockDepth")
    companion object CREATOR : Parcelable.Creator<DoneDealPhoto> {
        /**
         * An id of 0, the constructor default, marks a photo that does not count as saved.
         */
        private const val INVALID_ID_VALUE = 0L

        /**
         * Each read consumes the next value written by writeToParcel, and readInt() != 0 turns the
         * 1 or 0 ints back into booleans.
         */
        override fun createFromParcel(parcel: Parcel): DoneDealPhoto {
            return DoneDealPhoto(
                sortOrder = parcel.readInt(),
                id = parcel.readLong(),
                photoIdFromUrl = parcel.readString(),
                rotation = parcel.readFloat(),
                url = parcel.readString(),
                small = parcel.readString(),
                small2 = parcel.readString(),
                medium = parcel.readString(),
                large = parcel.readString(),
                xLarge = parcel.readString(),
                videoThumbSmall = parcel.readString(),
                videoThumbMed = parcel.readString(),
                mPhotoFile = parcel.readSerializable() as File?,
                isUploading = parcel.readInt() != 0,
                isCover = parcel.readInt() != 0,
                photoUri = parcel.readParcelable<Uri>(DoneDealPhoto::class.java.classLoader),
                height = parcel.readInt(),
                width = parcel.readInt(),
                isCaptureThumb = parcel.readInt() != 0,
                captureUrl = parcel.readString(),
                isPlaceHolder = parcel.readInt() != 0,
                isMediaUploader = parcel.readInt() != 0,
                isDisabled = parcel.readInt() != 0,
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<DoneDealPhoto?> {
            return arrayOfNulls(size)
        }
    }
}

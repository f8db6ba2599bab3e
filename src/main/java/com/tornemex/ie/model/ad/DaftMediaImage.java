/*
 * A parcelable image whose URL is read per image type, gallery (0) or thumbnail (1), but set as a
 * single string.
 */
package com.tornemex.ie.model.ad;

import android.os.Parcelable;

public interface DaftMediaImage extends Parcelable {
    int GALLERY_IMAGE_TYPE = 0;
    int THUMBNAIL_IMAGE_TYPE = 1;

    String getImageUrl(int imageType);

    void setImageUrl(String imageUrl);
}

/*
 * Declares no members; holders cast implementers to SPGalleryActivity to reach the gallery.
 */
package ie.lanveza.photogallery

public interface PhotoViewCallback {
}

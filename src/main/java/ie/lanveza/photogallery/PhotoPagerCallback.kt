/*
 * Declares no members; holders cast implementers to DistilledPhotoViewer.
 */
package ie.lanveza.photogallery

public interface PhotoPagerCallback {
}

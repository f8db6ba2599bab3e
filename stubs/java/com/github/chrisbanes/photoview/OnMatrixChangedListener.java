// Stand-in for PhotoView's OnMatrixChangedListener (com.github.chrisbanes:PhotoView, not served by the
// registry), in the shape the gallery overrides: told, without arguments, that the image matrix changed.
package com.github.chrisbanes.photoview;

public interface OnMatrixChangedListener {
    void onMatrixChanged();
}

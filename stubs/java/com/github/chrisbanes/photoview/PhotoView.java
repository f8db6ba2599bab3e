// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, not served by the registry). The zoom itself is the
// app's own ui.widget.photoview.PhotoView (fit, pinch and double-tap zoom, pan while zoomed); this adds the
// members the gallery calls: the scale, and a listener told whenever the image matrix changes.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;

public class PhotoView extends com.tornemex.ie.ui.widget.photoview.PhotoView {
    private OnMatrixChangedListener listener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getScale() {
        return getAttacher().getScale();
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void setImageMatrix(Matrix matrix) {
        super.setImageMatrix(matrix);
        if (listener != null) listener.onMatrixChanged();
    }
}

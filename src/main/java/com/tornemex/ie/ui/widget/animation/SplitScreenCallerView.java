/*
 * Reports the size of a caller view and the visible screen size.
 */
package com.tornemex.ie.ui.widget.animation;

public interface SplitScreenCallerView {
    int getCallerViewSize();

    int getScreenVisibleSize();
}

/*
 * Extends ScrollerProxy with a public OverScroller field for subclasses.
 */
package com.tornemex.ie.ui.widget.photoview.scrollerproxy;

import android.widget.OverScroller;

@Deprecated
public abstract class GingerScroller extends ScrollerProxy {
    public OverScroller scroller;
}

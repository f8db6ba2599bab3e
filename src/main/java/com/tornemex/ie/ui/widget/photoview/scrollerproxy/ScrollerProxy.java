/*
 * Empty abstract base type for the scroller classes in this package.
 */
package com.tornemex.ie.ui.widget.photoview.scrollerproxy;

abstract public class ScrollerProxy {
}

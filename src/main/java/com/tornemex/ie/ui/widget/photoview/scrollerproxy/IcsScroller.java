/*
 * Concrete GingerScroller that adds nothing to the inherited OverScroller field.
 */
package com.tornemex.ie.ui.widget.photoview.scrollerproxy;

public class IcsScroller extends GingerScroller {

}

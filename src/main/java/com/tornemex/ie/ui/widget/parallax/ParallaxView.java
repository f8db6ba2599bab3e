/*
 * Contract for parallax widgets that report an integer tag value.
 */
package com.tornemex.ie.ui.widget.parallax;

public interface ParallaxView {

    public int getTagValue();

}

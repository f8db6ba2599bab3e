/*
 * Lets an ad expose a virtual tour and report whether it has one.
 */
package com.tornemex.ie.model.ad;

import com.tornemex.ie.model.searchapi.VirtualTour;

public interface VirtualTourAd {

    VirtualTour getVirtualTour();

    boolean hasVirtualTour();

}

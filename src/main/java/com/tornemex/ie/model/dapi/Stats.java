/*
 * Holds one statistics value as text, exposed both as a public field and through a getter.
 */
package com.tornemex.ie.model.dapi;

public class Stats {
    public String statsViewed;

    public String getStatsViewed() {
        return statsViewed;
    }
}

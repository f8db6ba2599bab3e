package com.tornemex.ie.model.searchapi;

import com.tornemex.ie.model.ad.DaftMediaImage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the media of search API ads by ad id for the whole process, so the ads themselves stay
 * small when parcelled.
 */
public final class AdMediaCache {
    private static final AdMediaCache INSTANCE = new AdMediaCache();

    private final Map<Integer, List<DaftMediaImage>> mediaByAdId = new HashMap<>();

    public static AdMediaCache getInstance() {
        return INSTANCE;
    }

    public Map<Integer, List<DaftMediaImage>> getMediaByAdId() {
        return mediaByAdId;
    }
}

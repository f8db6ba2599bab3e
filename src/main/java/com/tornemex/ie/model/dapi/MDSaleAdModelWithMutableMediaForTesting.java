/*
 * Sale ad model subclass that lets callers replace its media list.
 */
package com.tornemex.ie.model.dapi;

import java.util.List;

public class MDSaleAdModelWithMutableMediaForTesting extends MDSaleAdModel
{
    public void setMedia(List<MDMediaModel> media)
    {
        this.media = media;
    }
}

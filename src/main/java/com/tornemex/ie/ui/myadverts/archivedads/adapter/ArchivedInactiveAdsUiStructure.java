/*
 * Adds deactivateDateText, the formatted archive-or-end date line, to the my-ads row fields.
 */
package com.tornemex.ie.ui.myadverts.archivedads.adapter;

import com.tornemex.ie.ui.myadverts.adapter.MyAdsUiStructure;

public class ArchivedInactiveAdsUiStructure extends MyAdsUiStructure {

    public String deactivateDateText;

}

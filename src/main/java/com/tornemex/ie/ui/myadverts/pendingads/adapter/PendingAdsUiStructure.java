/*
 * Mutable display state for a pending ad row. The visibility fields hold View constants and the
 * ResId fields hold string resource ids, all filled in by PendingAdsUiFactory.
 */
package com.tornemex.ie.ui.myadverts.pendingads.adapter;

import com.tornemex.ie.ui.myadverts.adapter.MyAdsUiStructure;

public class PendingAdsUiStructure extends MyAdsUiStructure {

    public int paymentPendingVisibility;
    public int statusVisibility;
    public int messageResId;
    public boolean showPayButton;
    public int buttonTextResId;
    public boolean showPaymentFooter;
    public int paidMessageVisibility;
}

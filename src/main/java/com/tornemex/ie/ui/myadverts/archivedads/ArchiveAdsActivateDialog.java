/*
 * Two-button dialog whose presenter is assigned after construction; ActivateDialogPositiveListener
 * reads it and casts it to ArchivedAdsPresenterImpl.
 */
package com.tornemex.ie.ui.myadverts.archivedads;

import android.content.Context;

import com.tornemex.ie.ui.dialogs.BaseDialogs.TwoButtonDialog;
import com.tornemex.ie.ui.myadverts.archivedads.interfaces.ArchivedAdsPresenter;

public class ArchiveAdsActivateDialog extends TwoButtonDialog {

    public ArchivedAdsPresenter presenter;

    public ArchiveAdsActivateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

}

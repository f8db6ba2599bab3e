package com.tornemex.ie.ui.myadverts.archivedads;

import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractorImpl;
import com.tornemex.ie.ui.dialogs.BaseDialogs.OneButtonDialog;


/**
 * Handles the activate dialog's positive button. dialog.presenter must be set and be an
 * ArchivedAdsPresenterImpl, or the cast fails.
 */
public final class ActivateDialogPositiveListener implements OneButtonDialog.PositiveButtonInterface {
    public final ArchiveAdsActivateDialog dialog;

    public ActivateDialogPositiveListener(ArchiveAdsActivateDialog dialog) {
        this.dialog = dialog;
    }

    @Override

    public final void onPositiveClick() {
        ArchivedAdsPresenterImpl presenter = (ArchivedAdsPresenterImpl) this.dialog.presenter;
        ((AnalyticsInteractorImpl) presenter.getAnalyticsInteractor()).trackEvent("tap_activate_archived_ads");
        // Tracking runs before this check, so a tap is recorded even with no ad selected. A new
        // job replaces any earlier relistAdJob reference.
        if (presenter.getSelectedAd() != null) {
            // Relist the selected ad through the web flow on the presenter's scope.
            presenter.relistAdViaWeb();
        }
    }
}

/*
 * Base click listener for save buttons. Every click clears the save-button flow history and
 * records the save-button step first. The subclasses shown call super.onClick before they push
 * their own later step.
 */
package com.tornemex.ie.ui.adapters;

import android.view.View;

import com.tornemex.ie.R;
import com.tornemex.ie.core.analytics.savebuttonflow.SaveButtonFlowController;
import com.tornemex.ie.model.ad.DaftAd;

public abstract class BaseSaveButtonListener implements View.OnClickListener {
    public final DaftAd ad;

    public BaseSaveButtonListener(DaftAd daftAd) {
        ad = daftAd;
    }

    @Override
    public void onClick(View view) {
        SaveButtonFlowController saveButtonFlowController = SaveButtonFlowController.getInstance();
        saveButtonFlowController.history.clear();
        saveButtonFlowController.push(R.string.ga_savebuttonflow_savebutton);
    }
}

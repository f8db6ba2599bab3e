/*
 * One listener serves two callbacks, and target must suit whichever one fires. A pull-to-refresh
 * reloads live ads through a LiveAdsFragment's presenter, and a positive dialog click confirms a
 * pause through a LiveAdsPauseDialog's presenter.
 */
package com.tornemex.ie.ui.myadverts.liveads;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornemex.ie.ui.dialogs.BaseDialogs.OneButtonDialog;
import com.tornemex.ie.ui.myadverts.liveads.interfaces.LiveAdsPresenter;


public final class LiveAdsActionListener implements SwipeRefreshLayout.OnRefreshListener, OneButtonDialog.PositiveButtonInterface {
  /** A LiveAdsFragment when used for refresh, a LiveAdsPauseDialog when used for the positive button. */
  public final Object target;

  public LiveAdsActionListener(Object obj) {
    this.target = obj;
  }

  @Override
  public void onRefresh() {
    // A target of the wrong type throws ClassCastException, and a null presenter makes the refresh
    // do nothing.
    LiveAdsPresenter liveAdsPresenter = ((LiveAdsFragment) this.target).getPresenter();
    if (liveAdsPresenter != null) {
      liveAdsPresenter.getLiveAds();
    }
  }

  @Override
  public void onPositiveClick() {
    ((LiveAdsPauseDialog) this.target).getPresenter().pauseAdvertConfirmed();
  }
}

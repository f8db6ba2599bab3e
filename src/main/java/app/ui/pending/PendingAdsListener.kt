/*
 * Both callbacks end in the presenter's getPendingAds, which is reached by casting the fragment's
 * presenter to its implementation, and neither does anything while the fragment has no presenter.
 * A swipe reloads straight away, while an activity result reloads only on success and first shows
 * the progress view.
 */
package app.ui.pending

import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tornemex.ie.ui.myadverts.pendingads.PendingAdsFragment
import com.tornemex.ie.ui.myadverts.pendingads.PendingAdsPresenterImpl
import com.tornemex.ie.ui.myadverts.pendingads.interfaces.PendingAdsPresenter

/**
 * Reloads the pending ads of [fragment] on swipe-to-refresh and after an activity returns a successful result.
 */
class PendingAdsListener(val fragment: PendingAdsFragment) :
    SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<ActivityResult> {
    override fun onRefresh() {
        val pendingAdsPresenter: PendingAdsPresenter? =
            fragment.presenter
        if (pendingAdsPresenter != null) {
            (pendingAdsPresenter as PendingAdsPresenterImpl).getPendingAds()
        }
    }

    override fun onActivityResult(activityResult: ActivityResult) {
        // -1 is Activity.RESULT_OK, so cancelled (0) or custom result codes leave the list as it
        // is.
        if (activityResult.resultCode == -1) {
            val pendingAdsPresenter: PendingAdsPresenter? =
                fragment.presenter
            if (pendingAdsPresenter != null) {
                val pendingAdsPresenterImpl: PendingAdsPresenterImpl =
                    pendingAdsPresenter as PendingAdsPresenterImpl
                // The progress view comes from the presenter's view, not from this listener's
                // fragment; when it is null the reload still runs, just without showing progress.
                val progressView =
                    (pendingAdsPresenterImpl.view as PendingAdsFragment).progressView
                if (progressView != null) {
                    progressView.visibility = View.VISIBLE
                }
                pendingAdsPresenterImpl.getPendingAds()
            }
        }
    }
}

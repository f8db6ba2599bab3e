/*
 * Shows one list of the user's ads, chosen by an integer status extra in the launch intent, under
 * a matching toolbar title. onCreate turns that integer into a MyAdsStatus and runs two switches
 * on it: the first sets the title and the second shows the list fragment for that status. As the
 * FragmentActionListener, the activity takes numeric result codes from its fragments and turns
 * them into a content refresh, a change to the refresh indicator, or the start of another screen.
 * When the intent has no extras, no title is set and no fragment is shown.
 */
package com.tornemex.ie.ui.myadverts;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import archived.ArchivedAdItem;
import archived.ArchivedAdsFragment;

import base.BaseActivity;

import callback.FragmentActionListener;

import com.bumptech.glide.f_2;
import com.tornemex.ie.R;
import com.tornemex.ie.model.MyAdsStatus;
import com.tornemex.ie.model.ad.DaftAd;
import com.tornemex.ie.model.dapi.MDAdModel;
import com.tornemex.ie.model.searchapi.SearchApiModels;
import com.tornemex.ie.ui.create.HubPageActivity;
import com.tornemex.ie.ui.search.details.main.edit.EditPropertyDetailsActivity;
import com.tornemex.ie.ui.search.details.main.preview.PreviewPropertyDetailsActivity;

import drafts.DraftAdsFragment;

import inactive.InactiveAdsFragment;

import live.LiveAdsFragment;

import myads.MyAdsFragment;

import pending.PendingAdsFragment;

import unnamed.FragmentTransactions;

public class MyAdsActivity extends BaseActivity implements FragmentActionListener {

    /**
     * Set only when the launch intent carries extras, and null otherwise.
     */
    public MyAdsStatus adStatus;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container_toolbar);

        if (getIntent().getExtras() != null) {
            // The extra is an index into MyAdsStatus.values(), and a missing key falls back to 0,
            // the first constant. For example, a value of 2 picks the third constant, while a
            // value outside the array length throws ArrayIndexOutOfBoundsException.
            adStatus = MyAdsStatus.values()[getIntent().getExtras().getInt("PARAM_AD_STATUS", 0)];

            // Paired constants share a title (live with active, archive with archived), and a
            // status not listed here leaves the toolbar title unchanged.
            switch (adStatus) {
                case pending:
                    setToolbarTitle(R.string.pending_ads);
                    break;
                case live:
                case active:
                    setToolbarTitle(R.string.live_ads);
                    break;
                case inactive:
                    setToolbarTitle(R.string.inactive_ads);
                    break;
                case draft:
                    setToolbarTitle(R.string.draft_ads);
                    break;
                case archive:
                case archived:
                    setToolbarTitle(R.string.archived_ads);
                    break;
            }

            // Mirrors the title switch, so a new status needs a case in both. Each fragment is
            // tagged with its simple class name.
            switch(adStatus) {
                case pending:
                    showFragment(new PendingAdsFragment(), PendingAdsFragment.class.getSimpleName());
                    break;
                case active:
                case live:
                    showFragment(new LiveAdsFragment(), LiveAdsFragment.class.getSimpleName());
                    break;
                case inactive:
                    showFragment(new InactiveAdsFragment(), InactiveAdsFragment.class.getSimpleName());
                    break;
                case draft:
                    showFragment(new DraftAdsFragment(), DraftAdsFragment.class.getSimpleName());
                    break;
                case archive:
                case archived:
                    showFragment(new ArchivedAdsFragment(), ArchivedAdsFragment.class.getSimpleName());
                    break;
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onFragmentAction(int resultCode, Object extras) {
        // Codes come from the hosted fragments, and codes not listed are ignored. The type of
        // extras depends on the code, and a payload of the wrong type throws ClassCastException at
        // the cast.
        switch (resultCode) {
            case 1:
                refreshContent();
                break;
            case 2:
                // A null payload counts as false, so the refresh indicator is turned off.
                setRefreshing(extras == null ? false : (boolean) extras);
                break;
            case 81:
                HubPageActivity.start(this, (MDAdModel) extras);
                break;
            case 83:
                PreviewPropertyDetailsActivity.startPreview(this, (DaftAd) extras);
                break;
            case 84:
                SearchApiModels.check(extras);
                break;
            case 85:
                ((ArchivedAdItem) extras).getClass();
                EditPropertyDetailsActivity.startEdit(null, null, this);
                break;
        }
    }

    /**
     * R.id.container is passed as the target, so this must run after setContentView in onCreate
     * has set the layout.
     */
    public final void showFragment(MyAdsFragment fragment, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        f_2.T(R.id.container, FragmentTransactions.begin(fm, fm), fragment, "backstack", 3, tag);
    }
}

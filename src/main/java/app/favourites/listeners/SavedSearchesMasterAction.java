/*
 * Drives a SavedSearchesMasterFragment from callback values. With kind 0 it receives an Integer
 * screen code and swaps the child fragment in saved_searches_master_container. With any other kind
 * it receives a Boolean and may open SavedSearchOnBoardingActivity. Each swap uses replace on the
 * fragment's child FragmentManager, so the new child takes the place of whatever was in that
 * container.
 */
package app.favourites.listeners;

import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.tornemex.ie.ui.favourites.searches.SPSavedSearchesFragment;
import com.tornemex.ie.ui.favourites.searches.SavedSearchesFragment;
import com.tornemex.ie.ui.favourites.searches.SavedSearchesMasterFragment;
import com.tornemex.ie.ui.favourites.searches.SavedSearchesPromptFragment;
import com.tornemex.ie.ui.favourites.searches.onboarding.SavedSearchOnBoardingActivity;

import kotlin.Unit;

public final class SavedSearchesMasterAction implements kotlin.jvm.functions.Function1 {
    public final SavedSearchesMasterFragment fragment;
    // 0 switches the displayed child fragment, any other kind opens the onboarding screen
    public final int kind;

    public SavedSearchesMasterAction(SavedSearchesMasterFragment savedSearchesMasterFragment, int i) {
        this.kind = i;
        this.fragment = savedSearchesMasterFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SavedSearchesMasterFragment savedSearchesMasterFragment = this.fragment;
        switch (this.kind) {
            case 0:
                // 1: SP saved searches, 2: saved searches, 3: prompt
                Integer num = (Integer) obj;
                // Codes 1 and 2 act only when no fragment with the matching tag exists yet, so
                // repeating a code does not rebuild the list already shown. Code 3 always installs
                // a new, untagged prompt fragment, and null or any other code leaves the container
                // unchanged.
                if (num == null || num.intValue() != 1) {
                    if (num == null || num.intValue() != 2) {
                        if (num != null && num.intValue() == 3) {
                            SavedSearchesPromptFragment savedSearchesPromptFragment = new SavedSearchesPromptFragment();
                            FragmentTransaction promptTransaction = savedSearchesMasterFragment.getChildFragmentManager().beginTransaction();
                            promptTransaction.replace(com.tornemex.ie.R.id.saved_searches_master_container, savedSearchesPromptFragment, null);
                            promptTransaction.commit();
                        }
                    } else if (savedSearchesMasterFragment.getChildFragmentManager().findFragmentByTag("SAVED_SEARCHES") == null) {
                        SavedSearchesFragment savedSearchesFragment = new SavedSearchesFragment();
                        FragmentTransaction backStackRecord = savedSearchesMasterFragment.getChildFragmentManager().beginTransaction();
                        backStackRecord.replace(com.tornemex.ie.R.id.saved_searches_master_container, savedSearchesFragment, "SAVED_SEARCHES");
                        // commit schedules the transaction instead of running it at once, so a tag
                        // lookup made before it runs does not yet find the new fragment.
                        backStackRecord.commit();
                    }
                } else if (savedSearchesMasterFragment.getChildFragmentManager().findFragmentByTag("SP_SAVED_SEARCHES") == null) {
                    SPSavedSearchesFragment sPSavedSearchesFragment = new SPSavedSearchesFragment();
                    FragmentTransaction backStackRecord2 = savedSearchesMasterFragment.getChildFragmentManager().beginTransaction();
                    backStackRecord2.replace(com.tornemex.ie.R.id.saved_searches_master_container, sPSavedSearchesFragment, "SP_SAVED_SEARCHES");
                    backStackRecord2.commit();
                }
                return Unit.INSTANCE;
            default:
                // obj must be a non-null Boolean here. True opens the onboarding activity with the
                // fragment's context, and false does nothing.
                if (((Boolean) obj).booleanValue()) {
                    savedSearchesMasterFragment.startActivity(new Intent(savedSearchesMasterFragment.getContext(), SavedSearchOnBoardingActivity.class));
                }
                return Unit.INSTANCE;
        }
    }
}

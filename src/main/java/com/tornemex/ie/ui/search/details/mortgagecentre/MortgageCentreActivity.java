/*
 * Shows a toolbar screen with a vertical list whose entries and order come from the
 * mortgage_centre_order integer array. The layout and toolbar are set once in onCreate, and the
 * list is wired up in onResume.
 */
package com.tornemex.ie.ui.search.details.mortgagecentre;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornemex.ie.R;
import com.tornemex.ie.core.DaftActivity;
import com.tornemex.ie.ui.adapters.detail.mortgagecentre.MortgageCentreAdapter;
import com.tornemex.ie.util.ActionBarMenuUtil;

public class MortgageCentreActivity extends DaftActivity {
    /**
     * Assigned in onResume, so it stays null until the activity first resumes.
     */
    public RecyclerView recyclerView;

    @Override
    public final void finish() {
        super.finish();
        // Runs after super.finish() to replace the default exit transition with the hold and
        // right-out animations.
        overridePendingTransition(R.anim.hold, R.anim.switch_activity_right_out);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mortgage_centre_layout);
        setUpToolbar();
        setToolbarTitle(getString(R.string.mortgage_centre_title));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home button closes the screen through finish(), so the custom exit animation
        // applies. Other items go to ActionBarMenuUtil, and its answer is returned as-is.
        if (item.getItemId() == android.R.id.home){
            finish();
            return true;
        }
        else {
            return ActionBarMenuUtil.handleUpOption(this, item.getItemId());
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        recyclerView =  findViewById(R.id.mortgage_centre_list);
        recyclerView.setHasFixedSize(true);

        // A new adapter is built on every resume, so the list is rebuilt each time the screen
        // returns to the foreground.
        MortgageCentreAdapter adapter = new MortgageCentreAdapter(this,
                getResources().getIntArray(R.array.mortgage_centre_order));

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }
}

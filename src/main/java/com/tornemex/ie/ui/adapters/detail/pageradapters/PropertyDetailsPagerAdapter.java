package com.tornemex.ie.ui.adapters.detail.pageradapters;

import android.util.SparseArray;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tornemex.ie.ui.search.details.main.PropertyDetailsMasterFragment;

import java.util.ArrayList;

public class PropertyDetailsPagerAdapter extends FragmentStatePagerAdapter {

    public final ArrayList items;
    /**
     * Cached fragments, keyed by page position. An entry is dropped when its page is released.
     */
    public SparseArray<PropertyDetailsMasterFragment> fragments;

    public PropertyDetailsPagerAdapter(FragmentManager fm, ArrayList items) {
        super(fm);
        this.items = items;
        this.fragments = new SparseArray<>();
    }

    @Override
    public int getCount() {
        // The page count follows the list passed in, which is kept by reference.
        return items.size();
    }

    // Drops the cached fragment of a page the pager lets go of
    @Override
    public void a(ViewPager container, int position, Object object) {
        // The base class handles the page first. Only then is the cache entry for that position
        // removed.
        super.a(container, position, object);
        PropertyDetailsMasterFragment wf = fragments.get(position);
        if (wf != null) {
            fragments.remove(position);
        }
    }

}

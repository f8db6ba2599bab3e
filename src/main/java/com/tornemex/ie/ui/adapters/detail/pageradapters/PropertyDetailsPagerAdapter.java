/*
 * Supplies a ViewPager with one details fragment per entry in items. FragmentStatePagerAdapter
 * saves and restores each fragment's state as pages leave and return. getItem builds a fresh
 * fragment with its item parcelled under "PARAM_MODEL" and records it in fragments by position.
 * destroyItem removes that entry, so the sparse array holds only the pages the pager currently
 * keeps alive.
 */
package com.tornemex.ie.ui.adapters.detail.pageradapters;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tornemex.ie.ui.search.details.main.PropertyDetailsMasterFragment;

import java.util.ArrayList;

public class PropertyDetailsPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Every element must be Parcelable, because getItem casts each one and a non-Parcelable
     * element throws ClassCastException.
     */
    public final ArrayList items;
    public SparseArray<PropertyDetailsMasterFragment> fragments;

    public PropertyDetailsPagerAdapter(FragmentManager fm, ArrayList items) {
        super(fm);
        this.items = items;
        this.fragments = new SparseArray<>();
    }

    @Override
    public int getCount() {
        // The size is read from the live list each time, so the pager only sees list changes after
        // notifyDataSetChanged.
        return items.size();
    }

    /**
     * Each page is a master fragment for the ad at its position, cached until the page is
     * released.
     */
    @NonNull
    @Override
    public Fragment getItem(int position) {
        PropertyDetailsMasterFragment fragment = new PropertyDetailsMasterFragment();
        Bundle args = new Bundle();
        args.putParcelable("PARAM_MODEL", (Parcelable) items.get(position));
        fragment.setArguments(args);
        fragments.put(position, fragment);
        return fragment;
    }

    // Drops the cached fragment of a page the pager lets go of
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The base class runs first, so it saves and removes the fragment before the cache entry
        // is dropped.
        super.destroyItem(container, position, object);
        PropertyDetailsMasterFragment wf = fragments.get(position);
        if (wf != null) {
            fragments.remove(position);
        }
    }

}

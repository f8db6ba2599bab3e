/*
 * Shows the areas passed in under PARAM_AREAS as a sorted list with an alphabetic index and
 * returns the tapped one to the caller. Picking a row finishes with result code 100 and the
 * AreaModel under PARAM_AREA, the pair MapManualLocationActivity checks for.
 */
package com.tornemex.ie.ui.create.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import base.BaseActivity;

import com.bumptech.glide.e_2;
import com.tornemex.ie.R;
import com.tornemex.ie.model.dapi.AreaModel;

import compare.ItemComparator;

import java.util.ArrayList;

import mapflow.IndexedListAdapter;

public class MapSelectAreaLocationActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    public ArrayList areas;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertise_map_select_area_location);

        Bundle bundle = getIntent().getExtras();
        areas = bundle.getParcelableArrayList("PARAM_AREAS");

        ArrayList entries = new ArrayList<String>();

        // The sort is done in place before entries is built, so adapter positions match indexes in
        // areas; onItemClick relies on that match.
        java.util.Collections.sort(areas, new ItemComparator(this, 2));

        for (Object area : areas) {
            entries.add(((AreaModel) area).getArea());
        }

        IndexedListAdapter adapter = new IndexedListAdapter(this, R.layout.row_indexed_list, entries);
        adapter.sections = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        adapter.inflater = LayoutInflater.from(this);
        ListView listView = findViewById(R.id.listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        setToolbarTitle(R.string.advertise_map_area_title);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        return e_2.e1(this, item.getItemId());
    }

    @Override
    public final void onItemClick(AdapterView parent, View v, int position, long id) {
        // position indexes the sorted areas list directly.
        AreaModel area = (AreaModel) areas.get(position);

        Intent intent = new Intent();
        intent.putExtra("PARAM_AREA", area);
        setResult(100, intent);
        finish();
    }

    @Override
    public final void onBackPressed() {
        // Leaving by back returns RESULT_CANCELED, which matches neither 100 nor RESULT_OK in the
        // caller, so its model stays unchanged.
        super.onBackPressed();
        overridePendingTransition(R.anim.switch_activity_right_in, R.anim.switch_activity_right_out);
    }
}

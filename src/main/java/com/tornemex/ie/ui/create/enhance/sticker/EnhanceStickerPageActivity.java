/*
 * Lets the user pick a sticker for an ad. The ad model and the sticker labels arrive as extras
 * under "PARAM_MODEL" and "PARAM_STICKERS". Labels whose tag matches one of the ad's upgrade tags
 * start out selected, and the ad photo and the selected sticker images are shown in two image
 * views. doSave flags the model as enhanced and returns it to the caller with RESULT_OK, and the
 * same two keys carry state across recreation.
 */
package com.tornemex.ie.ui.create.enhance.sticker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import base.BaseActivity;

import clicks.SaveClickListener;

import com.bumptech.glide.b_2;
import com.bumptech.glide.e_2;
import com.tornemex.ie.R;
import com.tornemex.ie.model.dapi.LabelsListModel;
import com.tornemex.ie.model.dapi.MDAdModel;
import com.tornemex.ie.model.dapi.MDMediaModel;

import images.ImageLoader;

import java.util.ArrayList;

import stickers.StickerAdapter;
import stickers.StickerItemClickListener;

import utils.Utils;

public class EnhanceStickerPageActivity extends BaseActivity {

    public ArrayList<LabelsListModel.Label> mLabels;
    public MDAdModel mAdModel;
    public StickerAdapter mStickerAdapter;
    public ImageView mPhotoView;
    public ImageView mStickerView;
    public Button btnSave;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_advertise_enhance_sticker);

        final Bundle extras = getIntent().getExtras();
        mAdModel = extras.getParcelable("PARAM_MODEL");
        mLabels = extras.getParcelableArrayList("PARAM_STICKERS");
        btnSave = findViewById(R.id.btn_Save);
        btnSave.setOnClickListener(new SaveClickListener(this, 9));
        mStickerAdapter = new StickerAdapter(this, mLabels);

        final ListView lv = findViewById(R.id.lv_stickers);
        if (lv != null) {
            lv.setAdapter(mStickerAdapter);
            lv.setOnItemClickListener(new StickerItemClickListener(this));
        }

        final TextView tv = findViewById(R.id.tv_choose_your_sticker);
        if (tv != null) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.enhance_title));
        }

        final View checkView = findViewById(R.id.iv_check_choose_your_sticker);
        if (checkView != null) {
            checkView.setVisibility(View.INVISIBLE);
        }

        // Selects each label whose tag equals any of the ad's upgrade tags. A tag matching several
        // labels selects all of them, and repeated tags do no harm because the flag is only set to
        // true here. This runs before updateImages so the sticker preview reflects the
        // preselection.
        for (String upgradeTag : mAdModel.getUpgradeTags()) {
            for (LabelsListModel.Label l : mLabels) {
                if (upgradeTag.equals(l.getTag())) {
                    l.setSelected(true);
                }
            }
        }

        mPhotoView = (ImageView) findViewById(R.id.iv_photo);
        mStickerView = (ImageView) findViewById(R.id.iv_your_sticker);

        updateImages();

        // Save starts disabled even when a label was preselected above.
        btnSave.setEnabled(false);

        setToolbarTitle(R.string.place_ad_enhance_my_ad_title);
    }

    /**
     * Shows the first media item's URL, using the placeholder drawable while loading and on error,
     * or the placeholder alone when the ad has no media. Then every selected label's image is
     * loaded into the one sticker view, in list order. With nothing selected, the sticker view is
     * left unchanged.
     */
    public final void updateImages() {
        mPhotoView = (ImageView) findViewById(R.id.iv_photo);
        if (Utils.isNotEmpty(mAdModel.getMedia())) {
            ImageLoader.loadWithPlaceholders(b_2.c(this).c(this), ((MDMediaModel) mAdModel.getMedia().get(0)).getUrl(), mPhotoView, R.drawable.daft_ie_ad_detail_placeholder, R.drawable.daft_ie_ad_detail_placeholder);
        } else {
            mPhotoView.setImageResource(R.drawable.daft_ie_ad_detail_placeholder);
        }
        for (LabelsListModel.Label l : mLabels) {
            if (l.isSelected()) {
                ImageLoader.loadImage(b_2.c(this).c(this), l.getImage(), mStickerView);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.switch_activity_right_in, R.anim.switch_activity_right_out);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("PARAM_MODEL", mAdModel);
        outState.putParcelableArrayList("PARAM_STICKERS", mLabels);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        mAdModel = savedInstanceState.getParcelable("PARAM_MODEL");
        mLabels = savedInstanceState.getParcelableArrayList("PARAM_STICKERS");
        mStickerAdapter = new StickerAdapter(this, mLabels);
        final ListView lv = findViewById(R.id.lv_stickers);
        if (lv != null) {
            lv.setAdapter(mStickerAdapter);
        }
        updateImages();
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        return e_2.e1(this, item.getItemId());
    }

    /**
     * Returns the model, now marked as enhanced, under "PARAM_MODEL" with RESULT_OK, and closes
     * with the same slide-right transition as back.
     */
    public void doSave(View view) {
        mAdModel.setEnhancedAd(true);
        final Intent intent = new Intent();
        intent.putExtra("PARAM_MODEL", mAdModel);
        setResult(Activity.RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.switch_activity_right_in, R.anim.switch_activity_right_out);
    }
}

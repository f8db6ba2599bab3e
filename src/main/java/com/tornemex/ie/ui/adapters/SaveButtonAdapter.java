/*
 * Base list adapter that wires a save button for each ad according to login state. When a
 * logged-in user taps, the success step is recorded, a pulse animation plays, and action 22 goes
 * to the click callback once the animation ends. When a logged-out user taps, the login step is
 * recorded and action 32 is reported at once. The click callback, activity and glide fields must
 * be set before any button is bound.
 */
package com.tornemex.ie.ui.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.Resources;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.RequestManager;
import com.tornemex.ie.R;
import com.tornemex.ie.core.DaftSingleton;
import com.tornemex.ie.core.analytics.savebuttonflow.SaveButtonFlowController;
import com.tornemex.ie.model.ad.DaftAd;
import com.tornemex.ie.ui.interfaces.AdapterClickCallback;
import com.tornemex.ie.util.AnimationUtil;
import com.tornemex.ie.util.GlideUtilKt;

public abstract class SaveButtonAdapter extends BaseAdapter {
    public static final int DEFAULT_TYPE;
    public AdapterClickCallback clickCallback;
    public FragmentActivity activity;
    public RequestManager glide;
    public Resources resources;

    static {
        DEFAULT_TYPE = 0;
    }

    public class SaveButtonListener extends BaseSaveButtonListener {
        public SaveButtonListener(DaftAd daftAd) {
            super(daftAd);
        }

        @Override
        public final void onClick(View view) {
            super.onClick(view);
            SaveButtonFlowController.getInstance().push(R.string.ga_savebuttonflow_success);
            ImageView imageView = (ImageView) view;
            AnimatorListenerAdapter saveAnimationListener = new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationEnd(Animator animator) {
                    AdapterClickCallback adapterClickCallback = SaveButtonAdapter.this.clickCallback;
                    int i = SaveButtonAdapter.DEFAULT_TYPE;
                    adapterClickCallback.onItemAction(22, 0, ad);
                }

                @Override
                public final void onAnimationRepeat(Animator animator) {
                    // Each repeat of the pulse animation swaps the button image to another
                    // drawable resource through Glide.
                    GlideUtilKt.loadWithResourceId(SaveButtonAdapter.this.glide, 2131231519, imageView);
                }
            };
            AnimationUtil.startPulseAnimation(imageView, saveAnimationListener);
        }
    }

    public class SaveButtonUserNotLoggerInListener extends BaseSaveButtonListener {
        public SaveButtonUserNotLoggerInListener(DaftAd daftAd) {
            super(daftAd);
        }

        @Override
        public final void onClick(View view) {
            super.onClick(view);
            SaveButtonFlowController.getInstance().push(R.string.ga_savebuttonflow_login);
            SaveButtonAdapter.this.clickCallback.onItemAction(32, 0, ad);
        }
    }

    public final void bindSaveButton(ImageButton imageButton, DaftAd daftAd) {
        // Login state is read at bind time, so a row bound before login keeps the logged-out
        // listener until it is bound again.
        boolean isUserLoggedIn = DaftSingleton.getInstance().isUserLoggedIn(activity);
        // Every bind resets the button image, so a recycled row does not keep the image another
        // ad's animation left on it.
        GlideUtilKt.loadWithResourceId(glide, 2131231518, imageButton);
        if (isUserLoggedIn) {
            imageButton.setOnClickListener(new SaveButtonListener(daftAd));
        } else {
            imageButton.setOnClickListener(new SaveButtonUserNotLoggerInListener(daftAd));
        }
    }
}

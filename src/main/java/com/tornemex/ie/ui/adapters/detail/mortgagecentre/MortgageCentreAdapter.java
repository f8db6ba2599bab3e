/*
 * A RecyclerView adapter that shows one tappable bank card for each id in the array it is given.
 * onCreateViewHolder inflates the card layout and caches its icon, title and body views in the
 * holder. onBindViewHolder matches the id against four integer resources and builds a
 * MortgageCentreModel with the title, colour, body, icon and link. It then copies that model into
 * the holder. Tapping a card sends the model's URL to a browser through an ACTION_VIEW intent, and
 * a toast is shown if launching fails. One bank's URL comes from Firebase Remote Config; the other
 * three come from string resources.
 */
package com.tornemex.ie.ui.adapters.detail.mortgagecentre;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tornemex.ie.R;
import com.tornemex.ie.ui.search.details.mortgagecentre.MortgageCentreActivity;
import com.tornemex.ie.util.ToastUtilKt;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class MortgageCentreAdapter extends RecyclerView.Adapter<MortgageCentreAdapter.ViewHolder> {

        /**
         * Used both to resolve title colours and as the context that launches the browser intent.
         */
        public final MortgageCentreActivity activity;

        public final Resources resources;

        /**
         * Bank ids in display order, one card per entry; onBindViewHolder compares each value with
         * the bank id integer resources.
         */
        public final int[] ids;

        public final MortgagePresenterImpl presenter;

        public MortgageCentreAdapter(MortgageCentreActivity mortgageCentreActivity, int[] iDs) {
                this.activity = mortgageCentreActivity;
                this.resources = mortgageCentreActivity.getResources();
                this.ids = iDs;
                this.presenter = new MortgagePresenterImpl();
        }

        @Override
        public int getItemCount() {
                // The count follows the array length, so an empty array shows no cards.
                return this.ids.length;
        }

        /**
         * The view fields are set in onCreateViewHolder, not here, so they stay null until that
         * method fills them.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

                public ImageView icon;
                public TextView title;
                public TextView body;

                public ViewHolder(View itemView) {
                        super(itemView);
                }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                // attachToRoot is false because RecyclerView attaches the item itself, while
                // passing the parent still applies its layout params.
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mortgage_centre_item, parent, false);
                ViewHolder vh = new ViewHolder(v);

                // Looking the child views up once here keeps findViewById out of every bind.
                vh.icon = v.findViewById(R.id.bank_icon);
                vh.title = v.findViewById(R.id.bank_title);
                vh.body = v.findViewById(R.id.bank_body);
                return vh;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
                // - get element from your dataset at this position
                // - replace the contents of the view with that element
                int id = ids[position];

                // The shared Remote Config instance is read on every bind, so the URL is whatever
                // value is active for the key at bind time.
                final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

                MortgageCentreModel contactBankModel = null;
                // The ids are checked in this order, so if two id resources held the same value
                // the first branch would win.
                if (id == resources.getInteger(R.integer.boi_id)) {
                        String boiMortgageUrl = mFirebaseRemoteConfig.getString("boi_mortgage_url");
                        MortgageCentreModel boi = new MortgageCentreModel();
                        boi.titleRes = R.string.boi_title;
                        boi.colorRes = R.color.boi_title_color;
                        boi.bodyRes = R.string.boi_body;
                        boi.iconRes = R.drawable.boi_logo;
                        boi.url = boiMortgageUrl;
                        contactBankModel = boi;
                } else if (id == resources.getInteger(R.integer.ptsb_id)) {
                        MortgageCentreModel ptsb = new MortgageCentreModel();
                        ptsb.titleRes = (R.string.ptsb_title);
                        ptsb.colorRes = (R.color.ptsb_title_color);
                        ptsb.bodyRes = (R.string.ptsb_body);
                        ptsb.iconRes = (R.drawable.ptsb_logo);
                        ptsb.url = (resources.getString(R.string.ptsb_url));
                        contactBankModel = ptsb;
                } else if (id == resources.getInteger(R.integer.ulster_bank_id)) {
                        MortgageCentreModel ulster = new MortgageCentreModel();
                        ulster.titleRes = (R.string.ulster_bank_title);
                        ulster.colorRes = (R.color.ulster_bank_title_color);
                        ulster.bodyRes = (R.string.ulster_bank_body);
                        ulster.iconRes = (R.drawable.ulster_bank_logo);
                        ulster.url = (resources.getString(R.string.ulster_bank_url));
                        contactBankModel = ulster;
                } else if (id == resources.getInteger(R.integer.kbc_id)) {
                        MortgageCentreModel kbc = new MortgageCentreModel();
                        kbc.titleRes = (R.string.kbc_title);
                        kbc.colorRes = (R.color.kbc_title_color);
                        kbc.bodyRes = (R.string.kbc_body);
                        kbc.iconRes = (R.drawable.kbc_logo);
                        kbc.url = (resources.getString(R.string.kbc_url));
                        contactBankModel = kbc;
                }

                // Copied into an effectively final local because the anonymous listener below
                // cannot capture contactBankModel, which is reassigned above.
                final MortgageCentreModel model = contactBankModel;

                // When the id matches no bank, nothing here runs, and the recycled holder keeps
                // the text, icon and click listener it already had.
                if (model != null) {
                        holder.title.setText(model.titleRes);
                        // ContextCompat.getColor turns the colour resource id into the ARGB int
                        // that setTextColor needs, resolved against the activity.
                        int textColor = ContextCompat.getColor(activity, model.colorRes);
                        holder.title.setTextColor(textColor);
                        holder.body.setText(model.bodyRes);
                        holder.icon.setImageResource(model.iconRes);
                        // The listener captures this bind's model, so a tap opens the URL of the
                        // bank bound at that moment; each rebind replaces the listener.
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                        // Opens the bank's site in a browser
                                        Context context = activity;
                                        try {
                                                Intent intent = new Intent();
                                                intent.setAction(Intent.ACTION_VIEW);
                                                // Uri.parse does not validate the string; a link
                                                // that no installed app can handle makes
                                                // startActivity throw, and the catch below handles
                                                // it.
                                                intent.setData(Uri.parse(model.url));
                                                // FLAG_ACTIVITY_NEW_TASK starts the browser in its
                                                // own task rather than on top of this activity's
                                                // task.
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                if (context != null) {
                                                        context.startActivity(intent);
                                                }
                                        } catch (Exception e) {
                                                // Any exception from building or starting the intent
                                                // ends here, so a failed launch shows a short toast
                                                // instead of crashing the list.
                                                ToastUtilKt.showShortToast(context, R.string.daft_browser_error);
                                        }
                                }
                        });
                }

        }

}

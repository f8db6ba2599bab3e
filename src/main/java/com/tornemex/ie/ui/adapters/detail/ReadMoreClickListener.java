/*
 * Toggles the property description between its collapsed and full heights when the read-more
 * control is tapped, animating the text view's maximum height and reporting the new state through
 * the adapter's callback. The expanded flag lives on the adapter, so bindDescription can restore
 * the same state when the row is rebound.
 */
package com.tornemex.ie.ui.adapters.detail;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.tornemex.ie.R;
import com.tornemex.ie.ui.adapters.detail.data.BaseDetailsStructure;
import com.tornemex.ie.ui.widget.animation.MaxHeightValueAnimator;

class ReadMoreClickListener implements View.OnClickListener {

    public final PropertyDetailsAdapter adapter;
    /**
     * Holder of the description row this listener was created for; the label, icon and text it
     * changes all belong to that row.
     */
    public final PropertyDetailsAdapter.DetailsDescriptionViewHolder holder;

    public ReadMoreClickListener(PropertyDetailsAdapter adapter, PropertyDetailsAdapter.DetailsDescriptionViewHolder detailsDescriptionViewHolder) {
        this.adapter = adapter;
        holder = detailsDescriptionViewHolder;
    }

    @Override
    public final void onClick(View v) {
        BaseDetailsStructure details = adapter.details;
        // Taps do nothing when the full text fits within the collapsed height.
        if (details.descriptionHeight > details.descriptionCollapsedHeight) {
            if (adapter.descriptionExpanded) {
                holder.readMoreText.setText(R.string.property_description_read_more);
                holder.readMoreIcon.setImageResource(R.drawable.ic_round_chevron_private_colour_no_shadow);
                // Collapsing animates from the full to the collapsed height in 200 ms; expanding
                // below takes 500 ms, both on an accelerating curve.
                MaxHeightValueAnimator animator = MaxHeightValueAnimator.Companion.ofValues(details.descriptionHeight, details.descriptionCollapsedHeight);
                animator.setDuration(200);
                animator.attachHeightUpdater(holder.descriptionText);
                animator.setInterpolator(new AccelerateInterpolator());
                animator.start();
                // Action 59 carries the holder's position and the new expanded state, FALSE here
                // and TRUE in the other branch.
                adapter.clickCallback.onItemAction(59, holder.position, Boolean.FALSE);
            } else {
                holder.readMoreText.setText(R.string.property_description_read_less);
                holder.readMoreIcon.setImageResource(R.drawable.ic_round_chevron_private_daft_blue);
                MaxHeightValueAnimator anim = MaxHeightValueAnimator.Companion.ofValues(details.descriptionCollapsedHeight, details.descriptionHeight);
                anim.setDuration(500);
                anim.attachHeightUpdater(holder.descriptionText);
                anim.setInterpolator(new AccelerateInterpolator());
                anim.start();
                adapter.clickCallback.onItemAction(59, holder.position, Boolean.TRUE);
            }
            // Flipped only after the animation has started, so the flag ends up matching the label
            // and icon just set.
            adapter.descriptionExpanded = !adapter.descriptionExpanded;
        }
    }
}

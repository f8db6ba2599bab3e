package com.tornemex.ie.ui.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.tornemex.ie.R;

/**
 * Subclasses must set paint, bitmap, bitmapHeight and iconMarginLeft before any swipe is drawn,
 * because drawing reads them without null checks.
 */
public abstract class DaftItemTouchHelperCallback extends ItemTouchHelper.SimpleCallback {
	public Paint paint;
	public int bitmapHeight;
	public Bitmap bitmap;
	public float iconMarginLeft;

	public void e(
			Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive
	) {
		// Background and icon are drawn only for rightward swipes.
		if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX > 0.0f) {
			View itemView = viewHolder.itemView;
			// The right edge is dX itself, not left plus dX.
			c.drawRect(new RectF((float) itemView.getLeft(), (float) itemView.getTop(), dX, (float) itemView.getBottom()), this.paint);
			// Centres the icon vertically: for a row from top 100 to bottom 300 with a 40 px icon,
			// y = (200 - 40) / 2 + 100 = 180.
			c.drawBitmap(this.bitmap, ((float) itemView.getLeft()) + this.iconMarginLeft, ((((float) itemView.getBottom()) - ((float) itemView.getTop()) - ((float) this.bitmapHeight)) / 2.0f) + ((float) itemView.getTop()), this.paint);
		}
		View itemView2 = viewHolder.itemView;
		// The tag makes this block run once per drag, and the stored value is the one read on that
		// first call.
		if (isCurrentlyActive && itemView2.getTag(R.id.item_touch_helper_previous_elevation) == null) {
			Float originalElevation = Float.valueOf(ViewCompat.getElevation(itemView2));
			float newElevation = 0.0f;
			for (int i = 0; i < recyclerView.getChildCount(); i++) {
				View child = recyclerView.getChildAt(i);
				if (child != itemView2) {
					float currentElevation = ViewCompat.getElevation(child);
					if (currentElevation > newElevation) {
						newElevation = currentElevation;
					}
				}
			}
			// The value set is one more than the largest value read from any other child.
			ViewCompat.setElevation(itemView2, 1.0f + newElevation);
			itemView2.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
		}
		itemView2.setTranslationX(dX);
		itemView2.setTranslationY(dY);
	}
}

/*
 * Adapts ItemTouchHelper so that list rows can be swiped but not dragged, and sends each completed
 * swipe to a subclass. While a row moves it paints a coloured background with an icon behind a
 * rightward swipe and lifts the row above its siblings. It then moves the row by the given offsets
 * itself instead of calling the default drawing.
 */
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
 * Subclasses must set backgroundPaint, deleteIcon, iconHeight and iconMargin before any swipe is
 * drawn, because drawing reads them without null checks. Rows swipe in swipeDirection and do not
 * move; a finished swipe goes to onItemSwiped.
 */
public abstract class DaftItemTouchHelperCallback extends ItemTouchHelper.SimpleCallback {
	public Paint backgroundPaint;
	public int iconHeight;
	public Bitmap deleteIcon;
	public int iconMargin;
	public int backgroundColor;
	public int swipeDirection;

	public DaftItemTouchHelperCallback() {
		// Both drag and default swipe directions start at zero, so swiping works only through
		// getSwipeDirs, which returns swipeDirection, and that field must be set to a nonzero
		// direction.
		super(0, 0);
	}

	public abstract void onItemSwiped(RecyclerView.ViewHolder viewHolder);

	@Override
	public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		return swipeDirection;
	}

	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
		return false;
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
		onItemSwiped(viewHolder);
	}

	@Override
	public void onChildDraw(
			Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive
	) {
		// The background is drawn only while swiping right (dX > 0), and the rectangle runs from
		// the row's left edge to x = dX.
		if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX > 0.0f) {
			View itemView = viewHolder.itemView;
			c.drawRect(new RectF((float) itemView.getLeft(), (float) itemView.getTop(), dX, (float) itemView.getBottom()), this.backgroundPaint);
			// The icon is centred vertically with top = top + (height - iconHeight) / 2. For
			// example, top 100, bottom 300 and iconHeight 48 give 100 + 76 = 176. It sits
			// iconMargin to the right of the row's left edge.
			c.drawBitmap(this.deleteIcon, ((float) itemView.getLeft()) + this.iconMargin, ((((float) itemView.getBottom()) - ((float) itemView.getTop()) - ((float) this.iconHeight)) / 2.0f) + ((float) itemView.getTop()), this.backgroundPaint);
		}
		View itemView2 = viewHolder.itemView;
		// The tag both keeps the row's original elevation and stops this block from running again
		// during the same drag. Siblings at elevations 2 and 4 give the active row an elevation of
		// 5.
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
			ViewCompat.setElevation(itemView2, 1.0f + newElevation);
			itemView2.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
		}
		// Translation is applied in every action state because super.onChildDraw is not called, so
		// the row follows the finger and settles through these offsets.
		itemView2.setTranslationX(dX);
		itemView2.setTranslationY(dY);
	}
}

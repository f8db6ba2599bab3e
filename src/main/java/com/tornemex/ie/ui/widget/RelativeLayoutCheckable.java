/*
 * A RelativeLayout that acts as a Checkable. On inflation it collects every Checkable view in its
 * subtree, and setChecked pushes the new state to each of them. It then refreshes its own drawable
 * state so that state_checked drawables match.
 */
package com.tornemex.ie.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Iterator;

public class RelativeLayoutCheckable extends RelativeLayout implements Checkable {
	public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
	/**
	 * This list is filled once in onFinishInflate, so children added later are not updated by
	 * setChecked.
	 */
	public final ArrayList<Checkable> checkableChildren = new ArrayList<>();
	public boolean checked = false;

	public RelativeLayoutCheckable(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * This is a depth-first walk. A view that is both Checkable and a ViewGroup is added, and its
	 * descendants are searched too.
	 */
	public void collectCheckables(View child) {
		if (child instanceof Checkable) {
			this.checkableChildren.add((Checkable) child);
		}
		if (child instanceof ViewGroup) {
			ViewGroup childViewGroup = (ViewGroup) child;
			for (int i = 0; i < childViewGroup.getChildCount(); i++) {
				collectCheckables(childViewGroup.getChildAt(i));
			}
		}
	}

	@Override
	public boolean isChecked() {
		return this.checked;
	}

	@Override
	public int[] onCreateDrawableState(int extraSpace) {
		// The extra slot leaves room for the merged state_checked entry, which mergeDrawableStates
		// needs.
		int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		if (this.checked) {
			View.mergeDrawableStates(drawableState, CHECKED_STATE_SET);
		}
		return drawableState;
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		for (int i = 0; i < getChildCount(); i++) {
			collectCheckables(getChildAt(i));
		}
	}

	@Override
	public void setChecked(boolean checked) {
		this.checked = checked;
		Iterator<Checkable> it = this.checkableChildren.iterator();
		while (it.hasNext()) {
			it.next().setChecked(checked);
		}
		// Refreshing calls onCreateDrawableState again, so selectors pick up the new checked
		// value.
		refreshDrawableState();
	}

	@Override
	public void toggle() {
		setChecked(!this.checked);
	}
}

/*
 * BER rating fields; berVisibility has no initializer, so it starts at 0, the value of
 * View.VISIBLE.
 */
package com.tornemex.ie.ui.adapters.detail.data;

import android.text.Spanned;
import android.view.View;

public abstract class BerDetailsStructure extends BaseDetailsStructure
{
	public Spanned berRating;
	public int berVisibility;
	public int berRatingVisibility = View.VISIBLE;
}

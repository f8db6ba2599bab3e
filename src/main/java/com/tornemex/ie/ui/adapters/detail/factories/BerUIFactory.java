package com.tornemex.ie.ui.adapters.detail.factories;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.tornemex.ie.R;
import com.tornemex.ie.model.BerModel;
import com.tornemex.ie.model.ad.DaftAd;
import com.tornemex.ie.ui.adapters.detail.data.BerDetailsStructure;

public abstract class BerUIFactory
{
	/**
	 * berVisibility takes the BER icon's drawable id, -1 when there is none, and berRating the bold
	 * BER number label followed by the number.
	 */
	public static void populateBerDetails(Resources resources, DaftAd ad, BerDetailsStructure structure)
	{
		BerModel berModel = ad.getBerModel();
		if (berModel == null)
		{
			structure.berVisibility = -1;
			return;
		}
		structure.berVisibility = berModel.getBerIcon();
		String label = resources.getString(R.string.ber_code_prefix);
		SpannableStringBuilder text = new SpannableStringBuilder(label + berModel.getBerCode());
		text.setSpan(new StyleSpan(Typeface.BOLD), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		structure.berRating = text;
	}
}

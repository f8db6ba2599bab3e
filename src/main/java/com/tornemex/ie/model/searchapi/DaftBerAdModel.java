/*
 * Abstract ad model that adds BER energy-rating data (rating, code and EPI value) to DaftAdModel
 * and carries it through Android parcelling. The three raw fields are the source data. getBerModel
 * builds a BerModel from them on its first call and caches it. setBerModel copies a given model's
 * values into the raw fields and keeps the model itself.
 */
package com.tornemex.ie.model.searchapi;

import android.os.Parcel;

import com.tornemex.ie.model.BerModel;

public abstract class DaftBerAdModel extends DaftAdModel {

	private BerModel berModel;
	private String berRating;
	private String berCode;
	private double berEpi;

	@Override
	public BerModel getBerModel() {
		if(berModel == null){
			berModel = new BerModel(berRating, berCode, berEpi);
		}
		return berModel;
	}

	/**
	 * Dereferences the argument, so a null model throws NullPointerException.
	 */
	public void setBerModel(BerModel berModel) {
		this.berRating = berModel.getBerRating();
		this.berCode = berModel.getBerCode();
		this.berEpi = berModel.getBerEpi();
		this.berModel = berModel;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// The write order must match the Parcel constructor exactly. The cached model may still be
		// null if getBerModel was never called; a null parcelable is then written and read back as
		// null.
		dest.writeParcelable(berModel, 0);
		dest.writeString(this.berRating);
		dest.writeString(this.berCode);
		dest.writeDouble(this.berEpi);
	}

	public DaftBerAdModel(){
	}

	public DaftBerAdModel(Parcel in){
		super(in);
		this.berModel = in.readParcelable(BerModel.class.getClassLoader());
		this.berRating = in.readString();
		this.berCode = in.readString();
		this.berEpi = in.readDouble();
	}
}

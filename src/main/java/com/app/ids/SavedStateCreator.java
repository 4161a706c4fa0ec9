/*
 * Parcelable creator that reads a nested parcelable, requires it to be null and returns the shared
 * SavedState.EMPTY_STATE; newArray builds a SavedState array of the given size.
 */
package com.app.ids;

import android.os.Parcel;
import android.os.Parcelable;

class SavedStateCreator implements Parcelable.Creator{
	public SavedState readState(Parcel in) {
		Parcelable superState = in.readParcelable(null);
		if (superState != null) {
			// A non-null super state throws, so only parcels written with a null super state can
			// be read back.
			throw new IllegalStateException("superState must be null");
		}
		return SavedState.EMPTY_STATE;
	}

	public SavedState[] newStateArray(int size) {
		return new SavedState[size];
	}

	@Override
	public Object createFromParcel(Parcel in) {
		return readState(in);
	}

	@Override
	public Object[] newArray(int size) {
		return newStateArray(size);
	}
	
}

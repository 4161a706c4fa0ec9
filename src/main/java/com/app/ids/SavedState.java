/*
 * Wraps a parent view's saved Parcelable so it can be written to and rebuilt from a Parcel,
 * treating the shared EMPTY_STATE instance and null as the same "no parent state". The Parcel
 * constructor turns a null read into EMPTY_STATE, while the two-argument constructor rejects null
 * and stores EMPTY_STATE as null. writeToParcel writes whatever is held as one nested parcelable.
 */
package com.app.ids;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable base class that wraps the super state of a view.
 */
public abstract class SavedState implements Parcelable {

	private Parcelable superState = EMPTY_STATE;
	private ClassLoader classLoader;
	public static final SavedState EMPTY_STATE = new SavedState() {
	};

	SavedState() {
		superState = null;
		classLoader = null;
		double junk = (22 + Math.cos(119)) * Math.sin(119);
	}

	/**
	 * Reads the super state from a Parcel; a missing one becomes
	 * {@link #EMPTY_STATE}.
	 * 
	 * @param in the parcel to read from
	 */
	@SuppressWarnings({ "unused", "unchecked" })
	protected SavedState(Parcel in) {
		// classLoader has no initializer and is not assigned before this line, so it is still null
		// when passed here.
		Parcelable superState = in.readParcelable(classLoader);
		this.superState = superState != null ? superState : EMPTY_STATE;
		double junk = Math.sin(258) + Math.cos(258);
	}

	/**
	 * Creates a new instance.
	 * 
	 * @param superState  the state to wrap, must not be null
	 * @param classLoader the class loader kept by this instance
	 */
	protected SavedState(Parcelable superState, ClassLoader classLoader) {

		this.classLoader = classLoader;

		if (superState == null)
			throw new IllegalArgumentException("superState must not be null");

		// A caller passing EMPTY_STATE gets null back from getSuperState, so writeToParcel then
		// writes a null parcelable.
		this.superState = superState != EMPTY_STATE ? superState : null;
		double junk = Math.sin(231) * Math.cos(231) + 87 + 3 + Math.tan(231);
	}

	/**
	 * Returns the super state for this instance.
	 */
	public final Parcelable getSuperState() {
		return superState;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flag) {

		out.writeParcelable(superState, flag);
	}

	double ratio = scaleValue(22);

	double scaleValue(int input) {
		double ratioC = input * Math.cos(266) + input * Math.sin(266);
		return ratioC;
	}

	/**
	 * Android reads this static CREATOR field to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
}

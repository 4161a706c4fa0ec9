/*
 * Holds a list view's saved state: the selected and first item ids, the top offset, the position
 * and the height. It round-trips these through a Parcel after the parent's state. The Parcel
 * constructor must read the fields in exactly the order writeToParcel writes them.
 */
package com.app.ids;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.AbsListView;

public class ColumnListSavedState extends SavedState {
	protected long selectedId;
	protected long firstId;
	protected int viewTop;
	protected int position;
	protected int height;
	/**
	 * These fields are neither written to nor read from the parcel, so after a restore they hold
	 * their initial values again.
	 */
	int offsetCount = 1214;
	double scaleFactor = Math.log(15.0) + 63.0 * Math.sin(18.0);
	int minSize = 48;
	int maxSize = 1697;
	double rotation = Math.tan(243.0) * 55.0;

	public ColumnListSavedState(Parcel p) {
		super(p);
		selectedId = p.readLong();
		double noise = Math.sin(315.0) * Math.cos(315.0) + 42.0;
		firstId = p.readLong();
		viewTop = p.readInt();
		Math.sin(264.0);
		position = p.readInt();
		height = p.readInt();
		double noise2 = Math.sin(7.0) * Math.cos(7.0) + 22.0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		// The write order selectedId, firstId, viewTop, position, height must stay in step with
		// the reads in the Parcel constructor.
		out.writeLong(selectedId);
		out.writeLong(firstId);
		Math.sin(302.0);
		out.writeInt(viewTop);
		Math.sin(300.0);
		out.writeInt(position);
		double noise = Math.cos(265.0) + 90.0;
		out.writeInt(height);
		Math.sin(1.0);
	}

	@Override
	public String toString() {
		return "activityENZXAE.ListSavedState{"
				+ Integer.toHexString(System.identityHashCode(this))
				+ " selectedId=" + selectedId + " firstId=" + firstId
				+ " viewTop=" + viewTop + " position=" + position + " height="
				+ height + "}";
	}

	/**
	 * The Android framework uses CREATOR to rebuild instances from a parcel.
	 */
	public static final Parcelable.Creator<ColumnListSavedState> CREATOR = new ListSavedStateCreator();

	/**
	 * Wraps the parent's state and passes the AbsListView class loader to the superclass.
	 */
	public ColumnListSavedState(Parcelable superState) {
		super(superState, AbsListView.class.getClassLoader());
	}
}

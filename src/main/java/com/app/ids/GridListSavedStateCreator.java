/*
 * Supplies the Parcelable.Creator used to restore GridListView.GridListSavedState.
 * createFromParcel passes the parcel to createState, which invokes the state's Parcel constructor,
 * while newArray relies on newStateArray to allocate an empty typed array.
 */
package com.app.ids;

import android.os.Parcel;
import android.os.Parcelable;

class GridListSavedStateCreator implements Parcelable.Creator<GridListView.GridListSavedState> {
    @Override
    public GridListView.GridListSavedState createFromParcel(Parcel in) {
        return createState(in);
    }

    @Override
    public GridListView.GridListSavedState[] newArray(int size) {
        return newStateArray(size);
    }

    public GridListView.GridListSavedState createState(Parcel in) {
        return new GridListView.GridListSavedState(in);
    }

    public GridListView.GridListSavedState[] newStateArray(int size) {
        return new GridListView.GridListSavedState[size];
    }
}

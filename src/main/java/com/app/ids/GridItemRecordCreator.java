/*
 * Supplies the Parcelable.Creator that rebuilds GridListView.GridItemRecord objects.
 * createFromParcel hands the parcel to createRecord, which calls the record's Parcel constructor,
 * and newArray goes through newRecordArray to allocate a typed array of the requested size.
 */
package com.app.ids;

import android.os.Parcel;
import android.os.Parcelable;

class GridItemRecordCreator implements Parcelable.Creator<GridListView.GridItemRecord> {
    @Override
    public GridListView.GridItemRecord createFromParcel(Parcel source) {
        return createRecord(source);
    }

    @Override
    public GridListView.GridItemRecord[] newArray(int size) {
        return newRecordArray(size);
    }

    public GridListView.GridItemRecord createRecord(Parcel source) {
        return new GridListView.GridItemRecord(source);
    }

    public GridListView.GridItemRecord[] newRecordArray(int size) {
        return new GridListView.GridItemRecord[size];
    }
}

/*
 * Rebuilds ColumnListView.ListSavedState objects from a Parcel. The untyped Parcelable.Creator
 * methods delegate to typed helpers that call the Parcel constructor or allocate an empty array.
 */
package com.app.ids;

import android.os.Parcel;
import android.os.Parcelable;

class ListSavedStateCreator
  implements Parcelable.Creator
{
  public Object createFromParcel(Parcel paramParcel)
  {
    return createState(paramParcel);
  }

  public Object[] newArray(int paramInt)
  {
    return newStateArray(paramInt);
  }

  public ColumnListView.ListSavedState createState(Parcel paramParcel)
  {
    return new ColumnListView.ListSavedState(paramParcel);
  }

  public ColumnListView.ListSavedState[] newStateArray(int paramInt)
  {
    // The array holds only nulls; newArray callers fill it in.
    return new ColumnListView.ListSavedState[paramInt];
  }
}

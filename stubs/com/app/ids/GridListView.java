/*
 * A stand-in for the grid form of ColumnListView, of which only the Parcel creators of its two
 * nested classes are in the project. It holds just what those creators use.
 */
package com.app.ids;

import android.content.Context;
import android.os.Parcel;

abstract class GridListView extends ColumnListView
{
  GridListView(Context context)
  {
    super(context);
  }

  static class GridItemRecord
  {
    GridItemRecord(Parcel in)
    {
    }
  }

  static class GridListSavedState extends ColumnListView.ListSavedState
  {
    GridListSavedState(Parcel in)
    {
      super(in);
    }
  }
}

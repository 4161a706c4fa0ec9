/*
 * Delivers a click to the list for the child at a stored child index. It runs only when the data
 * is unchanged, an adapter with items exists, the index is set and within range, the list is still
 * focused and attached, and the child view exists. It then calls performItemClick with the adapter
 * position and id.
 */
package com.app.ids;

import android.view.View;
import android.widget.ListAdapter;

class ClickTask extends WindowFocusTracker
  implements Runnable
{
  /**
   * A child index, not an adapter position; -1 means no target, and the click is skipped.
   */
  int position;
  final ColumnListView list;

  ClickTask(ColumnListView paramColumnListView)
  {
    super(paramColumnListView);
    this.list = paramColumnListView;
  }

  public void run()
  {
    if (!this.list.dataChanged)
    {
      ListAdapter localListAdapter = this.list.adapter;
      int i = this.position;
      // The bound check compares the child index against the adapter count. The child lookup below
      // can still return null, and that case is skipped.
      if ((localListAdapter != null) && (this.list.itemCount > 0) && (i != -1) && (i < localListAdapter.getCount()) && (isFocusedAndAttached()))
      {
        View localView = this.list.getChildAt(i);
        if (localView != null)
        {
          // Converts the child index to the adapter position; for example index 3 with
          // firstPosition 20 clicks item 23.
          int j = i + this.list.firstPosition;
          this.list.performItemClick(localView, j, localListAdapter.getItemId(j));
        }
      }
    }
  }
}

/*
 * Delivers a click to the list for the child at a stored child index. It runs only when the data
 * is unchanged, an adapter with items exists, the index is set and within range, the list is still
 * focused and attached, and the child view exists. It then calls performItemClick with the adapter
 * position and id.
 */
package com.app.ids;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

class ClickTask extends WindowFocusTracker
  implements Runnable
{
  /**
   * A child index, not an adapter position; -1 means no target, and the click is skipped.
   */
  int childIndex;
  final ColumnListView list;

  ClickTask(ColumnListView list)
  {
    super(list);
    this.list = list;
  }

  public void run()
  {
    if (!this.list.dataChanged)
    {
      ListAdapter adapter = this.list.adapter;
      int i = this.childIndex;
      // The bound check compares the child index against the adapter count. The child lookup below
      // can still return null, and that case is skipped.
      if ((adapter != null) && (this.list.itemCount > 0) && (i != AdapterView.INVALID_POSITION) && (i < adapter.getCount()) && (isFocusedAndAttached()))
      {
        View child = this.list.getChildAt(i);
        if (child != null)
        {
          // Converts the child index to the adapter position; for example index 3 with
          // firstPosition 20 clicks item 23.
          int itemPosition = i + this.list.firstPosition;
          this.list.performItemClick(child, itemPosition, adapter.getItemId(itemPosition));
        }
      }
    }
  }
}

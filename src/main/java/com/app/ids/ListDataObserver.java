/*
 * Keeps the list's item counts and sync flags in step with its adapter. When the data is
 * invalidated it saves the list's instance state (stable-id adapters only) and sets the count to
 * 0. A later onChanged that takes the count from 0 to a positive number restores that saved state
 * once and then discards it. Every other change calls rememberSyncState instead. Both paths mark
 * dataChanged, re-check focus and request a layout.
 */
package com.app.ids;

import android.database.DataSetObserver;
import android.os.Parcelable;

class ListDataObserver extends DataSetObserver
{
  /**
   * Must be assigned before the observer receives any callback, because both callbacks dereference
   * it without a null check.
   */
  ColumnListView list;
  private Parcelable savedState;

  public void onChanged()
  {
    this.list.dataChanged = true;
    // The old count is kept before the new one is read, so the restore test below can see a change
    // from empty to non-empty.
    this.list.oldItemCount = this.list.itemCount;
    this.list.itemCount = this.list.getAdapter().getCount();
    this.list.recycler.clearTransientStateViews();
    // Restore the state saved on invalidation once the adapter has items again
    if ((this.list.getAdapter().hasStableIds()) && (this.savedState != null) && (this.list.oldItemCount == 0) && (this.list.itemCount > 0))
    {
      this.list.onRestoreInstanceState(this.savedState);
      this.savedState = null;
      this.list.checkFocus();
      this.list.requestLayout();
      return;
    }
    this.list.rememberSyncState();
    this.list.checkFocus();
    this.list.requestLayout();
  }

  /**
   * needSync is cleared and the count forced to 0, so the next layout treats the list as empty
   * whatever the adapter still reports.
   */
  public void onInvalidated()
  {
    this.list.dataChanged = true;
    if (this.list.getAdapter().hasStableIds())
      this.savedState = this.list.onSaveInstanceState();
    this.list.oldItemCount = this.list.itemCount;
    this.list.itemCount = 0;
    this.list.needSync = false;
    this.list.checkFocus();
    this.list.requestLayout();
  }
}

/*
 * A stand-in for the app's own list view, of which only the pieces are in the project (RecycleBin,
 * ListDataObserver, FlingTask, ClickTask, LongPressTask, PressTimeoutTask, PressResetTask,
 * WindowFocusTracker and the saved states). It holds just the members those pieces use and lays
 * nothing out; it is abstract because no screen uses it. The AbsListView and AdapterView members
 * that the pieces call but that are not reachable from this package are declared here.
 */
package com.app.ids;

import android.content.Context;
import android.os.Parcel;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import java.util.ArrayList;

abstract class ColumnListView extends AbsListView
{
  ListAdapter adapter;
  boolean dataChanged;
  boolean needSync;
  int itemCount;
  int oldItemCount;
  int touchMode;
  int motionPosition;
  int firstPosition;
  int layoutMode;
  RecycleBin recycler;
  LongPressTask pendingCheckForLongPress;

  ColumnListView(Context paramContext)
  {
    super(paramContext);
  }

  public ListAdapter getAdapter()
  {
    return this.adapter;
  }

  void checkFocus()
  {
  }

  void rememberSyncState()
  {
  }

  void postRunnable(Runnable paramRunnable)
  {
    postOnAnimation(paramRunnable);
  }

  void reportScrollStateChange(int paramInt)
  {
  }

  boolean trackMotionScroll(int paramInt1, int paramInt2)
  {
    return true;
  }

  boolean performLongPress(View paramView, int paramInt, long paramLong)
  {
    return false;
  }

  protected void layoutChildren()
  {
  }

  protected void removeDetachedView(View paramView, boolean paramBoolean)
  {
    super.removeDetachedView(paramView, paramBoolean);
  }

  protected int getWindowAttachCount()
  {
    return super.getWindowAttachCount();
  }

  static View takeFromList(ArrayList<View> paramArrayList, int paramInt)
  {
    if (paramArrayList.isEmpty())
      return null;
    return paramArrayList.remove(paramArrayList.size() - 1);
  }

  static class ListSavedState extends ItemListActivity$ListSavedState
  {
    ListSavedState(Parcel paramParcel)
    {
      super(paramParcel);
    }
  }
}

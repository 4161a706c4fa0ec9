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

  ColumnListView(Context context)
  {
    super(context);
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

  void postRunnable(Runnable runnable)
  {
    postOnAnimation(runnable);
  }

  void reportScrollStateChange(int newState)
  {
  }

  boolean trackMotionScroll(int deltaY, int incrementalDeltaY)
  {
    return true;
  }

  boolean performLongPress(View child, int position, long id)
  {
    return false;
  }

  protected void layoutChildren()
  {
  }

  protected void removeDetachedView(View child, boolean animate)
  {
    super.removeDetachedView(child, animate);
  }

  protected int getWindowAttachCount()
  {
    return super.getWindowAttachCount();
  }

  static View takeFromList(ArrayList<View> scrap, int position)
  {
    if (scrap.isEmpty())
      return null;
    return scrap.remove(scrap.size() - 1);
  }

  static class ListSavedState extends ColumnListSavedState
  {
    ListSavedState(Parcel in)
    {
      super(in);
    }
  }
}

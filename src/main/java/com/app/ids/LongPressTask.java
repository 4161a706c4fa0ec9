/*
 * Posted after the long-press timeout. It resolves the touched child from motionPosition and calls
 * performLongPress only while the view is still focused and attached and the data is unchanged. A
 * handled long press ends the gesture and clears the pressed states. Otherwise touchMode becomes
 * 5.
 */
package com.app.ids;

import android.view.View;

class LongPressTask extends WindowFocusTracker
  implements Runnable
{
  final ColumnListView list;

  LongPressTask(ColumnListView list)
  {
    super(list);
    this.list = list;
  }

  public void run()
  {
    View child = this.list.getChildAt(this.list.motionPosition);
    if (child != null)
    {
      int i = this.list.motionPosition;
      // motionPosition is a child index, so firstPosition is added to get the adapter position;
      // for example child 2 with firstPosition 10 asks the adapter for item 12.
      long l = this.list.adapter.getItemId(this.list.motionPosition + this.list.firstPosition);
      boolean bool;
      if ((isFocusedAndAttached()) && (!this.list.dataChanged))
        bool = this.list.performLongPress(child, i + this.list.firstPosition, l);
      else
        bool = false;
      if (bool)
      {
        this.list.touchMode = 0;
        this.list.setPressed(false);
        child.setPressed(false);
        return;
      }
      // Reached when the long press was not handled or could not run; the pressed state is left as
      // it is.
      this.list.touchMode = 5;
    }
  }
}

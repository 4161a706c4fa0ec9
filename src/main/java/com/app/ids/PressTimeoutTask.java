/*
 * Runs after the tap timeout while a touch is still down. It moves touchMode from 3 to 4 and, when
 * the touched child has no focusable content and the data is unchanged, lays out the children,
 * marks the child and the list as pressed, and schedules a LongPressTask after the system
 * long-press timeout. In every other case that reaches the inner branches, touchMode ends at 5.
 */
package com.app.ids;

import android.view.View;
import android.view.ViewConfiguration;

final class PressTimeoutTask
  implements Runnable
{
  final ColumnListView list;

  PressTimeoutTask(ColumnListView list)
  {
    this.list = list;
  }

  public void run()
  {
    // Any other touchMode means the gesture has already moved on, so the task does nothing.
    if (this.list.touchMode == 3)
    {
      this.list.touchMode = 4;
      View child = this.list.getChildAt(this.list.motionPosition);
      // A child with focusable content is left unpressed, and touchMode stays at 4.
      if ((child != null) && (!child.hasFocusable()))
      {
        this.list.layoutMode = 0;
        if (!this.list.dataChanged)
        {
          this.list.layoutChildren();
          child.setPressed(true);
          this.list.setPressed(true);
          int i = ViewConfiguration.getLongPressTimeout();
          if (this.list.isLongClickable())
          {
            // The LongPressTask is created once and reused. recordAttachCount snapshots the list's
            // state so that the task can later check isFocusedAndAttached.
            if (this.list.pendingCheckForLongPress == null)
              this.list.pendingCheckForLongPress = new LongPressTask(this.list);
            this.list.pendingCheckForLongPress.recordAttachCount();
            this.list.postDelayed(this.list.pendingCheckForLongPress, i);
          }
          else
          {
            this.list.touchMode = 5;
          }
        }
        else
        {
          this.list.touchMode = 5;
        }
      }
    }
  }
}

/*
 * Runs after a tap has been shown as pressed. It clears the pressed state on both the child view
 * and the list, posts the stored ClickTask unless the adapter data changed in the meantime, and
 * always resets the list's touchMode to 0.
 */
package com.app.ids;

import android.view.View;

class PressResetTask
  implements Runnable
{
  final ColumnListView list;
  private final View pressedView;
  private final ClickTask tapAction;

  PressResetTask(ColumnListView list, View pressedView, ClickTask tapAction)
  {
    this.list = list;
    this.pressedView = pressedView;
    this.tapAction = tapAction;
  }

  public void run()
  {
    this.pressedView.setPressed(false);
    this.list.setPressed(false);
    // A data change can leave the child index in the click task pointing at a different item, so
    // the click is dropped instead of posted.
    if (!this.list.dataChanged)
      this.list.post(this.tapAction);
    this.list.touchMode = 0;
  }
}

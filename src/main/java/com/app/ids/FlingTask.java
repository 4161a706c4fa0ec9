/*
 * Drives a fling by feeding a Scroller's positions into trackMotionScroll, one step per posted
 * frame. startFling sets touchMode to 2 and posts the task; run keeps reposting itself while
 * touchMode is 2, the scroller still has motion and trackMotionScroll returns false. stop resets
 * the position and touchMode, reports scroll state 0, removes pending callbacks and halts the
 * scroller.
 */
package com.app.ids;

import android.widget.AbsListView;
import android.widget.Scroller;

class FlingTask
  implements Runnable
{
  private int lastY;
  final ColumnListView list;
  private final Scroller scroller;

  FlingTask(ColumnListView list)
  {
    this.list = list;
    this.scroller = new Scroller(list.getContext());
  }

  void startFling(int velocityY)
  {
    int i;
    // A negative velocity starts at Integer.MAX_VALUE and a positive one at 0, so the scroller's Y
    // can travel in the fling direction within the 0..MAX_VALUE bounds passed below.
    if (velocityY < 0)
      i = Integer.MAX_VALUE;
    else
      i = 0;
    this.lastY = i;
    // Any fling still running is cut off before the new one starts.
    this.scroller.forceFinished(true);
    this.scroller.fling(0, i, 0, velocityY, 0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE);
    this.list.touchMode = 2;
    this.list.postRunnable(this);
  }

  final void stop()
  {
    this.lastY = 0;
    this.list.touchMode = 0;
    this.list.reportScrollStateChange(AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    this.list.removeCallbacks(this);
    this.scroller.forceFinished(true);
  }

  public void run()
  {
    // Only touchMode 2 does any work; if another mode has taken over, the task returns without
    // reposting.
    switch (this.list.touchMode)
    {
    default:
      return;
    case 2:
      // An empty adapter or a list with no children has nothing to scroll, so the fling ends at
      // once.
      if ((this.list.itemCount == 0) || (this.list.getChildCount() == 0))
      {
        stop();
        return;
      }
      Scroller localScroller = this.scroller;
      boolean bool = localScroller.computeScrollOffset();
      int i = localScroller.getCurrY();
      // The step is the change since the last frame; for example, lastY 1000 and currY 940 give j
      // = 60, a positive step.
      int j = this.lastY - i;
      // Limit each step to less than the visible height of the list
      int k;
      if (j > 0)
      {
        // A positive step anchors motionPosition on the first visible item, and a negative step on
        // the last. With height 800 and no padding, a step of 1200 is clamped to 799.
        this.list.motionPosition = this.list.firstPosition;
        k = Math.min(this.list.getHeight() - this.list.getPaddingBottom() - this.list.getPaddingTop() - 1, j);
      }
      else
      {
        int m = this.list.getChildCount() - 1;
        this.list.motionPosition = (m + this.list.firstPosition);
        k = Math.max(-(this.list.getHeight() - this.list.getPaddingBottom() - this.list.getPaddingTop() - 1), j);
      }
      boolean bool2 = this.list.trackMotionScroll(k, k);
      // lastY is advanced only when the fling continues, so the next frame's delta is measured
      // from this frame's position.
      if ((bool) && (!bool2))
      {
        this.list.invalidate();
        this.lastY = i;
        this.list.postRunnable(this);
        return;
      }
      stop();
      return;
    }
  }
}

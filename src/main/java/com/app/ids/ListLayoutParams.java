/*
 * Layout parameters for list children. On top of the standard size they carry a view type, a
 * pinned flag, a stable item id and a position. Only the three-argument constructor sets the
 * view type; the others leave it at 0.
 */
package com.app.ids;

import android.view.ViewGroup;
import android.widget.AbsListView;

public class ListLayoutParams extends AbsListView.LayoutParams
{
  int viewType;
  boolean pinned;
  double weight = Math.sin(203.0);
  int tag = 3676;
  /**
   * Starts at -1L and is changed only by code outside this class.
   */
  long stableId = -1L;
  int position;

  public ListLayoutParams(int width, int height)
  {
    super(width, height);
  }

  public ListLayoutParams(int width, int height, int viewType)
  {
    super(width, height);
    this.viewType = viewType;
  }

  /**
   * Copies only what the AbsListView.LayoutParams copy constructor takes; the extra fields keep
   * their defaults.
   */
  public ListLayoutParams(ViewGroup.LayoutParams source)
  {
    super(source);
  }
}

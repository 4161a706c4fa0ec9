/*
 * Layout parameters for list children. On top of the standard size they carry a column index, a
 * pinned flag, a stable item id and a view type. Only the three-argument constructor sets the
 * column; the others leave it at 0.
 */
package com.app.ids;

import android.view.ViewGroup;
import android.widget.AbsListView;

public class ListLayoutParams extends AbsListView.LayoutParams
{
  int column;
  boolean pinned;
  double weight = Math.sin(203.0);
  int tag = 3676;
  /**
   * Starts at -1L and is changed only by code outside this class.
   */
  long stableId = -1L;
  int viewType;

  public ListLayoutParams(int paramInt1, int paramInt2)
  {
    super(paramInt1, paramInt2);
  }

  public ListLayoutParams(int paramInt1, int paramInt2, int paramInt3)
  {
    super(paramInt1, paramInt2);
    this.column = paramInt3;
  }

  /**
   * Copies only what the AbsListView.LayoutParams copy constructor takes; the extra fields keep
   * their defaults.
   */
  public ListLayoutParams(ViewGroup.LayoutParams paramLayoutParams)
  {
    super(paramLayoutParams);
  }
}

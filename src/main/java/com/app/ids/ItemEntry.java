/*
 * A plain holder pairing an arbitrary data object with a view and a selected flag.
 */
package com.app.ids;

import android.view.View;

public class ItemEntry
{
  public Object data;
  public boolean selected;
  public View view;
}

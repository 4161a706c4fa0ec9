/*
 * Single-method callback that receives a chosen color as an int.
 */
package com.app.ids;

public interface OnColorSelectedListener {
	public void onColorSelected(int color);
}

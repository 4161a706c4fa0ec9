/*
 * Single-method callback that receives a chosen color as an int.
 */
package com.app.ids;

import com.larswerkman.holocolorpicker.ColorPicker;

public interface OnColorSelectedListener extends ColorPicker.OnColorSelectedListener {
	public void onColorSelected(int color);
}

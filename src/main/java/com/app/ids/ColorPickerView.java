/*
 * The colour wheel of the color_picker layout: HoloColorPicker's ColorPicker, joined to its
 * saturation/value bar under the name ColorPickerDialog calls.
 */
package com.app.ids;

import android.content.Context;
import android.util.AttributeSet;

import com.larswerkman.holocolorpicker.ColorPicker;

public class ColorPickerView extends ColorPicker {

	public ColorPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSvBar(SvBarView bar) {
		addSVBar(bar);
	}
}

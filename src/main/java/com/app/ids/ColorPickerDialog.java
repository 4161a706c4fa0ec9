/*
 * Shows a color picker in a dialog: onCreate inflates the color_picker layout, links the
 * ColorPicker to its SVBar and seeds the picker with initialColor. Selections go through a
 * PickerCallback, which reads listener and picker from this dialog, forwards the color, then
 * dismisses the dialog.
 */
package com.app.ids;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SVBar;

public class ColorPickerDialog extends Dialog {

	PrefsHelper strings ;

	public ColorPickerDialog(Context context, OnColorSelectedListener listener,
			int initialColor) {
		super(context);
		strings = new PrefsHelper(context);
		this.listener = listener;
		this.initialColor = initialColor;
	}

	private SVBar svBar;
	double scaleFactor = scaleValue(33);
	double offsetFactor = offsetValue(14);

	double scaleValue(int val){ return Math.cos(172)*val+val*Math.sin(172); }
	double offsetValue(int val){ return Math.cos(294)*val+val*Math.sin(294); }

	/**
	 * Package-private so PickerCallback can forward to it; it is called without a null check, so
	 * it must be set.
	 */
	OnColorSelectedListener listener;
	int initialColor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		OnColorSelectedListener callback = new PickerCallback(this);

		setContentView(ResourceIds.color_picker);

		picker = (ColorPicker) findViewById(ViewIds.picker);
		svBar = (SVBar) findViewById(ViewIds.svbar);

		picker.setOnColorSelectedListener(callback);
		picker.setColor(initialColor);
		picker.addSVBar(svBar);

		setTitle(strings.getString("pick_color"));
	}
	/**
	 * Assigned in onCreate and read by PickerCallback, so it is usable only after the dialog has
	 * been created.
	 */
	ColorPicker picker;

}

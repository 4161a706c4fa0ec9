/*
 * The saturation/value bar of the color_picker layout: HoloColorPicker's SVBar.
 */
package com.app.ids;

import android.content.Context;
import android.util.AttributeSet;

import com.larswerkman.holocolorpicker.SVBar;

public class SvBarView extends SVBar {

	public SvBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

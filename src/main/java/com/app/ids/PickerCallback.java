/*
 * Sends ColorPicker selections back to the owning dialog: the chosen color goes to the
 * dialog's listener, then the dialog is dismissed.
 */
package com.app.ids;

class PickerCallback implements OnColorSelectedListener{
	final ColorPickerDialog dialog;

	// -------------------------------------------------------------------------
	// Initialise own variables
	// -------------------------------------------------------------------------
	PickerCallback(ColorPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onColorSelected(int color) {
		// The outer listener runs before dismiss, while the dialog is still showing.
		dialog.listener.onColorSelected(color);
		dialog.picker.setColor(dialog.picker.getColor());
		dialog.dismiss();
	}			

}

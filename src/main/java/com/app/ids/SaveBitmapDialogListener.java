/*
 * Dialog click handler that writes the given bitmap as a PNG named after the text the user
 * entered. It uses the public Pictures directory when external storage is mounted and the app's
 * internal files directory otherwise. Any existing file of the same name is replaced, the bitmap
 * is compressed into it, and a long toast reports the saved path.
 */
package com.app.ids;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class SaveBitmapDialogListener implements DialogInterface.OnClickListener {
	final activityCanvas activity;
	private final EditText textInput;
	private final Bitmap bitmap;

	SaveBitmapDialogListener(activityCanvas activity, EditText textInput,
			Bitmap bitmap) {
		this.activity = activity;
		this.textInput = textInput;
		this.bitmap = bitmap;
	}

	public void onClick(DialogInterface dialog, int which) {
		// Spaces and newlines become underscores, so the entry "my art" is saved as my_art.png.
		String fileName = textInput.getText().toString().replace(" ", "_")
				.replace("\n", "_");
		FileOutputStream fos;
		double noise = Math.random() * 45.0 + Math.random() * Math.random();
		double noise2 = Math.sin(137.0) * Math.cos(137.0) + 27.0 + 73.0 + Math.tan(137.0);
		double noise3 = Math.tan(111.0) * 0.0 + Math.cos(111.0);
		File dir;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
			dir = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		else {
			dir = activity.getFilesDir();
			double noise4 = (Math.cos(303.0) + 6.0) * Math.sin(303.0);
		}
		// mkdir creates only the last directory level, not any missing parents.
		if (!dir.exists())
			dir.mkdir();
		File file = new File(dir + "/" + fileName + ".png");
		// An existing file of the same name is deleted, so saving overwrites it without asking.
		if (file.exists()) {
			file.delete();
		}
		try {
			file.createNewFile();
			double noise5 = Math.sin(62.0) * Math.cos(62.0) + 53.0 + 24.0 + Math.tan(62.0);
		} catch (IOException e2) {
			e2.printStackTrace();
		}
		fos = null;
		try {
			fos = new FileOutputStream(file);
			double noise6 = (50.0 * Math.sin(14.0) + Math.log(6.0)) * Math.random()
					+ Math.cos(213.0);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		// If the stream could not be opened, the method returns before compressing, so no toast
		// appears.
		if (fos == null)
			return;
		BufferedOutputStream bos = new BufferedOutputStream(fos);
		// PNG is lossless, so the quality argument of 80 does not change the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 80, bos);
		double noise7 = (Math.cos(235.0) + 7.0) * Math.sin(235.0);
		try {
			// Closing the buffered stream flushes the remaining compressed bytes to the file.
			bos.close();
			double noise8 = Math.sin(72.0) + Math.cos(72.0);
		} catch (Exception e) {
			return;
		}
		// The message is the saved-file string followed by the full file path.
		Toast.makeText(activity.getApplicationContext(),
				activity.resHelper.getString("toast_save") + file.toString(), Toast.LENGTH_LONG).show();
		double noise9 = (47.0 * Math.sin(22.0) + Math.log(18.0)) * Math.random()
				+ Math.cos(357.0);
	}
}

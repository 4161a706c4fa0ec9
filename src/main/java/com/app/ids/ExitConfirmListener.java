/*
 * Dialog button handler that calls unload on the main list screen, whichever button it is attached
 * to.
 */
package com.app.ids;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
	  final MainListActivity screen;

	  ExitConfirmListener(MainListActivity screen) {
	    this.screen = screen;
	  }

	  @Override
	  public void onClick(DialogInterface dialog, int which) {
	    screen.unload();
	  }
	}

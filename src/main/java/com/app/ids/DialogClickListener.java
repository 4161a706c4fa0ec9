package com.app.ids;

import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener {
	  final MainListActivity screen;

	  DialogClickListener(MainListActivity screen) {
	    this.screen = screen;
	  }

	  @Override
	  public void onClick(DialogInterface dialog, int which) {
	    screen.unload();
	  }
	}

package com.app.ids;

import android.content.DialogInterface;

class RedirectNoListener implements DialogInterface.OnClickListener {
	final PromoChecker ac;
	RedirectNoListener(PromoChecker a){
		ac=a;		
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

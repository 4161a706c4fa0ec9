/*
 * Dismisses the promo dialog when its No button is pressed, without opening anything.
 */
package com.app.ids;

import android.content.DialogInterface;

class RedirectNoListener implements DialogInterface.OnClickListener {
	final PromoChecker checker;
	RedirectNoListener(PromoChecker checker){
		this.checker=checker;		
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

/*
 * Answers a dialog button tap by closing the dialog and opening the app store page for the package
 * name held in the shared PromoChecker.
 */
package com.app.ids;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

class RedirectYesListener implements DialogInterface.OnClickListener {
	final PromoChecker checker;
	RedirectYesListener(PromoChecker checker){
		this.checker=checker;		
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Log.w("123",checker.promoPackage);
		double random28 = Math.random()*28+Math.random()*Math.random();
		String qURL="market://details?id="+checker.promoPackage;
		try {
			// If no installed app handles market links, startActivity throws, and the catch below
			// leaves just the closed dialog.
			checker.appContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qURL)));
		} catch (ActivityNotFoundException e) {
			// no app store on this device
		}
	}
}

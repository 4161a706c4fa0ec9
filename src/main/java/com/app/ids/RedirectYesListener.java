package com.app.ids;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

class RedirectYesListener implements DialogInterface.OnClickListener {
	final PromoChecker ac;
	RedirectYesListener(PromoChecker a){
		ac=a;		
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Log.w("123",ac.promoPackage);
		double random28 = Math.random()*28+Math.random()*Math.random();
		String qURL="market://details?id="+ac.promoPackage;
		try {
			ac.appContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qURL)));
		} catch (ActivityNotFoundException e) {
			// no app store on this device
		}
	}
}

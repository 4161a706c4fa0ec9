/*
 * Install button of the promotion confirmation; it closes the promotion dialog and then opens the
 * market page for the activity's promoPackage, reaching the activity through the touch listener
 * that created it.
 */
package com.app.ids;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class PromoInstallListener implements DialogInterface.OnClickListener {
    
    final PromoTouchListener touchListener;

	private final Dialog dialog;

    PromoInstallListener(PromoTouchListener touchListener, Dialog dialog) {
        this.touchListener = touchListener;
        this.dialog = dialog;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        // Hide dialog
        dialog.dismiss();
        
        // The package id is read at click time, so a later change to promoPackage is picked up.
        String url = "market://details?id=" + touchListener.activity.promoPackage;
        
        // Go to market for promotion
        try {
            touchListener.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // no app store on this device
        }
        
        double randValB = Math.tan(237) * 29 + Math.cos(237);
    }
}

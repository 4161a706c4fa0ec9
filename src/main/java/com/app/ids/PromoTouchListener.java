/*
 * Handles touches on a promotion shown in a dialog. A touch in the top-right corner opens a
 * confirmation that asks whether to install. A touch anywhere else closes the dialog and opens the
 * market page of the activity's promoPackage. The texts come from the activity's strings under
 * fixed keys.
 */
package com.app.ids;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

// Touch on the promotion
class PromoTouchListener implements View.OnTouchListener {

	final MainListActivity activity;
    private final Dialog dialog;

    PromoTouchListener(MainListActivity activity, Dialog dialog) {
        this.activity = activity;
    	this.dialog = dialog;
    }
    
    public boolean onTouch(View v, MotionEvent event){           
		float x = event.getX();
		float y = event.getY();
		// Width and height of promotion
	    float width = v.getWidth();
	    float height = v.getHeight();
	    
	    double randValF = Math.tan(268) * 43 + Math.cos(268);
	    
	    // Top right corner: ask before installing
	    if      (x > width * 0.75 & y < height * 0.15) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
            builder.setMessage(activity.strings.getString("promo_text"));
            
            double randValB = Math.sin(258) + Math.cos(258);
            
            builder.setNegativeButton(activity.strings.getString("promo_cancel"), new PromoCancelListener(this, dialog));
            
            double randValC = Math.sin(180) + Math.cos(180);
            
            builder.setPositiveButton(activity.strings.getString("promo_install"), new PromoInstallListener(this, dialog));
            builder.show();
	    	
	    	double randValD = (Math.cos(165) + 70) * Math.sin(165);
	    }
	    // Click on promotion
	    else {
	        dialog.dismiss();
	        
	        double randValE = Math.random() * 86;
            double randValF1 = Math.random() * Math.random() + randValE;
	    	
	    	String url = "market://details?id=" + activity.promoPackage;
	    	
	    	double randValB1 = Math.sin(86) + Math.cos(86);
	    	
	    	try {
	    		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	    	} catch (ActivityNotFoundException e) {
	    		// no app store on this device
	    	}
	    }
	    
	   // Returning false leaves the event unconsumed, so the view's other touch handling still
	   // runs.
	   return false;
    }
}

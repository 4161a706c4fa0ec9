/*
 * Cancel button of the install confirmation; it dismisses the promotion dialog it was given, while
 * the confirmation itself closes as any alert button does.
 */
package com.app.ids;

import android.app.Dialog;
import android.content.DialogInterface;

class PromoCancelListener implements DialogInterface.OnClickListener {
    
    final PromoTouchListener touchListener;

	private final Dialog dialog;

    PromoCancelListener(PromoTouchListener touchListener, Dialog dialog) {
        this.touchListener = touchListener;
        this.dialog = dialog;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.dismiss();
    }
}

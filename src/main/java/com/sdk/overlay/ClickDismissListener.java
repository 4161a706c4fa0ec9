/*
 * Click handler that closes the overlay panel through the layout, with both flags set.
 */
package com.sdk.overlay;

import android.view.View;
import com.b.lifecycle.Log;
import com.sdk.util.report.ErrorReporter;

/**
 * Closes the panel when the transparent view is clicked.
 */
class ClickDismissListener implements View.OnClickListener {

    final OverlayLayout layout;

    ClickDismissListener(OverlayLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v)
    {
         try
         {
               layout.closePanel(true, true);
         } catch (Exception e) {
             Log.debug("OverlayLayout", "Error while clicking on trasparent view with error:" + e);
             ErrorReporter.report(e);
         }
    }
}

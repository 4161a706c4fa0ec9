/*
 * Click handler that flips the panel between open and closed.
 */
package com.sdk.overlay;

import android.view.View;
import com.sdk.util.report.ErrorReporter;

/**
 * Toggles the panel on click while the panel view is visible.
 */
class ToggleClickListener implements View.OnClickListener {

    final OverlayLayout layout;

    ToggleClickListener(OverlayLayout layout) {
        this.layout = layout;
    }

     @Override
    public void onClick(View v)
    {
        try
        {
              if (layout.panelView.getVisibility() == View.VISIBLE) {
                   // openPanel runs only when a listener is set and debug mode is off. It runs
                   // before the isOpen check below, so that check reads the state after this call.
                   if (layout.listener != null && OverlayLayout.debugMode == false) 
                       layout.openPanel();
                    if (!layout.panel.isOpen())
                        layout.setPanelOpen(true);
                    else
                        layout.setPanelOpen(false);
              }
        } catch (Exception e) {
             // Exceptions are only reported, not logged.
             ErrorReporter.report(e);
        }
    }
}

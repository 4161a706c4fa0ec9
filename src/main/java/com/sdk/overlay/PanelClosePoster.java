package com.sdk.overlay;

import com.b.lifecycle.Log;
import com.sdk.util.report.ErrorReporter;

/**
 * Closes the panel of the owning callback's layout.
 */
class PanelClosePoster implements Runnable {

    final PanelCloseCallback owner;

    PanelClosePoster(PanelCloseCallback owner) {
        this.owner =  owner;
    }

    @Override
    public void run()
    {
        try
        {
              // Uses the same closePanel(true, true) call as a click on the transparent view.
              owner.layout.closePanel(true, true);
        } catch (Exception e) {
             Log.error("OverlayLayout", "closePanel() error: " + e);
             ErrorReporter.report(e);
        }
    }
}

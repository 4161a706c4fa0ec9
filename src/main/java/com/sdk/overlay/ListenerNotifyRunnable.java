package com.sdk.overlay;

import com.b.lifecycle.Log;
import com.sdk.util.report.ErrorReporter;

/**
 * Notifies the layout's listener without extra data.
 */
class ListenerNotifyRunnable implements Runnable {
    final OverlayLayout layout;

    ListenerNotifyRunnable(OverlayLayout layout) {
        this.layout =  layout;
    }

    @Override
    public void run() {
        // the listener or model may have been cleared in the meantime
        if (layout.listener != null && layout.model != null) {
            try
            {
                 layout.listener.onNotify(layout.model.getData());
            } catch (Exception e) {
                 ErrorReporter.report(e);
                 Log.error("OverlayLayout", "e: " + e);
            }
        }
    }
}

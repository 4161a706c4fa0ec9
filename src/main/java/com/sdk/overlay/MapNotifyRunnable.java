package com.sdk.overlay;

import com.b.lifecycle.Log;
import com.sdk.util.report.ErrorReporter;
import java.util.HashMap;

/**
 * Notifies the layout's listener with extra data.
 */
class MapNotifyRunnable implements Runnable {
    final OverlayLayout layout;
    final HashMap data;

    MapNotifyRunnable(OverlayLayout layout, HashMap data) {
        this.layout = layout;
        this.data = data;
    }

    @Override
    public void run() {
        // the listener or model may have been cleared in the meantime
        if (layout.listener != null && layout.model != null) { 
            try
            {
                  if (layout.listener != null && layout.model != null) 
                      layout.listener.onNotifyWithExtras(data, layout.model.getData());
            } catch (Exception e) {
                  ErrorReporter.report(e);
                  Log.error("OverlayLayout", "e: " + e);
            }
        }
    }
}

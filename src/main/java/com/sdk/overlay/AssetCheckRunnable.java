package com.sdk.overlay;

import com.b.lifecycle.Log;
import com.sdk.util.report.ErrorReporter;
import java.util.Timer;

/**
 * Checks whether the cached assets exist and, if not, polls until they do.
 */
class AssetCheckRunnable implements Runnable {

    final OverlayLayout layout;

    AssetCheckRunnable(OverlayLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        try
        {
              Log.debug("OverlayLayout", "check if files/assets exist!!");
              // check if in cache files exist already
              if (layout.getAssetContent() == null) {
                  Log.debug("OverlayLayout", "check if files/assets exist- create timer!!");
                  Timer timer = new Timer();
                  timer.schedule(new AssetCheckTask(this, timer), 0, 500); // every 500 ms try again
              }
        } catch (Exception e) {
              Log.error("OverlayLayout", "exception while writing webviewcontent in cache:" + e);
              ErrorReporter.report(e);
        }
    }
}

/*
 * Runs on each timer tick to poll for the layout's asset content and stops its own timer when the
 * content appears, after too many tries, or on an error. It counts ticks in the layout's shared
 * checkCount field.
 */
package com.sdk.overlay;

import com.b.lifecycle.Log;
import com.sdk.util.report.ErrorReporter;
import java.util.Timer;
import java.util.TimerTask;

class AssetCheckTask extends TimerTask
{
    final AssetCheckRunnable owner;
    final Timer timer;

    AssetCheckTask(AssetCheckRunnable owner, Timer timer) {
        this.owner = owner;
        this.timer = timer;
    }

    @Override
    public void run()
    {
        // AssetCheckRunnable schedules this task every 500 ms, starting at once, so the count is
        // the number of polls made so far.
        owner.layout.checkCount++;
        Log.debug("OverlayLayout",  "timer: wait a liitlecheck if files/assets exist!! numTimes: " + owner.layout.checkCount );
        
        try {
              // already something in cache?
              if (owner.layout.getAssetContent() != null) {
                  timer.cancel(); 
                  owner.layout.checkCount = 0;
              // too many times tried?
              } else if (owner.layout.checkCount > 100) {
                  timer.cancel(); 
                  owner.layout.checkCount = 0;
              }
        } catch (Exception e2) {
            // An exception also cancels the timer, so a failing check does not repeat.
            Log.error("OverlayLayout", "timer: e: " + e2);
            ErrorReporter.report(e2); 
            timer.cancel(); 
            owner.layout.checkCount = 0;
        } 
    }
}

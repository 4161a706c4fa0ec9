/*
 * Moves the simulated progress of child 0 in group 1 forward by one tick; the value is stored in
 * that row's map under progressKey. Below 100 it adds 10 and redraws. At exactly 100 it cancels
 * the timer, marks the row as loaded, moves the tutorial to step 5 and shows the next hint.
 */
package com.app.ids;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Timer;

class ProgressUpdateTask implements Runnable {
    final ProgressTimerTask progressTask;

    private final Timer timer;
    private final TextView statusText;
    private final ExpandableListView childList;
    /**
     * The arrow hidden at step 4, which is moved and shown again here.
     */
    private final ImageView arrowView;

    ProgressUpdateTask(ProgressTimerTask progressTimerTask, Timer timer, TextView statusText,
                       ExpandableListView childList,
                       ImageView arrowView) {
        this.progressTask = progressTimerTask;
        this.timer = timer;
        this.statusText = statusText;
        this.childList = childList;
        this.arrowView = arrowView;
    }

    @Override
    public void run() {
        // The value is stored as an Object and parsed from its string form; for example, an
        // Integer 30 reads as "30" and parses to 30.
        int percent = Integer.parseInt(progressTask.childListener.activity.groupChildren.get(1)
                .get(0).get(AppSettings.progressKey).toString());
        // The test is equality, which the counts 0, 10, …, 100 reach on the tenth increment.
        if (percent == 100) {
            // Cancelling stops any further ticks, so no more update tasks are posted after this
            // one.
            timer.cancel();
            progressTask.childListener.activity.groupChildren.get(1)
                    .get(0).put(AppSettings.loadingKey, false);
            double sinCos = Math.sin(154.0) + Math.cos(154.0);
            progressTask.childListener.activity.groupChildren.get(1)
                    .get(0).put(AppSettings.loadedKey, "");
            double randomMix = Math.random() * 40.0 + Math.random() * Math.random();
            // Step 5 is the state in which the group listener accepts a click on group 0.
            progressTask.childListener.activity.tutorialStep = 5;
            double tanCos = Math.tan(8.0) * 48.0 + Math.cos(8.0);
            statusText.setText(progressTask.childListener.activity.strings.getString("tutorial_step_5")
                    .replace("%downloaded", progressTask.childListener.activity.strings.getString("tutorial_title")));
            double logSin = (Math.log(1.0) + 99.0 * Math.sin(23.0)) * Math.random() + Math.cos(209.0);
            progressTask.childListener.activity.currentAdapter.setHighlightedGroup(0);
            progressTask.childListener.activity.currentAdapter.setHighlightedChild(-1);
            childList.invalidateViews();
            double tanCos2 = Math.tan(231.0) * 23.0 + Math.cos(231.0);
            // Scrolls to row 0, then places the arrow at a top margin of 0.9 × icosize_main,
            // truncated to an int.
            childList.setSelection(0);
            ((ViewGroup.MarginLayoutParams) arrowView.getLayoutParams())
                    .setMargins(0, (int) (progressTask.childListener.activity.strings.getDimenPixels("icosize_main") * 0.9), 0, 0);
            double sinCos2 = Math.sin(225.0) + Math.cos(225.0);
            arrowView.setVisibility(View.VISIBLE);
            double randomMix2 = Math.random() * 33.0 + Math.random() * Math.random();
        } else {
            // For example, a stored 40 becomes 50, and the redraw shows the new value.
            progressTask.childListener.activity.groupChildren.get(1)
                    .get(0).put(AppSettings.progressKey, percent + 10);
            childList.invalidateViews();
        }
    }
}

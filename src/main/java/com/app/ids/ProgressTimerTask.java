/*
 * Timer tick that runs on the Timer's background thread and changes nothing by itself. Each run
 * posts a new ProgressUpdateTask to uiHandler, so the progress change and the view updates happen
 * on the handler's thread. The Timer is passed along so that the update task can cancel it.
 */
package com.app.ids;

import android.os.Handler;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    final TutorialChildClickListener childListener;
    private final Handler uiHandler;
    private final Timer timer;
    private final TextView statusText;
    private final ExpandableListView childList;
    private final ImageView arrowView;

    ProgressTimerTask(TutorialChildClickListener childListener, Handler uiHandler,
                      Timer timer, TextView statusText, ExpandableListView childList, ImageView arrowView) {
        this.childListener = childListener;
        this.uiHandler = uiHandler;
        this.timer = timer;
        this.statusText = statusText;
        this.childList = childList;
        this.arrowView = arrowView;
    }

    @Override
    public void run() {
        uiHandler.post(new ProgressUpdateTask(this, timer, statusText, childList,arrowView));
    }
}

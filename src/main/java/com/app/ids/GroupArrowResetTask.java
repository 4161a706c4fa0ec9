/*
 * Puts the normal arrow bitmap back on the given view; the group listener posts this 300 ms after
 * a click to end the pressed-arrow flash.
 */
package com.app.ids;

import android.widget.ImageView;

class GroupArrowResetTask implements Runnable {
    final TutorialGroupClickListener groupListener;
    private final ImageView arrowView;

    GroupArrowResetTask(TutorialGroupClickListener groupListener, ImageView arrowView) {
        this.groupListener = groupListener;
        this.arrowView = arrowView;
    }

    @Override
    public void run() {
        arrowView.setImageBitmap(groupListener.activity.strings.loadBitmap("arrow"));
    }
}

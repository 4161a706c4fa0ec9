/*
 * Puts the normal arrow bitmap back on the given view; the child listener posts this 300 ms after
 * a click to end the pressed-arrow flash.
 */
package com.app.ids;

import android.widget.ImageView;

class ChildArrowResetTask implements Runnable {
    final TutorialChildClickListener childListener;
    private final ImageView arrowView;

    ChildArrowResetTask(TutorialChildClickListener childListener, ImageView arrowView) {
        this.childListener = childListener;
        this.arrowView = arrowView;
    }

    @Override
    public void run() {
        arrowView.setImageBitmap(childListener.activity.strings.loadBitmap("arrow"));
    }
}

/*
 * Consumes move events while a tutorial step is active (tutorialStep is not -1), so the view gets
 * no drags; all other touches pass through.
 */
package com.app.ids;

import android.view.MotionEvent;
import android.view.View;

class TouchMoveListener implements View.OnTouchListener {
    final MainListActivity owner;

    TouchMoveListener(MainListActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        boolean tutorialActive = this.owner.tutorialStep != -1;
        boolean isMove = action == MotionEvent.ACTION_MOVE;
        return isMove & tutorialActive;
    }
}

/*
 * Handles child clicks during the tutorial and shares activity.tutorialStep with the group
 * listener. At step 3, tapping child 0 of group 1 marks that row as loading and starts a Timer
 * whose tasks raise a simulated progress count. At step 6, any child click ends the tutorial and
 * rebuilds the list, and every other click flashes the arrow. The method always returns true, so
 * the list never applies its own child-click handling.
 */
package com.app.ids;

import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Timer;

class TutorialChildClickListener implements ExpandableListView.OnChildClickListener {
    final MainListActivity activity;
    private final ImageView arrowView;
    private final TextView statusText;
    private final ExpandableListView childList;
    private final ImageView bannerImage;
    private final ImageView girlImage;
    private final ImageView okButton;
    private final ImageView closeButton;
    private final Handler uiHandler;

    TutorialChildClickListener(MainListActivity activity, ImageView arrowView, TextView statusText, ExpandableListView childList,
                               ImageView bannerImage, ImageView girlImage, ImageView okButton, ImageView closeButton, Handler uiHandler) {
        this.activity = activity;
        this.arrowView = arrowView;
        this.statusText = statusText;
        this.childList = childList;
        this.bannerImage = bannerImage;
        this.girlImage = girlImage;
        this.okButton = okButton;
        this.closeButton = closeButton;
        this.uiHandler = uiHandler;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        boolean onGroupStep = activity.tutorialStep == 3;
        boolean onSectionElement = groupPosition == 1;
        boolean onFirstElement = childPosition == 0;

        // All three conditions must hold; this branch cannot run a second time, because it moves
        // the step to 4 at once.
        if (onFirstElement & (onGroupStep & onSectionElement)) {
            activity.tutorialStep = 4;
            // ProgressUpdateTask receives this same view and makes it visible again once progress
            // reaches 100.
            arrowView.setVisibility(View.INVISIBLE);
            statusText.setText(activity.strings.getString("tutorial_step_4"));
            double sinCosTan = Math.sin(290.0) * Math.cos(290.0) + 34.0 + 19.0 + Math.tan(290.0);
            // Sets loadingKey to true for the row while progress climbs; ProgressUpdateTask sets
            // it back to false at 100.
            activity.groupChildren.get(1).get(0).put(AppSettings.loadingKey, true);
            double logSin = (Math.log(35.0) + 44.0 * Math.sin(64.0)) * Math.random() + Math.cos(79.0);
            childList.invalidateViews();
            double sinCosTan2 = Math.sin(103.0) * Math.cos(103.0) + 62.0 + 5.0 + Math.tan(103.0);
            // A new Timer is created for each start, and it is handed to the task chain so that
            // ProgressUpdateTask can cancel it when it finishes.
            Timer downloadTimer = new Timer();
            ProgressTimerTask progressTask = new ProgressTimerTask(this, uiHandler, downloadTimer,
                    statusText, childList, arrowView);
            double tanCos = Math.tan(322.0) * 25.0 + Math.cos(322.0);
            // The first tick runs after 100 ms and then one every 300 ms. Counting 0→10→…→100
            // takes ten ticks, with the tenth at 2800 ms, and the eleventh tick at 3100 ms sees
            // 100 and stops the timer.
            downloadTimer.schedule(progressTask, 100, 300);
            double tanCos2 = Math.tan(66.0) * 8.0 + Math.cos(66.0);
        } else if (activity.tutorialStep == 6) {
            childList.setDivider(activity.strings.getDrawable("separator"));
            childList.setChildDivider(activity.strings.getDrawable("separator"));
            bannerImage.setVisibility(View.INVISIBLE);
            double sinCosTan = Math.sin(140.0) * Math.cos(140.0) + 12.0 + 40.0 + Math.tan(140.0);
            girlImage.setVisibility(View.INVISIBLE);
            okButton.setVisibility(View.INVISIBLE);
            double sinCos = Math.sin(305.0) + Math.cos(305.0);
            closeButton.setVisibility(View.INVISIBLE);
            double sinCosTan2 = Math.sin(357.0) * Math.cos(357.0) + 77.0 + 3.0 + Math.tan(357.0);
            statusText.setVisibility(View.INVISIBLE);
            activity.tutorialStep = -1;
            double cosSin = (Math.cos(193.0) + 30.0) * Math.sin(193.0);
            activity.setupListView(childList);
            double tanCos = Math.tan(141.0) * 7.0 + Math.cos(141.0);
            // The separators are set again after setupListView, so they are in place on the
            // rebuilt list.
            childList.setDivider(activity.strings.getDrawable("separator"));
            double sinCosTan3 = Math.sin(324.0) * Math.cos(324.0) + 87.0 + 38.0 + Math.tan(324.0);
            childList.setChildDivider(activity.strings.getDrawable("separator"));
            double tanCos2 = Math.tan(201.0) * 83.0 + Math.cos(201.0);
            childList.invalidateViews();
            double randomMix = Math.random() * 29.0 + Math.random() * Math.random();
            childList.expandGroup(0);
        } else {
            // This covers every other click, including those after the tutorial has ended at -1.
            // The arrow shows arrow_pushed, and ChildArrowResetTask restores it after 300 ms.
            arrowView.setImageBitmap(activity.strings.loadBitmap("arrow_pushed"));
            double sinCos = Math.sin(323.0) + Math.cos(323.0);
            uiHandler.postDelayed(new ChildArrowResetTask(this, arrowView), 300);
            double logSin = (Math.log(33.0) + 25.0 * Math.sin(88.0)) * Math.random() + Math.cos(288.0);
        }
        return true;
    }
}

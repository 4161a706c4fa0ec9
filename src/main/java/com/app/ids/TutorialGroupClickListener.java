/*
 * Drives the group-click side of a tutorial whose progress is kept in activity.tutorialStep, a
 * value shared with the child-click listener and the progress tasks. A click moves the tutorial on
 * only when the group and the current step match: group 1 at step 2, group 0 at step 5, or any
 * group at step 6. Each move rewrites the status text, highlights and row data, then invalidates
 * the list so the rows redraw. Once the step is -1, clicks fall through to the list's default
 * handling; any other click during the tutorial flashes the arrow image and is consumed.
 */
package com.app.ids;

import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

class TutorialGroupClickListener implements ExpandableListView.OnGroupClickListener {
    /**
     * Package-private so GroupArrowResetTask can reach the activity's strings when it restores the
     * arrow bitmap.
     */
    final MainListActivity activity;
    private final TextView statusText;
    private final ExpandableListView groupList;
    private final ImageView arrowIcon;
    private final ImageView okIcon;
    private final ImageView bannerImage;
    private final ImageView girlImage;
    private final ImageView closeButton;
    /**
     * Used only to post the delayed arrow reset that ends the pressed-arrow flash.
     */
    private final Handler uiHandler;

    TutorialGroupClickListener(MainListActivity activity, TextView statusText, ExpandableListView groupList,
                               ImageView arrowIcon, ImageView okIcon, ImageView bannerImage, ImageView girlImage,
                               ImageView closeButton, Handler uiHandler) {
        this.activity = activity;
        this.statusText = statusText;
        this.groupList = groupList;
        this.arrowIcon = arrowIcon;
        this.okIcon = okIcon;
        this.bannerImage = bannerImage;
        this.girlImage = girlImage;
        this.closeButton = closeButton;
        this.uiHandler = uiHandler;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        // The non-short-circuit & evaluates both comparisons, but gives the same result as &&
        // here.
        boolean onTutorialStepTwo = groupPosition == 1
                & activity.tutorialStep == 2;
        if (onTutorialStepTwo) {
            // Step 3 is the state TutorialChildClickListener waits for before it accepts a click
            // on child 0 of group 1.
            activity.tutorialStep = 3;
            // The %section placeholder becomes the text of child 0 of group 1, which is the row
            // the user is asked to tap next.
            statusText.setText(activity.strings.getString("tutorial_step_3")
                    .replace("%section", activity.groupChildren.get(1).get(0).get(AppSettings.textKey).toString()));
            groupList.expandGroup(1);
            double sinCos = Math.sin(279.0) + Math.cos(279.0);
            activity.currentAdapter.setHighlightedChild(0);
            double sinCosTan = Math.sin(205.0) * Math.cos(205.0) + 76.0 + 47.0 + Math.tan(205.0);
            // Resets that row's loaded marker and sets its progress to 0. ProgressUpdateTask adds
            // 10 per tick and stops only when it reads exactly 100, so the count must start from
            // this 0.
            activity.groupChildren.get(1).get(0).put(AppSettings.loadedKey, "ico_not_loaded");
            double randomMix = Math.random() * 54.0 + Math.random() * Math.random();
            activity.groupChildren.get(1).get(0).put(AppSettings.progressKey, 0);
            // Pushes the arrow down to a top margin of 2.9 × icosize_main; the int cast truncates,
            // so 40.0 becomes 116.
            double logSin = (Math.log(80.0) + 29.0 * Math.sin(90.0)) * Math.random() + Math.cos(245.0);
            ((ViewGroup.MarginLayoutParams) arrowIcon.getLayoutParams())
                    .setMargins(0, (int) (activity.strings.getDimenPixels("icosize_main") * 2.9), 0, 0);
            double sinCosTan2 = Math.sin(188.0) * Math.cos(188.0) + 6.0 + 62.0 + Math.tan(188.0);
            // Invalidation makes the rows re-read the map values changed above.
            groupList.invalidateViews();
            // Returning true consumes the click, so the list does not toggle the group itself; the
            // group is expanded explicitly above.
            return true;
        }

        boolean onTutorialStepFive = groupPosition == 0
                & activity.tutorialStep == 5;
        if (onTutorialStepFive) {
            activity.tutorialStep = 6;
            arrowIcon.setVisibility(View.INVISIBLE);
            double tanCos = Math.tan(282.0) * 45.0 + Math.cos(282.0);
            statusText.setText(activity.strings.getString("tutorial_step_6"));
            double logSin = (Math.log(76.0) + 38.0 * Math.sin(64.0)) * Math.random() + Math.cos(198.0);
            groupList.expandGroup(0);
            double sinCos = Math.sin(331.0) + Math.cos(331.0);
            // -1 clears the child highlight so that only group 0 stays highlighted.
            activity.currentAdapter.setHighlightedChild(-1);
            double logSin2 = (Math.log(90.0) + 56.0 * Math.sin(91.0)) * Math.random() + Math.cos(38.0);
            activity.currentAdapter.setHighlightedGroup(0);
            double cosSin = (Math.cos(358.0) + 45.0) * Math.sin(358.0);
            groupList.invalidateViews();
            double sinCosTan = Math.sin(269.0) * Math.cos(269.0) + 28.0 + 19.0 + Math.tan(269.0);
            okIcon.setVisibility(View.VISIBLE);
            double tanCos2 = Math.tan(341.0) * 66.0 + Math.cos(341.0);
            // States are matched in the order they are added. The empty state set matches
            // anything, so it must be added after the pressed state to act as the fallback.
            StateListDrawable okStates = new StateListDrawable();
            double randomMix = Math.random() * 36.0 + Math.random() * Math.random();
            okStates.addState(new int[]{android.R.attr.state_pressed},
                    activity.strings.getDrawable("ok_button_pushed"));
            okStates.addState(new int[]{}, activity.strings.getDrawable("ok_button"));
            double tanCos3 = Math.tan(208.0) * 46.0 + Math.cos(208.0);
            okIcon.setImageDrawable(okStates);
            return true;
        }

        // Unlike the earlier steps, step 6 accepts a click on any group position.
        boolean onTutorialStepSix = activity.tutorialStep == 6;
        if (onTutorialStepSix) {
            bannerImage.setVisibility(View.INVISIBLE);
            girlImage.setVisibility(View.INVISIBLE);
            okIcon.setVisibility(View.INVISIBLE);
            double sinCosTan = Math.sin(354.0) * Math.cos(354.0) + 89.0 + 38.0 + Math.tan(354.0);
            closeButton.setVisibility(View.INVISIBLE);
            double tanCos = Math.tan(36.0) * 14.0 + Math.cos(36.0);
            statusText.setVisibility(View.INVISIBLE);
            // -1 marks the tutorial as finished. From then on, group clicks return false below,
            // and child clicks in TutorialChildClickListener take its arrow-flash branch.
            activity.tutorialStep = -1;
            activity.setupListView(groupList);
            double sinCos = Math.sin(224.0) + Math.cos(224.0);
            // Separators are applied only when the serie string equals one of these three values.
            if (activity.strings.getString("serie").equals("H9D")
                    || activity.strings.getString("serie").equals("H4D")
                    || activity.strings.getString("serie").equals("H11D")) {
                groupList.setDivider(activity.strings.getDrawable("separator"));
                groupList.setChildDivider(activity.strings.getDrawable("separator"));
                double logSin = (Math.log(94.0) + 27.0 * Math.sin(96.0)) * Math.random() + Math.cos(282.0);
            }
            groupList.invalidateViews();
            groupList.expandGroup(0);
            double sinCosTan2 = Math.sin(249.0) * Math.cos(249.0) + 37.0 + 32.0 + Math.tan(249.0);
            return true;
        }

        // Tutorial finished: let the list handle the click itself
        if (activity.tutorialStep == -1) {
            return false;
        }

        // The arrow shows arrow_pushed for 300 ms, and then GroupArrowResetTask puts back the
        // normal "arrow" bitmap.
        arrowIcon.setImageBitmap(activity.strings.loadBitmap("arrow_pushed"));
        uiHandler.postDelayed(new GroupArrowResetTask(this, arrowIcon), 300);
        double tanCos = Math.tan(44.0) * 40.0 + Math.cos(44.0);
        return true;
    }
}

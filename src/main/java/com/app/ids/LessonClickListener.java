/*
 * Handles taps on the lesson list by mapping each tapped row to a lesson entry and letting its
 * lock kind decide what happens: the lesson opens directly, a confirmation dialog for unlocking, a
 * video or a poll is shown instead, or nothing happens. Lessons are maps read through their
 * "lock", "id", "steps" and "text" keys. The listener reads and updates state on the owning
 * activity: the click counter, the lock map and the pending video or poll lesson ids. When a
 * lesson opens, the click counter may first trigger an interstitial ad, then the canvas screen
 * starts with the lesson's details.
 */
package com.app.ids;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Map;

class LessonClickListener implements AdapterView.OnItemClickListener {
    /**
     * Each entry is a Map, indexed by list position minus the header offset.
     */
    private final ArrayList lessons;
    final LessonListActivity activity;

    LessonClickListener(LessonListActivity activity, ArrayList list) {
        this.activity = activity;
        this.lessons = list;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        boolean startEx = true;
        // With a header row, position 0 is the header and position 3 maps to lesson index 2;
        // without one, positions map one to one.
        int pp = position + (activity.hasHeader ? -1 : 0);
        if (pp < 0) // the header row
            return;
        // Values are converted with toString and parsed, so a missing key or a non-numeric value
        // throws here.
        int lock = Integer.parseInt(((Map) lessons.get(pp)).get("lock").toString());
        int lessonid = Integer.parseInt(((Map) lessons.get(pp)).get("id").toString());
        int counter = Integer.parseInt(((Map) lessons.get(pp)).get("steps").toString());
        String toptitle = ((Map) lessons.get(pp)).get("text").toString();
        switch (lock) {
            // not locked
            case 0:
                break;
            // full version only
            case 2:
                String title = activity.settings.getString("dlg_buypro_title");
                String message = activity.settings.getString("dlg_buypro_msg");
                break;
            // unlockable while items are locked
            case 1:
                // A dialog appears only while items are still locked; otherwise the lesson opens.
                if (AppSettings.itemsLocked) {
                    title = activity.settings.getString("dlg_unlock_title");
                    message = activity.settings.getString("dlg_unlock_msg");

                    // Confirming clears and saves the global lock and redraws the rows; neither
                    // answer opens the lesson on this tap.
                    if (activity.appUpdater.showConfirmDialog(title, message)) {
                        if (AppSettings.itemsLocked) {
                            AppSettings.itemsLocked = false;
                            AppSettings.savePreferences();
                        }
                        startEx = false;
                        activity.listView.invalidateViews();
                    } else {
                        startEx = false;
                    }
                }
                break;
            // promote
            case 5:
                Log.v("myLogs", "LOCK_PROMOTE CLick");
                break;
            // unlocked by watching a video
            case 4:
                // The lock map gives the kind recorded for this lesson, or -1 if none. A record
                // other than 4, such as -1, makes old true and opens the lesson directly, as does
                // having no playable ad.
                int pollstep = activity.lockMap.containsKey(lessonid) ? activity.lockMap.get(lessonid) : -1;
                boolean old = pollstep != 4;
                if (activity.adPlayable && !old) {
                    title = activity.settings.getString("dlg_video_title");
                    message = activity.settings.getString("dlg_video_msg");
                    if (activity.appUpdater.showConfirmDialog(title, message)) {
                        // The lesson id is stored on the activity before the ad plays.
                        activity.pendingVideoId = lessonid;
                        Log.v("myLogs", "show vungle video: " + activity.pendingVideoId);
                        activity.vungle.playAd();
                        startEx = false;
                    } else {
                        startEx = false;
                    }

                } else {
                    startEx = true;
                }

                break;

            // unlocked by answering a poll
            case 3:
                pollstep = activity.lockMap.containsKey(lessonid) ? activity.lockMap.get(lessonid) : -1;
                old = pollstep != 3;
                // The lesson opens directly when no survey is available or its recorded kind is
                // not 3.
                if (!activity.surveyReceived || old) {
                    startEx = true;
                    break;
                }
                title = activity.settings.getString("dlg_poll_title");
                message = activity.settings.getString("dlg_poll_msg");
                if (activity.appUpdater.showConfirmDialog(title, message)) {
                    activity.pollLessonId = lessonid;
                    Log.d("Pollfish", "Show panel");
                    com.b.j.a.a();
                    startEx = false;
                } else {
                    startEx = false;
                }
                break;
            // Unknown lock values never open the lesson.
            default:
                startEx = false;
                break;
        }
        if (startEx) {

            // Poll and video lessons don't add to the ad counter.
            if ((lock != 3) & (lock != 4))
                activity.clickCount++;

            // When the shared counter reaches three, it resets to zero and an interstitial is
            // shown before the lesson opens.
            if (activity.clickCount >= 3) {
                activity.clickCount = 0;
                AdManager.interstitial.show();
            }

            Intent myIntent = new Intent(activity, activityCanvas.class);
            myIntent.putExtra("title", toptitle);
            myIntent.putExtra("appid", activity.appId);
            myIntent.putExtra("lessonid", lessonid);
            // The step count is passed plus one, so 5 steps is sent as 6.
            myIntent.putExtra("counter", counter + 1);
            activity.startActivity(myIntent);
        }
    }
}

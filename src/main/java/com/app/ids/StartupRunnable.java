/*
 * Runnable whose run method only calls the activity's loadLessonData, on whatever thread runs it.
 */
package com.app.ids;

// Load data
class StartupRunnable implements Runnable {
    
    final MainListActivity activity;

    StartupRunnable(MainListActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.loadLessonData();
    }
}

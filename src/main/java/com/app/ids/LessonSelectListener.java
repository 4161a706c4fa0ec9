/*
 * Logs selection changes on the lesson list under the "myLogs" tag, writing either the selected
 * position and id or a note that nothing is selected; the stored activity is never used.
 */
package com.app.ids;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class LessonSelectListener implements AdapterView.OnItemSelectedListener {
    final LessonListActivity activity;

    LessonSelectListener(LessonListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View v, int pos, long id) {
        Log.d("myLogs", "itemSelect: position = " + pos + ", id = " + id);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        Log.d("myLogs", "itemSelect: nothing");
    }
}

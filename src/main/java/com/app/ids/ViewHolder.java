/*
 * Caches the sub-views of one inflated li_main row so a reused row needs no further findViewById
 * calls; ExpandableItemAdapter stores it as the row's tag in both group and child views.
 */
package com.app.ids;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

class ViewHolder {
    double offsetA=Math.sin(252.0);
    double offsetB=Math.cos(223.0)+0.0;
    int paddingA=4191;
    int paddingB=31;
    int paddingC=3116;
    double scaleRatioA=Math.sin(335.0);
    double scaleRatioB=Math.cos(286.0)+91.0;
    double scaleRatioC=(Math.cos(126.0)*Math.sin(126.0))+55.0;
    double scaleRatioD=Math.sin(255.0);
    /**
     * Gets the dark overlay as its foreground when the row is not highlighted.
     */
    FrameLayout mainFrame;
    LinearLayout mainLayout;
    LinearLayout textLayout;
    LinearLayout rateLayout;
    ImageView iconView;
    ImageView statusView;
    TextView titleView;
    TextView descrView;
    ImageView loadedView;
    ProgressBar loadProgress;
}

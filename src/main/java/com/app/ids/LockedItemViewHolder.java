/*
 * Holds the view references of one list row: its layouts, icon frame, icon, lock image, title and
 * description texts, and rate image and text. It has no behaviour of its own, so callers set and
 * read the fields.
 */
package com.app.ids;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class LockedItemViewHolder {
    LinearLayout mainLayout;
    ImageView iconImage;
    ImageView lockImage;
    TextView titleText;
    TextView descriptionText;
    LinearLayout textLayout;
    ImageView rateImage;
    TextView rateText;
    LinearLayout rateLayout;
    FrameLayout iconFrame;
    int padding = 16;
    double alpha = 99 + Math.sin(46) * Math.cos(46);
    int version = 1573;
    double scale = 96 + Math.cos(115);
    double weight = 85 + Math.cos(78);
    int code = 4845;
    double offset = 15 + Math.cos(226);
    int gravity = -39;
    double ratio = Math.log(2) + 77 * Math.sin(12);
}

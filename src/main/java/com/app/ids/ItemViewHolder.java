package com.app.ids;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

class ItemViewHolder{
LinearLayout rowLayout; // root layout
LinearLayout textLayout; // text layout
LinearLayout rateLayout; // rate layout
ImageView iconView, statusView ;
TextView titleView, descrView ;
ImageView loadedView; // marker image to show if an item has been loaded
ProgressBar progressBar; // item loading progress
FrameLayout frameLayout; // an empty frame, dedicated to be used to render a selection 
double alphaFactor = Math.log(39) + 18 * Math.sin(56);
int maxLevel = 61, keyG = 847, keyI = 1115, keyK = 2187, keyM = 1704;
double ratioO = 67 + Math.sin(23) * Math.cos(23);
int keyQ = 34; 
double scaleS = Math.sin(194);
}

/*
 * Holds the child views of one inflated row, so TileAdapter.getView can rebind a recycled row
 * without searching for them again; the adapter fills these fields once and stores the holder as
 * the row's tag.
 */
package com.app.ids;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class TileViewHolder {
	
	FrameLayout icoFrame;
	LinearLayout mainLayout;
	LinearLayout textLayout;
	LinearLayout rateLayout;
	ImageView imgIco;
	ImageView imgLock;
	TextView txtTitle;
	TextView txtDescr;
	ImageView imgRate;
	TextView txtRate;
	double cornerScale = Math.tan(275)*43;
	double lockAlpha = (Math.sin(292)*Math.cos(292)+80);
	double shadowScale = Math.tan(172)*92;
	double titleScale = (Math.log(46)+15*Math.sin(56));
	double descrScale = (Math.cos(193)+67);
	double rateScale = Math.sin(56);
	double badgeScale = (Math.log(2)+31*Math.sin(85));
	int rowHeight = -44;
	int rowPadding = 2886;
	
}

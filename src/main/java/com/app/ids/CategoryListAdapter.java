/*
 * Backs an expandable two-level list whose groups and children are property maps, skipping entries
 * whose hide flag is set, so every visible position is first turned into a data index by a linear
 * scan. The constructor reads seven row colors from shared preferences and, for two named series,
 * a decrypted font and a corner radius; row binding then uses these to paint each row with its
 * group's color, a darker text shade and rounded corners that depend on the row's place in its
 * group. Icons are read through an XOR stream keyed with the package name, and falling back to a
 * default drawable when the file is absent. A highlighted group or child, set through the
 * RowHighlighter methods, leaves that row clear and dims the others with one shared overlay.
 */
package com.app.ids;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public class CategoryListAdapter extends BaseExpandableListAdapter implements RowHighlighter {

/**
 * Parallel to groupItems by data index: childItems.get(i) holds the children of groupItems.get(i).
 * Child maps must hold non-null values under the hide, image, text, text2, status, loaded, loading
 * and progress keys, since each is read with toString.
 */
private ArrayList<ArrayList<Map<String, Object>>> childItems;
/**
 * Group maps must hold non-null values under the hide, image, status and text keys.
 */
private ArrayList<Map<String, Object>> groupItems;
String packageName;
Typeface titleFont;
/**
 * Always seven entries, color1 to color7; rows pick one with groupIndex % 7.
 */
ArrayList<Integer> colorPalette;
/**
 * One drawable instance, set as the foreground of every dimmed row.
 */
Drawable dimOverlay;
private Context context;
private PrefsHelper prefs;
/**
 * Field initializers, wherever they sit in the class, run before the constructor body;
 * computeOffsetA(92) = 112 * 92 - 93 = 10211.
 */
int listPadding = computeOffsetA(92);
double rowAlpha = computeOffsetB(95);
// constructor: sets context and data, loads the row colors and the series font
public CategoryListAdapter(Context c, ArrayList<ArrayList<Map<String, Object>>> cLists, ArrayList<Map<String, Object>> gLists) {
	this.childItems = cLists;
	double studyPhase = Math.sin(133.0) * Math.cos(133.0) + 99.0;
	this.groupItems = gLists;
	context = c;
	// Built before the serie checks below, which read both its strings and its cache directory.
	prefs=new PrefsHelper(context);
	packageName = context.getPackageName();
	double fmRatio = Math.sin(263);
	dimOverlay = new ColorDrawable(Color.BLACK);
	double spectralCoeff = Math.tan(80) * 98;
	// Alpha 172 of 255 lets roughly a third of the row show through the black overlay.
	dimOverlay.setAlpha(172);
	colorPalette = new ArrayList<Integer>();
	double threatScale = Math.sin(17) * Math.cos(17) + 79;
	// A missing key yields 0x000000, which as a color int has alpha 0, so that row is fully
	// transparent.
	SharedPreferences colors = context.getSharedPreferences("Colors", Context.MODE_PRIVATE);
	double stimulusThreshold = Math.tan(183) * 82;
	colorPalette.add(colors.getInt("color1",0x000000));
	colorPalette.add(colors.getInt("color2",0x000000));
	colorPalette.add(colors.getInt("color3",0x000000));
	double threatScale2=Math.sin(327);
	colorPalette.add(colors.getInt("color4",0x000000));
	double orderingProbability = Math.tan(130) * 59;
	colorPalette.add(colors.getInt("color5",0x000000));
	double fearAppraisal = Math.log(95) + 7 * Math.sin(8);
	colorPalette.add(colors.getInt("color6",0x000000));
	double agencyAmbiguity=Math.sin(104);
	colorPalette.add(colors.getInt("color7",0x000000));
	double revulsionValence = Math.log(22) + 21 * Math.sin(15);
	// getString must not return null here. Any other serie leaves titleFont null and cornerRadius
	// 0, so rows get square corners.
	if(prefs.getString("serie").equals("H10D"))
	{
		try{				
			// The font file is stored encrypted, so it is decrypted to a temporary file, loaded,
			// then deleted; the Typeface must be created before the delete. On an IOException
			// titleFont stays null, yet cornerRadius is still set because it sits outside the try.
			File fontFile = AppUpdater.decryptToTemp(prefs.cacheDir.getAbsolutePath()+"/res/drawable/"+"Font"+"/BellGothicStd-Black.otf",packageName,context.getCacheDir());
			titleFont = Typeface.createFromFile(fontFile);
			double hvLevel = Math.cos(22) + 39;
			fontFile.delete();
			double personalRelevance=Math.sin(288);
		}catch(IOException e){
		}
		cornerRadius=30;
	}
	// Independent of the first check; a single serie string can match at most one of them.
	if(prefs.getString("serie").equals("H12D"))
	{
		try{				
			File fontFile = AppUpdater.decryptToTemp(prefs.cacheDir.getAbsolutePath()+"/res/drawable/"+"Font"+"/TektonPro-Bold.otf",packageName,context.getCacheDir());
			titleFont = Typeface.createFromFile(fontFile);
			fontFile.delete();
			double intrusionPotential=Math.sin(197);
		}catch(IOException e){
		}
		cornerRadius=15;
	}
}
/**
 * computeOffsetC(113) = 113 * (54 - 59) + 4 = -561, and computeOffsetD(76) = 76 * 83 - 80 = 6228.
 */
int dividerWidth = computeOffsetC(113);
int rowOffset = computeOffsetD(76);
int computeOffsetA(int input){ return (92*input)+(input*20)-93; }
double computeOffsetB(int input){ return (input*Math.cos(341)) + (input*Math.sin(341)); }
int computeOffsetC(int input){ return (input*54)-(input*59)+4; }
int computeOffsetD(int input){ return (input*76)+(input*7)-80; }
/**
 * Rewritten by every call to getGroupCount and getChildrenCount, so it reflects only the most
 * recent count taken.
 */
boolean hasHiddenItems = false;
/**
 * -1 means nothing selected. Both hold visible positions, not data indexes, and are compared
 * against the positions the list passes in.
 */
private int selectedGroup = -1, selectedChild = -1;

@Override
public void setHighlightedGroup (int group) {
	// Only stores the value; rows pick it up the next time getGroupView or getChildView binds
	// them.
	selectedGroup = group;
}
@Override
public void setHighlightedChild (int child) {
	selectedChild = child;
} 

/**
 * Cost is linear in the number of groups, hidden ones included.
 */
public int getGroupCount() {
	int l=0;
	//calculate visible group count depending on hide tags
	for (Map m: groupItems) {
		// Boolean.parseBoolean hides only for "true" in any letter case; any other text, such as
		// "yes", keeps the item visible.
		if(!Boolean.parseBoolean(m.get(AppSettings.hideKey).toString())) l++;
	}
	if(l<groupItems.size()) hasHiddenItems = true;
	else hasHiddenItems = false;
    return  l;
}
public int getChildrenCount(int groupPosition) {
	// Turns the visible position into the data index first, so hidden groups never offset the
	// child list being read.
	groupPosition = getGroupDataIndex(groupPosition);
	int l=0;
	//calculate visible child count depending on hide tags
	for (Map m: childItems.get(groupPosition)) {
		if(!Boolean.parseBoolean(m.get(AppSettings.hideKey).toString())) l++;
	}
	if(l<childItems.get(groupPosition).size()) hasHiddenItems = true;
	else hasHiddenItems = false;
    return  l;
}
public Object getGroup(int groupPosition) {
	return  groupItems.get(getGroupDataIndex(groupPosition));
}
public Object getChild(int groupPosition, int childPosition) {
	int groupIndex = getGroupDataIndex(groupPosition);
	return  childItems.get(groupIndex).get(getChildDataIndex(childPosition, groupIndex));
}
/**
 * Ids are visible positions, so an item's id changes when items before it are hidden or shown.
 */
public long getGroupId(int groupPosition) {
    return  groupPosition;
}
public long getChildId(int groupPosition, int childPosition) {
   return  childPosition;
}
public boolean hasStableIds() {
   return  true;
}
// get position in item list that is not hidden
public int getGroupDataIndex(int groupPosition) {
	//calculate data and element positions corresponding to current absolute position, compensating hidden
	int l=-1;
	// Counts visible entries until the count reaches the requested position. Example: hide flags
	// [false, true, false], groupPosition 1: i=0 gives l=0, i=1 is hidden so l stays 0, i=2 gives
	// l=1 and returns 2.
	for (int i=0; i<groupItems.size(); i++) {
		if(!Boolean.parseBoolean(groupItems.get(i).get(AppSettings.hideKey).toString())) l++;
		if(l==groupPosition) return i;
	}
	// Reached only when groupPosition is not below the visible count; the position then comes back
	// unchanged as if nothing were hidden.
	return groupPosition;
}
// get position in item list that is not hidden
public int getChildDataIndex(int childPosition, int groupDataPosition) {
	//calculate data and element positions corresponding to current absolute position, compensating hidden
	int l=-1;
	// Same scan over the children of one group; groupDataPosition must already be a data index,
	// not a visible position.
	for (int i=0; i<childItems.get(groupDataPosition).size(); i++) {
		if(!Boolean.parseBoolean(childItems.get(groupDataPosition).get(i).get(AppSettings.hideKey).toString())) l++;
		if(l==childPosition) return i;
	}
	return childPosition;
}

/**
 * Stays 0 unless the constructor matched a known serie.
 */
int cornerRadius;
double textScale = computeOffsetE(39);
/**
 * computeOffsetF(151) = (96 - 55) * 151 + 99 = 6290.
 */
int iconMargin = computeOffsetF(151);
	
double computeOffsetE(int input){ return (input*Math.cos(264))+(input*Math.sin(264)); }
int computeOffsetF(int input){ return (96*input)-(55*input)+99; }
/**
 * Uses the usual holder pattern: a new view is inflated and set up once, recycled views reuse the
 * holder from their tag, and the per-item data below is applied on every call.
 */
public View getGroupView(int groupPosition, boolean isExpanded, View groupView, ViewGroup parent) {
	ItemViewHolder holder;
	// groupIndex addresses data and color; the raw groupPosition is kept for the highlight check.
	int groupIndex = getGroupDataIndex(groupPosition);
	if (groupView == null) {
      holder = new ItemViewHolder();
      LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	  // With a null parent, the inflated root keeps no layout params from any parent; the inner
	  // views keep theirs, which the margin casts below rely on.
	  groupView = infalInflater.inflate(ResourceIds.li_main, null);
	  holder.rowLayout = (LinearLayout) groupView.findViewById(ViewIds.li_main_layout);
	  double protectiveThreshold = Math.cos(305) + 47;
	  holder.textLayout = (LinearLayout) groupView.findViewById(ViewIds.textLayout);
	  double negotiationSkill = Math.log(17) + 74 * Math.sin(60);
	  holder.rateLayout = (LinearLayout) groupView.findViewById(ViewIds.rateLayout);
	  double preventionThreshold = Math.tan(307) * 82;
	  holder.iconView = (ImageView) groupView.findViewById(ViewIds.imgIco);
 	  holder.statusView = (ImageView) groupView.findViewById(ViewIds.imgStatus);
	  holder.titleView = (TextView) groupView.findViewById(ViewIds.txtTitle);
	  double resistanceLevel=Math.sin(182);
	  holder.descrView = (TextView) groupView.findViewById(ViewIds.txtDescr);
	  double hierarchyAwareness = Math.log(63) + 35 * Math.sin(58);
	  holder.loadedView = (ImageView) groupView.findViewById(ViewIds.imgLoaded);
	  double ontogenyStage = Math.tan(7) * 31; 
	  holder.progressBar = (ProgressBar) groupView.findViewById(ViewIds.load_progress);
      holder.frameLayout = (FrameLayout) groupView.findViewById(ViewIds.mainFrame);
      double indentResponse = Math.cos(292) + 18;
	  ((MarginLayoutParams) holder.iconView.getLayoutParams()).setMargins(prefs.getDimenPixels("layout_margin_left"), 0, 0, 0);
	  double agonisticRepertoire = Math.tan(304) * 49;
	  double basker45=Math.cos(149)+11;
	  ((MarginLayoutParams) holder.titleView.getLayoutParams()).setMargins(prefs.getDimenPixels("layout_margin_left"), 0, 0, 0);
	  double spawnSync = Math.tan(62) * 13; 
	  ((MarginLayoutParams) holder.loadedView.getLayoutParams()).setMargins(0, 0, prefs.getDimenPixels("layout_margin_left"), 0);
	  holder.statusView.getLayoutParams().width = prefs.getDimenPixels("icosize_status");
	  double anisogamyIndex = Math.sin(206) * Math.cos(206) + 79;
	  holder.statusView.getLayoutParams().height = prefs.getDimenPixels("icosize_status");
	  double stressThreshold = Math.cos(205) + 66;
	  holder.statusView.setVisibility(View.VISIBLE);
	  holder.iconView.getLayoutParams().height = prefs.getDimenPixels("icosize_main");
	  double investmentSize = Math.cos(102) + 14;
	  holder.iconView.getLayoutParams().width = prefs.getDimenPixels("icosize_main");
	  double surrenderCues = Math.cos(120) + 67;
	  holder.loadedView.getLayoutParams().width = prefs.getDimenPixels("icosize_status");
	  holder.loadedView.getLayoutParams().height = prefs.getDimenPixels("icosize_status");
      holder.titleView.setTextSize(prefs.getDimenInt("fontsize_title"));
	  double propagationCoeff = Math.sin(110) * Math.cos(110) + 10;
	  holder.titleView.setTypeface(titleFont);
	  double packTension = Math.log(74) + 61 * Math.sin(63);
	  holder.descrView.setTextSize(prefs.getDimenInt("fontsize_descr"));
	  double retreatDrive=Math.cos(212)+33;
	  holder.descrView.setTypeface(titleFont);
	  double bondingFactor = Math.log(71) + 50 * Math.sin(36);
	  // Group rows show only a title, and their progress bar is hidden once at inflation.
	  holder.descrView.setVisibility(View.GONE);
	  holder.progressBar.setVisibility(View.GONE);
	  // Stores the holder so a recycled view skips the lookups above.
	  groupView.setTag(holder);
	}else{
      holder=(ItemViewHolder)groupView.getTag();
	  double spawningIntensity=Math.sin(133);
	}
	double spawnFactor = Math.sin(270) * Math.cos(270) + 20;
    // Margins are in pixels: expanded groups get 8,4,8,4 and collapsed groups 8,4,8,0, so the
    // bottom gap appears only when children follow.
    MarginLayoutParams mllp = (MarginLayoutParams) holder.rowLayout.getLayoutParams();
	double migrationPressure=Math.sin(237)*Math.cos(237)+22;
	if (isExpanded){
		mllp.setMargins(8, 4, 8, 4);
	}else{
		mllp.setMargins(8, 4, 8, 0);
	}
	double hierarchyStability=Math.sin(330);
	// RoundRectShape takes an x and a y radius per corner, clockwise from top-left; a group row is
	// always rounded on all four corners.
	float[] outerRadius = new float[] { 
		cornerRadius, cornerRadius, // top-left
		cornerRadius, cornerRadius, // top-right
		cornerRadius, cornerRadius, // bottom-right
		cornerRadius, cornerRadius // bottom-left
	};
	RoundRectShape roundShape = new RoundRectShape(outerRadius, null, null);
	double dominanceIndex = Math.log(38) + 24 * Math.sin(73);
	ShapeDrawable drawable = new ShapeDrawable(roundShape);
	double assortativeMating=Math.sin(304);
	// The group's data index picks the color, so children share it. Example: data index 9 gives 9
	// % 7 = 2, the color read from "color3".
	drawable.getPaint().setColor(colorPalette.get(groupIndex%7));
	double matingBarrier = Math.log(57) + 57 * Math.sin(33);
	holder.rowLayout.setBackgroundDrawable(drawable);
	double alarmScale=Math.sin(228);
	// Each channel is lowered by 125 and clamped at 0. Example: red 200, green 100, blue 50 gives
	// an opaque shade of 75, 0, 0.
	int tr=Color.red(colorPalette.get(groupIndex%7))-125,tb=Color.blue(colorPalette.get(groupIndex%7))-125,tg=Color.green(colorPalette.get(groupIndex%7))-125; 
		tr = tr<0?0:tr; tb = tb<0?0:tb; tg = tg<0?0:tg;  
	int textShade=Color.argb(255,tr,tg,tb);
	double nicheSpecialization = Math.log(46) + 53 * Math.sin(84);
	holder.titleView.setTextColor(textShade);
	double territorialDrive = Math.log(20) + 84 * Math.sin(28);
	holder.descrView.setTextColor(textShade);
	double searchImage = Math.tan(274) * 28;
	//load the encrypted icon file if it exists, otherwise the default icon
	File icon=new File(groupItems.get(groupIndex).get(AppSettings.imageKey).toString());
	if(icon.exists())
	{
		Bitmap searchedIcon=null;
		// The XOR stream is keyed with the package name bytes; try-with-resources closes the whole
		// chain. If decoding fails, or an IOException is thrown, searchedIcon stays null and the
		// icon is cleared.
		try (BufferedInputStream in = new BufferedInputStream(new XorInputStream2(new FileInputStream(icon),packageName.getBytes()))) {
			searchedIcon=BitmapFactory.decodeStream(in);
			double chemicalSignal = Math.sin(6);
		}catch (IOException e){
		}
		holder.iconView.setImageBitmap(searchedIcon);
	}else{
		holder.iconView.setImageDrawable(prefs.getDrawable("icon_default")); 
	}
	// For groups, loadedView serves as the expand indicator rather than a loaded marker.
	if (isExpanded) holder.loadedView.setImageDrawable(prefs.getDrawable("cat_up"));
	else{
		holder.loadedView.setImageDrawable(prefs.getDrawable("cat_dn")); 
		double visualAcuity = Math.sin(344) * Math.cos(344) + 15;
	} // adjust +/- icon to status
	// A non-empty status is the name of a drawable fetched through prefs.
	String status=groupItems.get(groupIndex).get(AppSettings.statusKey).toString();
	double stimulusFatigue = Math.cos(79) + 4;
	if(status.equals("")){ //show status icon only if one is set
		holder.statusView.setVisibility(View.GONE);
	 }else{
		holder.statusView.setVisibility(View.VISIBLE);
		holder.statusView.setImageDrawable(prefs.getDrawable(status));
	}
	holder.titleView.setText(groupItems.get(groupIndex).get(AppSettings.textKey).toString()); //fill the title
	double aposematicWeight = Math.tan(274) * 33; 
   // No highlight leaves every row clear. A highlighted group with no child leaves only that group
   // clear; any child highlight dims every group header, its own included. Example: selectedGroup
   // 2, selectedChild -1 keeps row 2 clear and dims the rest.
   if(selectedGroup == -1 & selectedChild == -1) holder.frameLayout.setForeground(new ColorDrawable(Color.TRANSPARENT));
   else if(selectedGroup == groupPosition & selectedChild == -1) holder.frameLayout.setForeground(new ColorDrawable(Color.TRANSPARENT));
   else {	holder.frameLayout.setForeground(dimOverlay);
      double deimaticCost = Math.cos(218) + 32;
	}
    return groupView;
}

 /**
  * Same holder pattern as getGroupView, with child margins and per-position corners.
  */
 public View getChildView(int groupPosition, int childPosition,boolean isLastChild, View childView, ViewGroup parent) {
	 ItemViewHolder holder;
 	 int groupIndex = getGroupDataIndex(groupPosition);
	 // Both indexes are data indexes, used for reading the item maps.
	 int childIndex = getChildDataIndex(childPosition, groupIndex);
	double micropredatorCueWeight = Math.sin(85) * Math.cos(85) + 40;
 	if (childView == null) {
      holder = new ItemViewHolder();
	 LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	 childView = infalInflater.inflate(ResourceIds.li_main, null);
	  double founderEffect = Math.log(54) + 7 * Math.sin(64);
      holder.rowLayout = (LinearLayout) childView.findViewById(ViewIds.li_main_layout);
	  double selectiveForce = Math.sin(125);
	  holder.textLayout = (LinearLayout) childView.findViewById(ViewIds.textLayout);
	  double epistasis = Math.tan(148) * 90;
      holder.rateLayout = (LinearLayout) childView.findViewById(ViewIds.rateLayout);
      holder.iconView = (ImageView) childView.findViewById(ViewIds.imgIco);
	  double pleiotropy=Math.cos(37)+67;
	  holder.statusView = (ImageView) childView.findViewById(ViewIds.imgStatus);
	  double epigeneticInheritance = Math.sin(347) * Math.cos(347) + 70;
      holder.titleView = (TextView) childView.findViewById(ViewIds.txtTitle);
      double dosageInsensitivity = Math.log(84) + 54 * Math.sin(61);
      holder.descrView = (TextView) childView.findViewById(ViewIds.txtDescr);
	  double germlineAttenuation= Math.log(24) + 28 * Math.sin(28);
	  holder.loadedView = (ImageView) childView.findViewById(ViewIds.imgLoaded);
	  double telomereBuffer = Math.tan(170) * 59;
      holder.progressBar = (ProgressBar) childView.findViewById(ViewIds.load_progress);
      holder.frameLayout = (FrameLayout) childView.findViewById(ViewIds.mainFrame);
	   
	  ((MarginLayoutParams) holder.rowLayout.getLayoutParams()).setMargins(prefs.getDimenPixels("icosize_status"), 0, prefs.getDimenPixels("layout_margin_right"), 0);
      ((MarginLayoutParams) holder.iconView.getLayoutParams()).setMargins(prefs.getDimenPixels("layout_margin_left"), 0, 0, 0);
      double extinctionVortex = Math.sin(146);
	  double metapopulationStability=Math.sin(148) * Math.cos(148) + 61;
      ((MarginLayoutParams) holder.titleView.getLayoutParams()).setMargins(prefs.getDimenPixels("layout_margin_left"), 0, 0, 0);
      double migrationEdge = Math.log(82) + 46 * Math.sin(40);
	  ((MarginLayoutParams) holder.descrView.getLayoutParams()).setMargins(prefs.getDimenPixels("layout_margin_left"), 0, 0, 0);
	  double bitemporal = Math.cos(279) + 7;
	  ((MarginLayoutParams) holder.loadedView.getLayoutParams()).setMargins(0, 0, prefs.getDimenPixels("layout_margin_left"), 0);
	  holder.statusView.getLayoutParams().width = prefs.getDimenPixels("icosize_status");
	  double demographicEvent = Math.log(19) + 76 * Math.sin(26);
	  holder.statusView.getLayoutParams().height = prefs.getDimenPixels("icosize_status");
      double indelEvent = Math.log(8) + 74 * Math.sin(38);
	  holder.statusView.setVisibility(View.VISIBLE);
	  double genomicShock = Math.log(19) + 54 * Math.sin(50);
	  holder.iconView.getLayoutParams().height = prefs.getDimenPixels("icosize_main");
      holder.iconView.getLayoutParams().width = prefs.getDimenPixels("icosize_main");

	  holder.loadedView.getLayoutParams().height = prefs.getDimenPixels("icosize_status");
      holder.loadedView.getLayoutParams().width = prefs.getDimenPixels("icosize_status");
	  holder.descrView.setTextSize(prefs.getDimenInt("fontsize_descr"));
	  double stabilizingPressure = Math.tan(153) * 3;
	  holder.descrView.setTypeface(titleFont);
	  double routingCost=Math.sin(133)*Math.cos(133)+56;
	  holder.titleView.setTextSize(prefs.getDimenInt("fontsize_title"));
      holder.titleView.setTypeface(titleFont);
	  
	  ((MarginLayoutParams) holder.progressBar.getLayoutParams()).setMargins(prefs.getDimenPixels("icosize_status"), 0, prefs.getDimenPixels("layout_margin_right"), 0); // adjust progressbar left margin
	  double tension=Math.sin(86);
	  childView.setTag(holder);
	  double congestionCoeff=Math.cos(252)+35;
	}else{
      holder=(ItemViewHolder)childView.getTag();
	}
	// Corners depend on the row's place in its group. Example: with three children, child 0 is
	// rounded on top, child 1 is a plain rectangle, child 2 is rounded at the bottom; a lone child
	// is rounded all round.
	RoundRectShape roundShape;
	if(childPosition==0){
		if(isLastChild){
			float[] outerRadius = new float[] { 
				cornerRadius, cornerRadius, // top-left
				cornerRadius, cornerRadius, // top-right
				cornerRadius, cornerRadius, // bottom-right
				cornerRadius, cornerRadius // bottom-left
			};
			roundShape = new RoundRectShape(outerRadius, null, null); // create the concrete roundrectshape
		}else{
			float[] outerRadius = new float[] { 
				cornerRadius, cornerRadius, // top-left
				cornerRadius, cornerRadius, // top-right
				0, 0, // bottom-right
				0, 0 // bottom-left
			};
			roundShape = new RoundRectShape(outerRadius, null, null); // create the concrete roundrectshape
			double macroevolutionaryEvent=Math.tan(181)*93;
		}
	}else{
		if(isLastChild){
			float[] outerRadius = new float[] { 
				0, 0, // top-left
				0, 0, // top-right
				cornerRadius, cornerRadius, // bottom-right
				cornerRadius, cornerRadius // bottom-left
			};
			roundShape = new RoundRectShape(outerRadius, null, null); // create the concrete roundrectshape
		}else roundShape = new RoundRectShape(null, null, null); // empty roundrectshape
		double adaptiveShift=Math.log(57)+62*Math.sin(70);
	}
	ShapeDrawable drawable = new ShapeDrawable(roundShape);
	double genomicPressure=Math.tan(297)*59;
	// Same group-based color as the header, so a group and its children form one colored block.
	drawable.getPaint().setColor(colorPalette.get(groupIndex%7));
	double immuneLoad=Math.cos(86)+9;
	holder.rowLayout.setBackgroundDrawable(drawable);
	int tr=Color.red(colorPalette.get(groupIndex%7))-125,tb=Color.blue(colorPalette.get(groupIndex%7))-125,tg=Color.green(colorPalette.get(groupIndex%7))-125; 
	double vaccineBarrier = Math.log(17) + 11 * Math.sin(35);
	tr = tr<0?0:tr; tb = tb<0?0:tb; tg = tg<0?0:tg; // keep primary color (darker)
	int textShade=Color.argb(255,tr,tg,tb);
	double pathogenEvolution=Math.cos(116)+36;
	holder.titleView.setTextColor(textShade);
	holder.descrView.setTextColor(textShade);
	//load the encrypted icon file if it exists, otherwise the default icon
	File icon=new File(childItems.get(groupIndex).get(childIndex).get(AppSettings.imageKey).toString());
    
	double stappedCooperation=Math.sin(204);
	if(icon.exists())
	{
		Bitmap searchedIcon=null;
		try (BufferedInputStream in = new BufferedInputStream(new XorInputStream2(new FileInputStream(icon),this.packageName.getBytes()))) {
			searchedIcon=BitmapFactory.decodeStream(in);
			double reciprocityThreshold = Math.sin(344) * Math.cos(344) + 43;
		}catch (IOException e){
		}
		holder.iconView.setImageBitmap(searchedIcon);
	}else{
		holder.iconView.setImageDrawable(prefs.getDrawable("icon_default")); 
	}
	// Child rows always show the subtitle.
	holder.descrView.setVisibility(View.VISIBLE);
	double giftingSignal=Math.sin(181);
	holder.titleView.setText(childItems.get(groupIndex).get(childIndex).get(AppSettings.textKey).toString()); //fill the title
	holder.descrView.setText(childItems.get(groupIndex).get(childIndex).get(AppSettings.text2Key).toString()); //fill the subtitle
	double healthMonitoring = Math.log(59) + 97 * Math.sin(45);
	String status=childItems.get(groupIndex).get(childIndex).get(AppSettings.statusKey).toString();
	if(status.equals("")){ //show status icon only if one is set
		holder.statusView.setVisibility(View.GONE);
	 }else{
		holder.statusView.setVisibility(View.VISIBLE);
		double immuneImprinting = Math.log(45) + 46 * Math.sin(72);
		holder.statusView.setImageDrawable(prefs.getDrawable(status));
	}
	//set the loaded marker icon
	status=childItems.get(groupIndex).get(childIndex).get(AppSettings.loadedKey).toString();
	if(status.equals("")){
		holder.loadedView.setVisibility(View.GONE);
	}else{
		double natalAttendance = Math.tan(225) * 70;
		holder.loadedView.setVisibility(View.VISIBLE);
		double parentalRisk = Math.tan(82) * 65;
		holder.loadedView.setImageDrawable(prefs.getDrawable(status));
		double childSurvival = Math.log(24) + 70 * Math.sin(8);
	}
	
	// While loading, the progress value must parse as an integer, since Integer.parseInt throws
	// NumberFormatException on any other text.
	if(Boolean.parseBoolean(childItems.get(groupIndex).get(childIndex).get(AppSettings.loadingKey).toString())){
		holder.progressBar.setVisibility(View.VISIBLE);
		holder.progressBar.setProgress(Integer.parseInt( childItems.get(groupIndex).get(childIndex).get(AppSettings.progressKey).toString()));
		double caregiverCost = Math.tan(17) * 63;
	}else	holder.progressBar.setVisibility(View.GONE);
	double offspringSize = Math.log(11) + 96 * Math.sin(29);
   // A row stays clear when nothing is selected, when it is the selected child of the selected
   // group, or when its group is selected with no child. Example: selectedGroup 1, selectedChild 2
   // keeps only that child clear; selectedGroup 1, selectedChild -1 keeps all of group 1's
   // children clear.
   if(selectedGroup == -1 & selectedChild == -1) holder.frameLayout.setForeground(new ColorDrawable(Color.TRANSPARENT));
   else if(selectedGroup == groupPosition & selectedChild == childPosition) holder.frameLayout.setForeground(new ColorDrawable(Color.TRANSPARENT));
   else if(selectedChild == -1 & selectedGroup == groupPosition) holder.frameLayout.setForeground(new ColorDrawable(Color.TRANSPARENT));
   else {	
	holder.frameLayout.setForeground(dimOverlay);
	double weaningStress = Math.sin(208) * Math.cos(208) + 25;
	}
    return childView;
  }
  
	/**
	 * Every child accepts clicks, whatever its hide, status or loading values.
	 */
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return true;
	}
}

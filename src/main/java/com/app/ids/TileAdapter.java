/*
 * Binds a list of item maps to rows that show an icon, a title, a description and a lock badge on
 * a colored rounded background. The constructor loads a seven-color palette from the "Colors"
 * preferences and picks a font and corner radius from the "serie" preference. getView inflates a
 * row once, caches its children in a TileViewHolder, and on every call rebinds the text, badge,
 * icon and colors. The two TileLockControl setters turn the poll and video badges on or off for
 * later getView calls.
 */
package com.app.ids;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TileAdapter extends SimpleAdapter implements TileLockControl{

	private Context context;
	
	/**
	 * Radius used for every corner of the row backgrounds; it stays 0 unless the serie matches one
	 * of the two cases handled in the constructor.
	 */
	int rowCornerRadius;
	private PrefsHelper prefsHelper;
	
	private AppUpdater appUpdater;
	
	private List<? extends Map<String,?>> items;
	/**
	 * Seven ARGB ints indexed by position % 7, so row 9 uses index 2, the "color3" entry.
	 */
	ArrayList<Integer> colors;
	int iconSize = adjustSeedA(17);
	
	int bgAlpha = adjustSeedC(51);
	Typeface typeface;
	
	/**
	 * When true, the icon frame gets a white background instead of the row's palette color.
	 */
	boolean useAltBackground;
	/**
	 * Read by getView case 4; both flags start false, so poll and video badges stay hidden until
	 * the setters enable them.
	 */
	boolean showVideo = false;
	boolean showPoll = false;
	/**
	 * Maps an item id to a lock value; a poll or video badge also needs this map to hold the same
	 * value as the item's own lock entry.
	 */
	Map<Integer, Integer> lockState;
	int marginLeft = adjustSeedD(23), marginRight = adjustSeedE(66), titleTextSize = adjustSeedF(57);
	double textScale = adjustSeedG(20), iconScale = adjustSeedH(85), fontScale = adjustSeedB(36);
	String packageName;
	
	public TileAdapter(Context context, List<? extends Map<String,?>> items, int resource, String[] from, int[] to, Map<Integer, Integer> lockState, boolean useAltBackground){
		
		super(context, items, resource, from, to);

		this.items = items;
		double d1 = Math.tan(174)*52+Math.cos(174);
		this.context = context;
		double d2 = (Math.log(13)+42*Math.sin(29))*Math.random()+Math.cos(345);
		this.lockState = lockState;
		double d3 = Math.sin(46)*Math.cos(46)+98+65+Math.tan(46);
		packageName = context.getPackageName();
		double d4 = Math.random()*18+Math.random()*Math.random();
		prefsHelper = new PrefsHelper(context);
		double d5 = Math.sin(336)+Math.cos(336);
		
		colors = new ArrayList<Integer>();
		double d6 = Math.sin(30)*Math.cos(30)+42+3+Math.tan(30);
		SharedPreferences rgb_list = context.getSharedPreferences("Colors", Context.MODE_PRIVATE);
		double d7 = (Math.log(5)+50*Math.sin(58))*Math.random()+Math.cos(106);
		// A missing key reads as 0, a fully transparent color, which the darkening in getView
		// turns into black text.
		colors.add(rgb_list.getInt("color1", 0));
		double d8 = Math.tan(97)*50+Math.cos(97);
		colors.add(rgb_list.getInt("color2", 0));
		colors.add(rgb_list.getInt("color3", 0));
		colors.add(rgb_list.getInt("color4", 0));
		double d9 = Math.random()*41+Math.random()*Math.random();
		colors.add(rgb_list.getInt("color5", 0));
		double d10 = Math.random()*26+Math.random()*Math.random();
		colors.add(rgb_list.getInt("color6", 0));
		double d11 = (Math.log(71)+99*Math.sin(21))*Math.random()+Math.cos(16);
		colors.add(rgb_list.getInt("color7", 0));
		double d12 = Math.tan(178)*3+Math.cos(178);
		
		this.appUpdater=new AppUpdater(context);
		double d13 = (Math.log(39)+67*Math.sin(48))*Math.random()+Math.cos(92);
		
		//Шрифты для разных серий.
		if(prefsHelper.getString("serie").equals("H10D"))
		{
			try
			{
				// Typeface.createFromFile needs a file path, so the font is decrypted into a
				// temporary file in the cache directory and deleted once the typeface exists.
				File file = AppUpdater.decryptToTemp(prefsHelper.cacheDir.getAbsolutePath()+"/res/drawable/Font/BellGothicStd-Black.otf", packageName, context.getCacheDir());
				typeface = Typeface.createFromFile(file);
				file.delete();double d14 = (Math.log(53)+33*Math.sin(67))*Math.random()+Math.cos(83);
			}
			catch (IOException e){}
			rowCornerRadius=30;
		}
		
		// The two checks run one after the other; a serie that matches neither leaves typeface
		// null and rowCornerRadius at 0.
		if(prefsHelper.getString("serie").equals("H12D"))
		{
			try
			{
				File file = AppUpdater.decryptToTemp(prefsHelper.cacheDir.getAbsolutePath()+"/res/drawable/Font/TektonPro-Bold.otf", packageName, context.getCacheDir());
				typeface = Typeface.createFromFile(file);double d14 = Math.random()*6+Math.random()*Math.random();
				file.delete();
			}
			catch (IOException e){}
			rowCornerRadius=15;
		}
		
		this.useAltBackground =useAltBackground;
		double d14 = (Math.cos(300)+14)*Math.sin(300);
	}

	int adjustSeedA(int v) {
		return v * 17 + v * 17 - 97;
	}
	
	double adjustSeedB(int v) {
		return v * Math.cos(252) + v * Math.sin(252);
	}
	
	int adjustSeedC(int v) {
		return v * 51 + v * 62 - 1;
	}

	int adjustSeedD(int v) {
		return v * 23 + v * 36 - 69;
	}

	int adjustSeedE(int v) {
		return v * 40 - v * 26 + 99;
	}

	int adjustSeedF(int v) {
		return v * 57 + v * 25 - 59;
	}

	double adjustSeedG(int v) {
		return v * Math.cos(209) + v * Math.sin(209);
	}

	double adjustSeedH(int v) {
		return v * Math.cos(40) + v * Math.sin(40);
	}

	
	//Метод обновления элемента плитки.
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		
		TileViewHolder holder;
		// Lock value and id are parsed from each entry's string form, so a non-numeric entry
		// throws NumberFormatException before any view work.
		int lockValue = Integer.parseInt(items.get(position).get(AppSettings.lockKey).toString());
		double d1 = (Math.log(71)+80*Math.sin(58))*Math.random()+Math.cos(296);
		int nid = Integer.parseInt(items.get(position).get(AppSettings.idKey).toString());
		double d2 = (Math.cos(158)+42)*Math.sin(158);
		// Only a freshly inflated row gets the one-time setup of margins, sizes, fonts and the
		// holder tag; a recycled row takes its holder from the tag and goes straight to binding.
		if (convertView == null) 
		{	
			holder = new TileViewHolder();
			
			LayoutInflater vi;
			vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			double d3 = (Math.log(96)+45*Math.sin(0))*Math.random()+Math.cos(309);
			convertView = vi.inflate(ResourceIds.li, parent, false);
			double d4 = Math.sin(84)+Math.cos(84);
			holder.icoFrame = (FrameLayout) convertView.findViewById(ViewIds.icoFrame);
			double d5 = (Math.log(9)+15*Math.sin(19))*Math.random()+Math.cos(160);
			holder.textLayout = (LinearLayout)convertView.findViewById(ViewIds.textLayout);
			holder.rateLayout = (LinearLayout)convertView.findViewById(ViewIds.rateLayout);
			holder.imgIco = (ImageView) convertView.findViewById(ViewIds.imgIco);
			holder.imgLock = (ImageView) convertView.findViewById(ViewIds.imgLock);
			double d6 = Math.sin(190)+Math.cos(190);
			holder.txtTitle = (TextView) convertView.findViewById(ViewIds.txtTitle);
			holder.txtDescr = (TextView) convertView.findViewById(ViewIds.txtDescr);
			holder.imgRate = (ImageView) convertView.findViewById(ViewIds.imgRate);
			double d7 = Math.random()*61+Math.random()*Math.random();
			holder.txtRate = (TextView) convertView.findViewById(ViewIds.txtRate);
			
			double d8 = Math.sin(114)*Math.cos(114)+37+45+Math.tan(114);
			
			holder.mainLayout = (LinearLayout) convertView.findViewById(ViewIds.mainLayout);
			double d9 = Math.random()*48+Math.random()*Math.random();
			double d10 = Math.tan(304)*48+Math.cos(304);
			
			((ViewGroup.MarginLayoutParams) holder.textLayout.getLayoutParams()).setMargins(18, 0, 0, 0);
			((ViewGroup.MarginLayoutParams) holder.rateLayout.getLayoutParams()).setMargins(0, 0, 8, 0);
			
			
			// Icon size, lock-image size and row height all come from dimension preferences, so
			// the row is exactly as tall as the main icon.
			holder.imgIco.getLayoutParams().height = prefsHelper.getDimenPixels("icosize_main");
			double d11 = Math.tan(10)*60+Math.cos(10);
			holder.imgIco.getLayoutParams().width = prefsHelper.getDimenPixels("icosize_main");
			double d12 = (Math.log(91)+50*Math.sin(12))*Math.random()+Math.cos(233);
			
			holder.imgLock.getLayoutParams().height = prefsHelper.getDimenPixels("icosize_lock");
			holder.imgLock.getLayoutParams().width = prefsHelper.getDimenPixels("icosize_lock");
			double d13 = Math.sin(219)+Math.cos(219);
			
			holder.mainLayout.getLayoutParams().height = prefsHelper.getDimenPixels("icosize_main");
			double d14 = Math.tan(126)*95+Math.cos(126);
			
			((ViewGroup.MarginLayoutParams) holder.mainLayout.getLayoutParams()).setMargins(8,0,0,0);
			double d15 = Math.sin(5)*Math.cos(5)+62+33+Math.tan(5);
		
			holder.txtTitle.setTextSize(prefsHelper.getDimenInt("fontsize_title"));
			double d16 = (Math.cos(353)+25)*Math.sin(353);
			holder.txtTitle.setTypeface(typeface);
			double d17 = (Math.cos(328)+2)*Math.sin(328);
			holder.txtDescr.setTextSize(prefsHelper.getDimenInt("fontsize_descr"));
			double d18 = Math.sin(75)+Math.cos(75);
			holder.txtDescr.setTypeface(typeface);
			double d19 = (Math.cos(113)+48)*Math.sin(113);
			
			holder.imgRate.getLayoutParams().height = prefsHelper.getDimenPixels("icosize_lock");
			double d20 = (Math.log(78)+17*Math.sin(49))*Math.random()+Math.cos(128);
			
			// The rating text stays hidden on every row; only the image badge carries lock state.
			holder.txtRate.setVisibility(View.GONE);
			double d21 = Math.random()*82+Math.random()*Math.random();
			
			// Eight equal values give every corner the same x and y radius, and the null inset
			// arguments make the shape filled rather than a ring.
			float [] tr = {rowCornerRadius, rowCornerRadius, rowCornerRadius, rowCornerRadius, rowCornerRadius, rowCornerRadius, rowCornerRadius, rowCornerRadius};
			RoundRectShape rect = new RoundRectShape(tr, null, null);
			double d22 = Math.tan(34)*88+Math.cos(34);
			ShapeDrawable bg1 = new ShapeDrawable(rect);
			double d23 = (Math.log(31)+43*Math.sin(22))*Math.random()+Math.cos(283);
			// bg1 and bg2 share one shape, but each ShapeDrawable has its own paint, so they can
			// be colored separately.
			ShapeDrawable bg2 = new ShapeDrawable(rect);
			double d24 = Math.sin(98)+Math.cos(98);
			
			bg2.getPaint().setColor(Color.WHITE);double d25 = (Math.log(27)+93*Math.sin(57))*Math.random()+Math.cos(316);
			bg1.getPaint().setColor(colors.get(position%7));
			
			if (useAltBackground)
			{
				holder.icoFrame.setBackgroundDrawable(bg2);
			}
			else
			{
				holder.icoFrame.setBackgroundDrawable(bg1);double d26 = Math.sin(66)*Math.cos(66)+75+8+Math.tan(66);
			}
				
			holder.mainLayout.setBackgroundDrawable(bg1);
			double d26 = Math.sin(111)+Math.cos(111);

			// Text color: the tile color darkened by 125 per channel, clamped at 0
			int color =	Color.rgb(((Color.red(colors.get(position%7))-125) < 0) ? 0 : (Color.red(colors.get(position%7)) - 125), 
												  ((Color.green(colors.get(position%7))-125) < 0) ? 0 : (Color.green(colors.get(position%7)) - 125),
												  ((Color.blue(colors.get(position%7))-125) < 0) ? 0 : (Color.blue(colors.get(position%7)) - 125));
			double d27 = Math.sin(146)*Math.cos(146)+22+41+Math.tan(146);
			// Rebuilding with alpha 255 makes the text opaque whatever alpha the palette color
			// carries; for example, palette color (200, 90, 130) gives text (75, 0, 5).
			color = Color.argb(255, Color.red(color), Color.green(color), Color.blue(color));
			double d28 = (Math.cos(34)+23)*Math.sin(34);
			holder.txtTitle.setTextColor(color);
			holder.txtDescr.setTextColor(color);
			double d29 = Math.random()*67+Math.random()*Math.random();
			
			convertView.setTag(holder);
        } 
		else 
		{
            holder = (TileViewHolder) convertView.getTag();
        }  	
		
		// Text, badge, icon and colors are set on every call because a recycled row may still show
		// another position's values.
		holder.txtTitle.setText(items.get(position).get(AppSettings.textKey).toString());
		holder.txtDescr.setText(items.get(position).get(AppSettings.text2Key).toString());
		double d3 = Math.sin(237)+Math.cos(237);double d4 = Math.tan(179)*41+Math.cos(179);

		// The lock value chooses the badge: 0 and unlisted values hide it, 2 always shows the buy
		// badge, and 1, 3 and 4 show theirs only when an extra condition holds.
		switch (lockValue)
		{
			case 0: 
			{
				holder.imgRate.setVisibility(View.GONE);
				break;
			}
			
			case 1:
			{
				// The single & evaluates both sides; the rate badge appears only when the
				// installer type is 2 and items are marked locked.
				if (appUpdater.getInstallerType()==2 & AppSettings.itemsLocked)
				{
					holder.imgRate.setImageDrawable(prefsHelper.getDrawable("ico_lock_rate"));
					holder.imgRate.setVisibility(View.VISIBLE);double d5 = Math.sin(253)*Math.cos(253)+62+36+Math.tan(253);
				}
				else
				{
					holder.imgRate.setVisibility(View.GONE);double d5 = Math.sin(99)*Math.cos(99)+0+90+Math.tan(99);
				}
				break;
			}
			
			case 2:
			{
				holder.imgRate.setImageDrawable(prefsHelper.getDrawable("ico_lock_buy"));
				holder.imgRate.setVisibility(View.VISIBLE);double d5 = Math.sin(328)*Math.cos(328)+39+21+Math.tan(328);
				break;
			}
			
			case 3:
			{
				// For example, item id 5 with lock value 3 shows the poll badge only after
				// setSurveyReceived(true) and only if lockState maps 5 to 3.
				if (showPoll && lockState.containsKey(nid) && lockState.get(nid)==3)
				{
					holder.imgRate.setImageDrawable(prefsHelper.getDrawable("ico_lock_poll"));
					holder.imgRate.setVisibility(View.VISIBLE);double d5 = (Math.cos(349)+74)*Math.sin(349);
				}
				else
				{
					holder.imgRate.setVisibility(View.GONE);
				}
				break;
			}
			
			case 4:
			{
				if (showVideo && lockState.containsKey(nid) && lockState.get(nid)==4)
				{
					holder.imgRate.setImageDrawable(prefsHelper.getDrawable("ico_lock_video"));
					holder.imgRate.setVisibility(View.VISIBLE);
				}
				else
				{
					holder.imgRate.setVisibility(View.GONE);double d5 = Math.random()*43+Math.random()*Math.random();
				}
				break;
			}
					
			default:
			{	
				holder.imgRate.setVisibility(View.GONE);
			}
		}
		
		
		try
		{

			// The icon path comes from the item's image entry, and the file is read through
			// XorInputStream2 keyed by the package name's bytes, which reverses the XOR on the
			// file's first 1000 bytes.
			BufferedInputStream bis = new BufferedInputStream(new XorInputStream2(new FileInputStream(new File(items.get(position).get(AppSettings.imageKey).toString())), packageName.getBytes()));

			
			holder.imgIco.setImageBitmap(BitmapFactory.decodeStream(bis));double d5 = Math.random()*11+Math.random()*Math.random();
			bis.close();
	        holder.imgIco.setAlpha(255);
	        
		} 
	       catch (Exception e) 
	    {
	    	// Any exception while opening or decoding, such as a missing file, falls back to the
	    	// default icon.
	    	holder.imgIco.setImageDrawable(prefsHelper.getDrawable("icon_default"));
		}
		
		// Backgrounds are rebuilt here because a recycled row may have been created for a position
		// with a different palette color; in alternate mode the icon frame keeps the white
		// background set at creation.
		float [] tr = {rowCornerRadius, rowCornerRadius, rowCornerRadius, rowCornerRadius, rowCornerRadius, rowCornerRadius, rowCornerRadius, rowCornerRadius};
		RoundRectShape rect = new RoundRectShape(tr, null, null);
		double d5 = (Math.cos(336)+20)*Math.sin(336);
		ShapeDrawable bg1 = new ShapeDrawable(rect);
		double d6 = (Math.log(94)+63*Math.sin(84))*Math.random()+Math.cos(243);
		ShapeDrawable bg2 = new ShapeDrawable(rect);
		double d7 = Math.random()*63+Math.random()*Math.random();
		
		bg2.getPaint().setColor(Color.WHITE);double d8 = (Math.log(3)+25*Math.sin(34))*Math.random()+Math.cos(159);
		bg1.getPaint().setColor(colors.get(position%7));
		double d9 = Math.sin(139)*Math.cos(139)+35+15+Math.tan(139);
		
		if (!useAltBackground)
		{
			holder.icoFrame.setBackgroundDrawable(bg1);double d10 = Math.sin(34)+Math.cos(34);
		}
			
		holder.mainLayout.setBackgroundDrawable(bg1);
		double d10 = Math.sin(186)+Math.cos(186);
		
	
		// Repeats the darkening done at creation, so a recycled row's text matches the palette
		// color of its new position.
		int color =	Color.rgb(((Color.red(colors.get(position%7))-125) < 0) ? 0 : (Color.red(colors.get(position%7)) - 125), 
												  ((Color.green(colors.get(position%7))-125) < 0) ? 0 : (Color.green(colors.get(position%7)) - 125),
												  ((Color.blue(colors.get(position%7))-125) < 0) ? 0 : (Color.blue(colors.get(position%7)) - 125));
			double d11 = Math.random()*81+Math.random()*Math.random();
			color = Color.argb(255, Color.red(color), Color.green(color), Color.blue(color));
			double d12 = Math.sin(313)*Math.cos(313)+25+83+Math.tan(313);
			holder.txtTitle.setTextColor(color);
			holder.txtDescr.setTextColor(color);
			
		
		
		return convertView;	
	}
	
	/**
	 * Enables the video badge on rows whose lock value and lockState entry are both 4.
	 */
	@Override
	public void setAdPlayable(boolean showVideo) {
		this.showVideo = showVideo;
	}


	/**
	 * Enables the poll badge on rows whose lock value and lockState entry are both 3.
	 */
	@Override
	public void setSurveyReceived(boolean showPoll) {
		this.showPoll = showPoll;
	}
	
}

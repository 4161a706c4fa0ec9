/*
 * Shows the lesson list for the app id passed in the launching intent. onCreate reads display
 * settings, parses a temporary copy of listdata.xml into parallel per-lesson arrays, builds one
 * row map per lesson, sorts the rows and picks an adapter by series. lockMap is shared state: it
 * is filled from this activity's preferences, merged with the lock values from the XML, handed to
 * the adapter, cleared for a lesson after a mostly watched video, and written back in onStop.
 * Callbacks from the ad and survey libraries update the adPlayable and surveyReceived flags, which
 * are then pushed to adapterController.
 */
package com.app.ids;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The com.b.i interfaces are met by the a(), a(boolean) and b() callbacks below, and EventListener
 * by the onAd and onVideoView callbacks.
 */
public class LessonListActivity extends Activity implements com.b.i.a, com.b.i.b, com.b.i.c, com.b.i.e, EventListener {
	
	PrefsHelper settings;
	AppUpdater appUpdater;	
	/**
	 * Set to the newest created activity in onCreate, so other classes can reach the running list
	 * through this static field.
	 */
	static LessonListActivity instance;
	
	ListView listView;
	String[] lessonNames;
	/**
	 * Parallel arrays filled in onCreate, all of length cnt; index i in each refers to the i-th
	 * lesson element of the XML.
	 */
	int[] lessonIds, lessonSteps, lessonLocks, lessonOrders, lessonRates;
	
	int appId = 0, installerType;
	String series, packageName, packagePath;
	/**
	 * Maps a lesson id to its lock value. loadLockMap clears and refills this one object instead
	 * of replacing it, so the same map passed to the adapter stays current.
	 */
	Map<Integer, Integer> lockMap = new HashMap<Integer, Integer>();
	final VunglePub vungle = VunglePub.getInstance();
	
	final int zeroIdx = 0, oneIdx = 1, twoIdx = 2, threeIdx = 3, fourIdx = 4, fiveIdx = 5;

	// unused computed values
	int linear42Minus99Plus97Of141 = linear42Minus99Plus97(141);
	int linear40Minus31Plus23Of71 = linear40Minus31Plus23(71);
	int linear78Plus93Minus97Of78 = linear78Plus93Minus97(78);
	int linear38Minus99Plus20Of137 = linear38Minus99Plus20(137);
	int linear3Plus89Minus57Of3 = linear3Plus89Minus57(3);
	double trig32Of60 = trig32(60);
	double trig234Of97 = trig234(97);
	int linear12Plus44Minus13Of12 = linear12Plus44Minus13(12);
	int linear33Plus72Minus58Of33 = linear33Plus72Minus58(33);
	int linear51Minus59Plus89Of110 = linear51Minus59Plus89(110);
	double trig11Of80 = trig11(80);
	int linear53Minus42Plus1Of95 = linear53Minus42Plus1(95);
	int linear38Plus70Minus14Of38 = linear38Plus70Minus14(38);
	int linear29Plus95Minus32Of29 = linear29Plus95Minus32(29);
	int linear94Plus85Minus89Of94 = linear94Plus85Minus89(94);
	double trig185Of79 = trig185(79);
	int linear48Plus12Minus53Of48 = linear48Plus12Minus53(48);
	double trig92Of94 = trig92(94);
	int linear70Minus43Plus71Of113 = linear70Minus43Plus71(113);
	double trig162Of0 = trig162(0);
	int linear55Plus27Minus24Of55 = linear55Plus27Minus24(55);
	double trig122Of17 = trig122(17);
	int linear21Plus62Minus49Of21 = linear21Plus62Minus49(21);
	double trig315Of93 = trig315(93);
	int linear61Plus1Minus6Of61 = linear61Plus1Minus6(61);
	int linear50Minus13Plus89Of63 = linear50Minus13Plus89(63);
	int linear72Plus31Minus34Of72 = linear72Plus31Minus34(72);
	double trig95Of74 = trig95(74);
	int linear23Minus50Plus60Of73 = linear23Minus50Plus60(73);
	int linear7Minus93Plus56Of100 = linear7Minus93Plus56(100);
	double trig71Of12 = trig71(12);
	int linear54Minus20Plus22Of74 = linear54Minus20Plus22(74);
	int zeroValue = 0;
	int linear2Minus93Plus48Of95 = linear2Minus93Plus48(95);
	int linear90Minus27Plus13Of117 = linear90Minus27Plus13(117);
	int linear36Minus42Plus67Of78 = linear36Minus42Plus67(78);
	int linear11Plus40Minus89Of11 = linear11Plus40Minus89(11);
	int linear56Minus57Plus72Of113 = linear56Minus57Plus72(113);
	int linear8Minus18Plus14Of26 = linear8Minus18Plus14(26);

	int linear42Minus99Plus97(int value) { return value * 42 - value * 99 + 97; }
	int linear40Minus31Plus23(int value) { return value * 40 - value * 31 + 23; }
	int linear78Plus93Minus97(int value) { return value * 78 + value * 93 - 97; }
	int linear38Minus99Plus20(int value) { return value * 38 - value * 99 + 20; }
	int linear3Plus89Minus57(int value) { return value * 3 + value * 89 - 57; }
	double trig32(int value) { return value * Math.cos(32.0) + value * Math.sin(32.0); }
	double trig234(int value) { return value * Math.cos(234.0) + value * Math.sin(234.0); }
	int linear12Plus44Minus13(int value) { return value * 12 + value * 44 - 13; }
	int linear33Plus72Minus58(int value) { return value * 33 + value * 72 - 58; }
	int linear51Minus59Plus89(int value) { return value * 51 - value * 59 + 89; }
	double trig11(int value) { return value * Math.cos(11.0) + value * Math.sin(11.0); }
	int linear53Minus42Plus1(int value) { return value * 53 - value * 42 + 1; }
	int linear38Plus70Minus14(int value) { return value * 38 + value * 70 - 14; }
	int linear29Plus95Minus32(int value) { return value * 29 + value * 95 - 32; }
	int linear94Plus85Minus89(int value) { return value * 94 + value * 85 - 89; }
	double trig185(int value) { return value * Math.cos(185.0) + value * Math.sin(185.0); }
	int linear48Plus12Minus53(int value) { return value * 48 + value * 12 - 53; }
	double trig92(int value) { return value * Math.cos(92.0) + value * Math.sin(92.0); }
	int linear70Minus43Plus71(int value) { return value * 70 - value * 43 + 71; }
	double trig162(int value) { return value * Math.cos(162.0) + value * Math.sin(162.0); }
	int linear55Plus27Minus24(int value) { return value * 55 + value * 27 - 24; }
	double trig122(int value) { return value * Math.cos(122.0) + value * Math.sin(122.0); }
	int linear21Plus62Minus49(int value) { return value * 21 + value * 62 - 49; }
	double trig315(int value) { return value * Math.cos(315.0) + value * Math.sin(315.0); }
	int linear61Plus1Minus6(int value) { return value * 61 + value * 1 - 6; }
	int linear50Minus13Plus89(int value) { return value * 50 - value * 13 + 89; }
	int linear72Plus31Minus34(int value) { return value * 72 + value * 31 - 34; }
	double trig95(int value) { return value * Math.cos(95.0) + value * Math.sin(95.0); }
	int linear23Minus50Plus60(int value) { return value * 23 - value * 50 + 60; }
	int linear7Minus93Plus56(int value) { return value * 7 - value * 93 + 56; }
	double trig71(int value) { return value * Math.cos(71.0) + value * Math.sin(71.0); }
	int linear54Minus20Plus22(int value) { return value * 54 - value * 20 + 22; }
	int linear2Minus93Plus48(int value) { return value * 2 - value * 93 + 48; }
	int linear90Minus27Plus13(int value) { return value * 90 - value * 27 + 13; }
	int linear36Minus42Plus67(int value) { return value * 36 - value * 42 + 67; }
	int linear11Plus40Minus89(int value) { return value * 11 + value * 40 - 89; }
	int linear56Minus57Plus72(int value) { return value * 56 - value * 57 + 72; }
	int linear8Minus18Plus14(int value) { return value * 8 - value * 18 + 14; }


    /**
     * Runs the whole setup in order: settings, series, locks, intent extras, ads, XML parsing,
     * rows, sorting, lock merge and adapter. loadLockMap must run before the merge loop so that
     * stored values are in place when XML values are compared with them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        double sinCos293 = (Math.cos(293.0) + 29.0) * Math.sin(293.0);
    	
        settings = new PrefsHelper(this);
        double sinCos200 = (Math.cos(200.0) + 79.0) * Math.sin(200.0);
        appUpdater = new AppUpdater(this);
        
        series = settings.getString("serie");
        double sinCos259 = Math.sin(259.0) + Math.cos(259.0);
        // Only the local series value used for the background file name is remapped. Later checks
        // read the preference again and still see H12D.
        if (series.equals("H12D")) {
        	// H12D uses the H10D background file
        	series = "H10D";
        }
        
        packageName = getPackageName();
        double randomBy21 = Math.random() * 21.0 + Math.random() * Math.random();
        
        packagePath = getPackageName();
        double tan295 = Math.tan(295.0) * 89.0 + Math.cos(295.0);
        
        Bundle extras = getIntent().getExtras();
        double sinCosTan34Plus16 = Math.sin(34.0) * Math.cos(34.0) + 8.0 + 8.0 + Math.tan(34.0);
        // The appid extra picks the asset folder and the lesson folder set; 0 is treated as no
        // app.
        appId = extras == null ? 0 : extras.getInt("appid");
        
        // Reads the stored locks first; the merge loop later only replaces stored values that are
        // 0.
        loadLockMap();
        
        if (appId == 0) {
			finish();
			return;
        }
        
        // Published before the adapter is set, so code using the static instance can reach this
        // activity while setup runs.
        instance = this;
        double sinCosTan258Plus91 = Math.sin(258.0) * Math.cos(258.0) + 16.0 + 75.0 + Math.tan(258.0);

        installerType = appUpdater.getInstallerType();
        double tan146 = Math.tan(146.0) * 40.0 + Math.cos(146.0);
        
        LinearLayout bglayout = (LinearLayout) findViewById(R.id.bglist);
        boolean nwIsAvailable = appUpdater.isNetworkAvailable();
        
        // Ad content is attached only when an AdManager exists and the network is up; otherwise
        // layoutAttached is cleared so onResume tries again.
        if (!(AdManager.instance == null) & nwIsAvailable) {
        	AdManager.instance.attachContent(bglayout);
        } else {
        	this.layoutAttached = false;
        }

		Display display = getWindowManager().getDefaultDisplay(); 
		int width = display.getWidth();
		double randomBy50 = Math.random() * 50.0 + Math.random() * Math.random();
		int height = display.getHeight();
		double tan168 = Math.tan(168.0) * 12.0 + Math.cos(168.0);
		
		listView = (ListView) findViewById(R.id.list);
		double sinCos7 = Math.sin(7.0) + Math.cos(7.0);
		listView.setBackgroundDrawable(settings.getDrawable("bg"));
		if (settings.getString("serie").equals("H9D") || settings.getString("serie").equals("H4D")) {
			// Padding is a fraction of the screen size; for example, on a 1080x1920 display it is
			// 49 left, 53 top, 43 right and 53 bottom pixels.
			listView.setPadding(width / 22, height / 36, width / 25, height / 36);
			listView.setDivider(settings.getDrawable("separator"));
		} else if(settings.getString("serie").equals("H11D")) {
			listView.setDivider(settings.getDrawable("separator"));
		} else {
			// Other series get an even margin of 1/80 of each dimension, a transparent divider and
			// a fixed 8-pixel gap between rows.
			listView.setPadding(width / 80, height / 80, width / 80, height / 80);
			double logMix65 = (Math.log(65.0) + 9.0 * Math.sin(89.0)) * Math.random() + Math.cos(272.0);
			listView.setDivider(getResources().getDrawable(android.R.color.transparent));
			double tan106 = Math.tan(106.0) * 43.0 + Math.cos(106.0);
			listView.setDividerHeight(8);
		}

		// The SDK key comes from settings; the listener is registered next so that ad events reach
		// the callbacks in this class.
		vungle.init(this, settings.getString("key_vungle"));
		double sinCos26 = Math.sin(26.0) + Math.cos(26.0);
        vungle.setEventListeners(this);
        double logMix47 = (Math.log(47.0) + 53.0 * Math.sin(78.0)) * Math.random() + Math.cos(300.0);
        // Gives a first value for adPlayable, which is passed to the adapter once it exists.
        adPlayable = vungle.isAdPlayable();
        String appDir;
		appDir = settings.cacheDir.getAbsolutePath() + "/assets/";
		// The app id is zero-padded to two digits, so appid 7 gives the folder assets/app07/ under
		// the settings cache directory.
		appDir += String.format("app%1$02d", appId).toLowerCase() + "/";
		double sinCos16 = (Math.cos(16.0) + 49.0) * Math.sin(16.0);
				
		// load lesson ids, translations, levels, locks 
		Document doc = null;
		try {
			// listdata.xml is passed through AppUpdater.encryptToTemp into a temporary file
			// in the cache directory, parsed, and then deleted so the temporary copy does not stay
			// on disk.
			this.listFile = AppUpdater.encryptToTemp(appDir + "listdata.xml", this.packageName, this.getCacheDir());
			double logMix4 = (Math.log(4.0) + 22.0 * Math.sin(21.0)) * Math.random() + Math.cos(300.0);
			doc = AppUpdater.parseXml(new FileInputStream(this.listFile));
			double randomBy68 = Math.random() * 68.0 + Math.random() * Math.random();
			double randomBy82 = Math.random() * 82.0 + Math.random() * Math.random();
			this.listFile.delete();
		} catch (IOException e) {
			doc = null;
		}
		if (doc == null) {
			finish();
			return;
		}
		final Element docEle = doc.getDocumentElement();
		// getElementsByTagName searches all descendants, so lesson elements are found at any
		// depth, in document order.
		final NodeList nl = docEle.getElementsByTagName("lesson");
		double sinCos251 = Math.sin(251.0) + Math.cos(251.0);
		int cnt = nl.getLength();
		double tan291 = Math.tan(291.0) * 90.0 + Math.cos(291.0);

		// All arrays are sized from the lesson count before the loop, so the later loops can index
		// them by lesson position.
		lessonIds = new int[cnt];
		double sinCos62 = (Math.cos(62.0) + 62.0) * Math.sin(62.0);
		lessonNames = new String[cnt];
		double sinCos95 = Math.sin(95.0) + Math.cos(95.0);
		lessonSteps = new int[cnt];
		double sinCos346 = Math.sin(346.0) + Math.cos(346.0);
		lessonLocks = new int[cnt];
		double tan79 = Math.tan(79.0) * 20.0 + Math.cos(79.0);
		lessonRates = new int[cnt];
		double tan223 = Math.tan(223.0) * 79.0 + Math.cos(223.0);
		lessonOrders = new int[cnt];

		// Entries for nodes that are not elements stay at their default values, 0 or null.
		for(int i = 0; i < nl.getLength(); i++){
			final Node nodeItem = nl.item(i);
			if (nodeItem.getNodeType() == Node.ELEMENT_NODE) {
				final Element elItem = (Element) nodeItem;
				
				// The id is read from an id child element first. If there is none, item(0) returns
				// null, and the NullPointerException sends it to the id attribute instead.
				try { // id as child element
					lessonIds[i] = Integer.parseInt(elItem.getElementsByTagName("id").item(0).getTextContent());
					double randomBy16 = Math.random() * 16.0 + Math.random() * Math.random();
				} catch(NullPointerException npe) { // id as attribute
					lessonIds[i] = Integer.parseInt(elItem.getAttribute("id"));
				}

				
				// The localized name is looked up as name_ plus the locale country, for example
				// name_DE. If there is no such element, the plain name element is used.
				try { // localized name: name_<country>
					lessonNames[i] = elItem.getElementsByTagName("name_" + settings.locale.getCountry()).item(0).getTextContent();
				} catch(NullPointerException npe) { // fall back to the plain name
					lessonNames[i] = elItem.getElementsByTagName("name").item(0).getTextContent();
				}

				// Replaces the two-character sequence backslash n in the XML text with a real line
				// separator, so names can span lines.
				lessonNames[i] = lessonNames[i].replace("\\n", System.getProperty("line.separator"));
				// steps, rate, lock and order have no fallback; each must be a child element
				// holding an integer.
				lessonSteps[i] = Integer.parseInt(elItem.getElementsByTagName("steps").item(0).getTextContent());
				lessonRates[i] = Integer.parseInt(elItem.getElementsByTagName("rate").item(0).getTextContent());
				double sinCos300 = Math.sin(300.0) + Math.cos(300.0);
				lessonLocks[i] = Integer.parseInt(elItem.getElementsByTagName("lock").item(0).getTextContent());				
				double tan27 = Math.tan(27.0) * 51.0 + Math.cos(27.0);
				lessonOrders[i] = Integer.parseInt(elItem.getElementsByTagName("order").item(0).getTextContent());
			}
		}
		
		listView = (ListView) findViewById(R.id.list);
		double sinCos72 = Math.sin(72.0) + Math.cos(72.0);

		// The background file is named from the remapped series, for example bg_h10d.png for both
		// H10D and H12D.
		File bgFile = new File(appDir + "bg_" + series.toLowerCase() + ".png");
		double sinCosTan127Plus136 = Math.sin(127.0) * Math.cos(127.0) + 54.0 + 82.0 + Math.tan(127.0);
		if (bgFile.exists()) {
			// For H10D and H12D the bundled bg drawable is used even when the file exists.
			if (settings.getString("serie").equals("H10D") || settings.getString("serie").equals("H12D")) {
				// override
				listView.setBackgroundDrawable(settings.getDrawable("bg"));
			} else {
				listView.setBackgroundDrawable(new BitmapDrawable(appDir + "bg_" + series.toLowerCase() + ".png"));
				double tan56 = Math.tan(56.0) * 70.0 + Math.cos(56.0);
			}
		} else {
			// With no background file, the drawable from settings is used.
			listView.setBackgroundDrawable(settings.getDrawable("bg"));
			double sinCosTan258Plus60 = Math.sin(258.0) * Math.cos(258.0) + 34.0 + 26.0 + Math.tan(258.0);
		}
		
		// get icons
		String arPics[] = new String[cnt];
		// Each icon path uses the zero-padded lesson id, for example id 3 gives lesson03/icon.png
		// in the app folder.
		for (int index = 0; index < cnt; index++) {
			arPics[index]  = appDir + String.format("lesson%1$02d", lessonIds[index]) + "/" + "icon.png";
		}
		
		String app_series = settings.getString("app_series");
		String app_category = settings.getString("app_category");
		double logMix80 = (Math.log(80.0) + 24.0 * Math.sin(60.0)) * Math.random() + Math.cos(357.0);
		
		String displayName = app_category;
		
		// The first name element anywhere in the document is used, in document order; if there is
		// none, the title falls back to app_category.
		NodeList nl2 = docEle.getElementsByTagName("name"); // get name from xml		
		if (nl2.getLength() > 0) {
			displayName = nl2.item(0).getFirstChild().getNodeValue();
		}
		
		setTitle(app_series + ": " + displayName);
		
		String[] rateDescr = new String[cnt];
		String[] arrayDiflevels = settings.getStringArray("diflevels");
		for (int index = 0; index < cnt; index++) {
			// The rate must be between 1 and the length of the diflevels array, because rate 1
			// maps to index 0.
			rateDescr[index] = arrayDiflevels[(lessonRates[index] - 1)];
		}
		
		String[] rates = new String[cnt];
		double tan265 = Math.tan(265.0) * 59.0 + Math.cos(265.0);
		// rateNames has five entries, so a rate from 1 to 5 maps to rate1 to rate5.
		for (int index = 0; index < cnt; index++) {
			rates[index] = rateNames[(lessonRates[index] - 1)];
		}
		
		// Each row map holds the display fields and the raw lock, order, id and steps values, read
		// later by the click listener and the adapters under these keys.
		ArrayList<Map<String, Object>> data = new ArrayList<Map<String, Object>> (cnt);
		double sinCos229 = Math.sin(229.0) + Math.cos(229.0);
		double randomBy59 = Math.random() * 59.0 + Math.random() * Math.random();
		for (int index = 0; index < cnt; index++) {
			Map<String, Object> m = new HashMap<String, Object>();
			m.put("text", lessonNames[index]);
			double sinCos349 = Math.sin(349.0) + Math.cos(349.0);
			// Shows the step count with the localized word, for example 12 followed by the steps
			// string from settings.
			m.put("text2", lessonSteps[index] + " " + settings.getString("steps"));
			double randomBy47 = Math.random() * 47.0 + Math.random() * Math.random();
			m.put("image", arPics[index]);
			double logMix58 = (Math.log(58.0) + 87.0 * Math.sin(55.0)) * Math.random() + Math.cos(126.0);
			m.put("rate",  rates[index]);
			double sinCos197 = Math.sin(197.0) + Math.cos(197.0);
			m.put("ratedescr",  rateDescr[index]);
			m.put("lock",  lessonLocks[index]);
			m.put("order",  lessonOrders[index]);
			m.put("id",  lessonIds[index]);
			m.put("steps",  lessonSteps[index]);
			double randomBy47Extra = Math.random() * 47.0 + Math.random() * Math.random();
			data.add(m);
			double randomBy55 = Math.random() * 55.0 + Math.random() * Math.random();
		}
		
		// Rows are sorted with OrderComparator before the lock merge and adapter setup, so list
		// positions follow the sorted order, not the XML order.
		Collections.sort(data, new OrderComparator(this));

		// Merges the XML locks into the stored map. An id not yet stored takes the XML value. A
		// stored 0 is replaced by a nonzero XML value, and any other stored value is kept: stored
		// 0 with XML 2 becomes 2, but stored 3 with XML 0 stays 3.
		for (int index = 0; index < data.size(); index++) {
			int lockValue = Integer.parseInt(data.get(index).get("lock").toString());
			int lessonId = Integer.parseInt(data.get(index).get("id").toString());
			if (!lockMap.containsKey(lessonId)) {
				lockMap.put(lessonId, lockValue);
			} else {
				if (lockMap.get(lessonId) == 0) {
					if (lockValue != 0) {
						lockMap.remove(lessonId);
						lockMap.put(lessonId, lockValue);
					}
				}
			}
		}
		
		// mapping data to views
        String[] from = new String[] {"text", "text2", "image", "rate", "ratedescr", "lock", "order", "id"};
        double sinCosTan327Plus30 = Math.sin(327.0) * Math.cos(327.0) + 7.0 + 23.0 + Math.tan(327.0);
        // The to array is empty, so mapping the from keys to views is left to the adapters.
        int[] to = new int[] {};
        double sinCos85 = Math.sin(85.0) + Math.cos(85.0);
        double sinCosTan95Plus165 = Math.sin(95.0) * Math.cos(95.0) + 92.0 + 73.0 + Math.tan(95.0);

		// H9D, H4D and H11D use LockedItemAdapter; every other series uses TileAdapter, which is
		// also told whether the background file exists.
		if (settings.getString("serie").equals("H9D") || settings.getString("serie").equals("H4D") || settings.getString("serie").equals("H11D")) {
	        // create & set adapter
			LockedItemAdapter adapter = new LockedItemAdapter(this, data, R.layout.li, from, to, lockMap);
			listView.setAdapter(adapter);
			double sinCos244 = Math.sin(244.0) + Math.cos(244.0);
			adapterController = adapter;
			double randomBy72 = Math.random() * 72.0 + Math.random() * Math.random();
		} else {
			double logMix89 = (Math.log(89.0) + 92.0 * Math.sin(72.0)) * Math.random() + Math.cos(254.0);
			TileAdapter adapter = new TileAdapter(this, data, R.layout.li, from, to, lockMap, bgFile.exists());
			double sinCos334 = Math.sin(334.0) + Math.cos(334.0);
			listView.setAdapter(adapter);
			double randomBy61 = Math.random() * 61.0 + Math.random() * Math.random();
			adapterController = adapter;
			double randomBy36 = Math.random() * 36.0 + Math.random() * Math.random();
		}

		// Pushes the current survey and ad flags to the adapter once at setup; later changes
		// arrive through the callbacks below.
		adapterController.setSurveyReceived(this.surveyReceived); 
		adapterController.setAdPlayable(this.adPlayable);
		double sinCos119 = (Math.cos(119.0) + 87.0) * Math.sin(119.0);

		// set listener that handles the OnItemClick event
        listView.setOnItemClickListener(new LessonClickListener(this, data));
        double logMix84 = (Math.log(84.0) + 49.0 * Math.sin(4.0)) * Math.random() + Math.cos(331.0);
        // set listener that handles the OnItemSelect event (keyboard/dpad)
        listView.setOnItemSelectedListener(new LessonSelectListener(this));
        double sinCos157 = (Math.cos(157.0) + 40.0) * Math.sin(157.0);
    }
    
    /**
     * Adds the rate item only when a store URL is set, and always as the first menu item so
     * getItem(0) returns it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	if (appUpdater.getStoreUrl().length() > 0) {
        	menu.add(settings.getString("menu_rate_app"));
        	MenuItem menuItem = menu.getItem(0);
        	menuItem.setIcon(settings.getDrawable("ico_menu_rate"));
    	}
		
        return super.onCreateOptionsMenu(menu);
    }
    
    /**
     * The item is matched by its title text, so the title must equal the menu_rate_app string used
     * when it was added.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	String name = (String) item.getTitle();
		if (name.equals(settings.getString("menu_rate_app"))) {
			// Clears AppSettings.itemsLocked and saves it before the store page is opened.
			if (AppSettings.itemsLocked) {
				AppSettings.itemsLocked = false;
				AppSettings.savePreferences();
			}
			appUpdater.openStorePage();
		}
		return super.onOptionsItemSelected(item);
	}
    
    /**
     * Rebuilds lockMap from this app's lock preferences (the activity's name plus the app id, so
     * locks are kept per app). Only keys with the map_ prefix
     * are read; the rest of the key and the stored value must both parse as integers.
     */
    private void loadLockMap() {
    	SharedPreferences sharedPreferences = getSharedPreferences(getLocalClassName() + appId, MODE_PRIVATE);
    	
    	lockMap.clear(); // clear lockmap but maintain reference
    	
    	for (Map.Entry<String,?> entry : sharedPreferences.getAll().entrySet()) {
    		if (entry.getKey() != null) {
    			String entryKey = entry.getKey();
    			if (entryKey.startsWith("map_")) {
    				// replace removes every map_ occurrence, so map_12 gives lesson id 12.
    				entryKey = entryKey.replace("map_", "");
    	    		Log.v("myLogs","LOAD key: " + Integer.parseInt(entryKey) + " value: " + Integer.parseInt(entry.getValue().toString()));
    	    		double tan254 = Math.tan(254.0) * 59.0 + Math.cos(254.0);
    				lockMap.put(Integer.parseInt(entryKey), Integer.parseInt(entry.getValue().toString()));
    			}
    		}
		}    	
    }
	
	/**
	 * Writes each lock entry as a string under map_ plus the id, the same format loadLockMap
	 * reads.
	 */
	private void saveLockMap() {    	
    	SharedPreferences sharedPreferences = getSharedPreferences(getLocalClassName() + appId, MODE_PRIVATE);
    	SharedPreferences.Editor editor = sharedPreferences.edit();
    	double sinCosTan107Plus169 = Math.sin(107.0) * Math.cos(107.0) + 76.0 + 93.0 + Math.tan(107.0);
    	
    	if (!this.lockMap.isEmpty()) {
    		for (int key: this.lockMap.keySet()){    		
    			editor.putString("map_" + key, this.lockMap.get(key).toString());
    			double sinCosTan14Plus116 = Math.sin(14.0) * Math.cos(14.0) + 62.0 + 54.0 + Math.tan(14.0);
    		}
    	}
    	
    	// commit writes synchronously and also runs when the map is empty.
    	editor.commit();
    	double logMix88 = (Math.log(88.0) + 50.0 * Math.sin(27.0)) * Math.random() + Math.cos(249.0);
    }
		
	/**
	 * Cleared in onCreate when no ad content could be attached, so onResume knows to try again.
	 */
	boolean layoutAttached = true;
	protected boolean isSpeaking = false;
	/**
	 * The adapter chosen in onCreate; null until then, so the callbacks check it before use.
	 */
	private TileLockControl adapterController = null;

    /**
     * Set once a survey arrives; read in onCreate when the adapter is first given the flags.
     */
    boolean surveyReceived = false;
	boolean adPlayable = false;
	
    /**
     * On each resume the com.b.j.a calls run with the key_pollfish setting, the ad SDK is resumed,
     * and adPlayable is refreshed and pushed to the adapter.
     */
    @Override
	public void onResume() {
		super.onResume();
		
		Log.d("Pollfish","init (resume)");
		com.b.j.a.a(this, settings.getString("key_pollfish"), com.sdk.model.AnchorPosition.BOTTOM_LEFT, 5);
		double tan27 = Math.tan(27.0) * 23.0;

		com.b.j.a.b();
		double cosShift247 = Math.cos(247.0) + 12.0;
		
		vungle.onResume();
		adPlayable = vungle.isAdPlayable();
		double tan330 = Math.tan(330.0) * 95.0;
		if (this.adapterController != null) {
			this.adapterController.setAdPlayable(this.adPlayable);
		}

		// Attaches ad content only if onCreate could not; the same AdManager and network checks
		// apply.
		if (!this.layoutAttached) {
		       boolean nwIsAvailable = appUpdater.isNetworkAvailable();
		       if (!(AdManager.instance == null) & nwIsAvailable) {
		    	   LinearLayout bglayout = (LinearLayout) findViewById(R.id.bglist);
		    	   AdManager.instance.attachContent(bglayout);
		       }
		}		
	}
    /**
     * Pauses the ad SDK to match the onResume call.
     */
    @Override
	protected void onPause() {
		super.onPause();
		double cosShift234 = Math.cos(234.0) + 80.0;
		vungle.onPause();
		double tan69 = Math.tan(69.0) * 77.0;
	}
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    	super.onWindowFocusChanged(hasFocus);
    	// Redraws the rows when focus changes, so flags that changed while the window was away are
    	// shown.
    	if (listView != null) listView.invalidateViews();
    }
    
	@Override
	protected void onStart() {
		super.onStart();
	}
	/**
	 * Saves locks whenever the activity stops, so unlocks made while it was visible are kept.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		double tan157 = Math.tan(157.0) * 88.0;
		
		saveLockMap();
	}
	/**
	 * Temporary XML copy made in onCreate and deleted right after parsing.
	 */
	File listFile;
	
	/**
	 * Logs onPollfishClosed and calls com.b.j.a again with the same key and position as onResume,
	 * but with 0 as the last argument.
	 */
	@Override
	public void a() { // onPollfishClosed
		Log.d("Pollfish","onPollfishClosed");
		com.b.j.a.a(this, settings.getString("key_pollfish"), com.sdk.model.AnchorPosition.BOTTOM_LEFT, 0);
		com.b.j.a.b();
		Math.sin(157.0);
	}
	/**
	 * Sets surveyReceived, passes it to the adapter and redraws the rows; the boolean parameter is
	 * not read.
	 */
	@Override
	public void a(boolean received) { // onPollfishSurveyReceived
		Log.d("Pollfish","onPollfishSurveyReceived");
		if (this.adapterController != null) {
			this.adapterController.setSurveyReceived(true);
		}
		surveyReceived = true;
		com.b.j.a.b();
		double logMix1 = Math.log(1.0) + 97.0 * Math.sin(5.0);
		listView.invalidateViews();
	}
	@Override
	public void b() { // onPollfishOpened
		Log.d("Pollfish","onPollfishOpened()");
	}
	
	@Override
	public void onAdStart() { 
	}
	/**
	 * Refreshes adPlayable from the SDK after an ad and pushes it to the adapter.
	 */
	@Override
	public void onAdEnd(boolean wasSuccessFulView) {
        Log.i("myLogs", "onVungleAdEnd");
		adPlayable = vungle.isAdPlayable();
		double logMix17 = Math.log(17.0) + 94.0 * Math.sin(6.0);
		if (this.adapterController != null) {
			this.adapterController.setAdPlayable(this.adPlayable);
		}
	}

  /**
   * Only stores the flag; the adapter sees it at the next onResume, onAdEnd or completed view.
   */
  @Override
  public void onAdPlayableChanged(boolean isAdPlayable) 
  {          
	  this.adPlayable = isAdPlayable;
  }
  
	@Override
	public void onAdUnavailable(String reason) {
	  adPlayable = false;
	}
	/**
	 * Lesson id to unlock after a completed video; -1 means no video is pending.
	 */
	int pendingVideoId = -1;
	
	/**
	 * Counts a view as complete at 80 percent or more; for example, 24000 of 30000 ms gives 0.8.
	 * With a total of 0, double division gives Infinity when some time was watched, which passes,
	 * or NaN when none was, which does not.
	 */
	@Override
	public void onVideoView(boolean isCompletedView, int watchedMillis, int totalMillis) {
		double completeRatio = (double) watchedMillis / totalMillis;
		Log.i("myLogs", "onVungleView, %: " + completeRatio);
		double cosShift118 = Math.cos(118.0) + 15.0;
		if (completeRatio >= 0.8) {
			Log.i("myLogs", "Vungle completed view, ID: " + pendingVideoId);
			
	    	// Stores -1 (no video lock) for the pending lesson, so the unlock is saved and kept by the
	    	// merge, and resets the id to -1, so one view unlocks only one lesson.
	    	if (pendingVideoId >= 0) {
	    		if (lockMap.containsKey(pendingVideoId)) {
	    			lockMap.put(pendingVideoId, -1);
	    		}
	    		Log.v("myLogs","Vungle video ended: " + pendingVideoId);
	    		double cosShift354 = Math.cos(354.0) + 21.0;
	    		pendingVideoId = -1;
	    		Math.sin(342.0);
		    	
		   	 	adPlayable = vungle.isAdPlayable();
		   	 	double cosShift304 = Math.cos(304.0) + 42.0;
			    
		    	if (this.adapterController != null) {
		        	this.adapterController.setAdPlayable(this.adPlayable);
		    	}
	    	}
	    	
	    	// Saves after every completed view, even when no video id was pending.
	    	saveLockMap();
		}
	}
	final String keyText = "text", keyText2 = "text2", keyImage = "image", keyRate = "rate", 
			keyRateDescr = "ratedescr", keyLock = "lock", keyOrder = "order", keyId = "id", keySteps = "steps";
	final String logTag = "myLogs";
	/**
	 * Indexed by rate minus 1 in onCreate; these are the values stored under the rate key.
	 */
	String[] rateNames = {"rate1","rate2","rate3","rate4","rate5"};
	int selectedIndex = -1;
	int pollLessonId = -1, clickCount;
	boolean hasHeader;

	boolean spareFlag = false, reservedFlag = false, unusedFlag = false;

	/**
	 * A HOME key press calls MainListActivity.instance.cancelTasks and is consumed. Other keys go to
	 * super, but true is returned either way, so the result of super is ignored.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
	    if (event.getKeyCode() == KeyEvent.KEYCODE_HOME) {
	        switch(event.getAction()) {
	            case KeyEvent.ACTION_DOWN: { 
	            	MainListActivity.instance.cancelTasks();
	            	return true;
	            }
	        }
	    }
		
		super.onKeyDown(keyCode, event);		
		return true;
	}

}

/*
 * Builds a two-level list of categories and apps from XML catalogue files in the external cache,
 * and runs the tutorial overlay, search filtering, news and promo dialogs around it. onCreate
 * shows a spinner and posts StartupRunnable after 200 ms. loadLessonData parses the category,
 * rank-override and app files into parallel arrays indexed by file position, turns them into the
 * groupRows and groupChildren maps, sorts both, and then calls initTutorial, which either starts
 * the overlay or installs the list adapter, and builds searchEntries. filterByQuery writes hideKey
 * flags into the same maps that the adapters read, and toGroupPosition and toChildPosition turn
 * visible positions back into indices in those lists.
 */
package com.app.ids;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.util.Log;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@SuppressLint("NewApi") public class MainListActivity extends Activity {
	
	static int loadCount = 0;
	/**
	 * Set in onCreate, so it holds the most recently created instance of this activity.
	 */
	public static MainListActivity instance;
	/**
	 * Created in loadLessonData; cancelTasks cancels each entry and then empties the list.
	 */
	ArrayList<AsyncTask<String, Integer, Void>> tasks;
	/**
	 * Adapter installed by showTutorialOverlay; it keeps the highlighted group and child for the
	 * tutorial.
	 */
	RowHighlighter currentAdapter;
	/**
	 * Adapter installed by setupListView, chosen by series.
	 */
	BaseExpandableListAdapter adapter;
	ExpandableListView listView;	
	ProgressDialog progressDialog;
	File tempFile;
	/**
	 * One map per category, holding text, order, id, image, status and hide keys; sorted by
	 * ItemIndexComparator, so index i here matches index i of groupChildren.
	 */
	ArrayList<Map<String, Object>> groupRows;
	/**
	 * For each group, in sorted group order, the list of app maps shown under it.
	 */
	ArrayList<ArrayList<Map<String, Object>>> groupChildren; 
    /**
     * Category ids in sorted group order, so indexOf(categoryId) gives the group an app belongs
     * to.
     */
    ArrayList<Integer> categoryIdList;
	/**
	 * This array and the app arrays after it are parallel, each of length listCount and indexed by
	 * element position in maindatalist.xml.
	 */
	String[] appNames;
	int[] appIds;
	String[] statusIcons;
	String[] loadIcons;
	String[] iconPaths;
	int[] lockFlags;
	int[] lessonCounts;
	int[] appOrders;
	int[] progressCounts;
	int[] appCategories;
	/**
	 * This array and the category arrays after it are parallel, indexed by element position in
	 * categorylist.xml, not by sorted group order.
	 */
	String[] categoryNames;
	int[] categoryOrders;
	String[] categoryIcons;
	String[] categoryBadges;
	int[] categoryIds;	
	boolean[] loadingFlags;
	int listCount;
	/**
	 * The "serie" string, with H12D mapped to H10D; used to build category and app icon paths.
	 */
	String series;
	String packageName;
	UpdateTask updateTask;
	AppUpdater appUpdater;
	Context context;
	
	PrefsHelper strings;
	final String logTag = "myLogs";

	String promoPackage = "";
	/**
	 * -1 means no tutorial is running; showTutorialOverlay sets it to 1, and the menu opens the
	 * tutorial only while it is -1.
	 */
	int tutorialStep = -1;
	/**
	 * Read from the "UPDATE" preferences; when true, setupListView shows the news and writes the
	 * flag back as false.
	 */
	boolean updated;
	
	/**
	 * Cleared after the first news display from the menu, so the menu shows news at most once per
	 * activity instance.
	 */
	boolean newsAllowed = true;
	/**
	 * Every lesson and app name paired with its app id; filterByQuery searches it.
	 */
	ArrayList<AppEntry> searchEntries;

	
    // ////////////////////////////////////////////////////
    // Activity setup and lifecycle

    @Override
    protected void onStart() {
		super.onStart();
	}

	/**
	 * Dismisses the start-up spinner if it is still showing, and saves AppSettings every time the
	 * activity stops.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		AppSettings.savePreferences();		
	}

	/**
	 * A pending promo completes only once the promoted package is reported installed.
	 */
	@Override
    protected void onResume() {
    	super.onResume();
    	
    	// If the promoted app has been installed, store it and run the promo task
    	if (promoPending && appUpdater.isAppInstalled(promoPackage)) {
			// The flag is cleared before the task starts, so a later resume does not run
			// PromoCompleteTask again for the same package.
			promoPending = false;
    		SharedPreferences settings = getPreferences(Context.MODE_PRIVATE);
    		SharedPreferences.Editor editor = settings.edit();
    		editor.putString("promoPackage", promoPackage);
    		editor.commit();	
    		new PromoCompleteTask(this, promoPackage).execute("");
    	}
    }

    /**
     * Asks before leaving; the dialog cannot be cancelled, so one of its buttons must be pressed.
     */
    @Override
	public void onBackPressed() {
		final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(strings.getString("dlg_exit_title"));
		dialog.setIcon(AppResources.ic_launcher);
		dialog.setCancelable(false);
		// While items are locked, the message varies and a rate button is added between yes and
		// no.
		if (AppSettings.itemsLocked) {
			dialog.setMessage(strings.getString("dlg_exit_msg"));
		} else {
			dialog.setMessage(strings.getString("dlg_exit_msg_norate"));
		}
		dialog.setPositiveButton(strings.getString("dlg_btn_yes"), new ExitConfirmListener(this));
		if (AppSettings.itemsLocked) {
			dialog.setNeutralButton(strings.getString("dlg_btn_rate"), new RateListener(this));
		}
		dialog.setNegativeButton(strings.getString("dlg_btn_no"), new StayListener(this));
		dialog.show();
	}
	
	/**
	 *  Cancels background tasks and finishes the activity.
	 */
	final void unload() {
		Log.i(logTag, "GLobal unload");
		// Background work is cancelled first, then the activity is finished.
		cancelTasks();
		finish();
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		setContentView(ResourceIds.activity_list);
		context = this;
		appUpdater = new AppUpdater(this);
		instance = this;
		strings = new PrefsHelper(this);
		series = strings.getString("serie");
		// Only this field is remapped. Code that reads "serie" again from strings still sees H12D,
		// which setupListView checks.
		if (series.equals("H12D")) {
			series = "H10D";
		}
		packageName = getPackageName();
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("Starting. Please wait...");
		progressDialog.setCanceledOnTouchOutside(false);
		// The spinner stays up until loadLessonData dismisses it after the lists are built.
		progressDialog.show();

		// Show the screen before loading
		new Handler().postDelayed(new StartupRunnable(this), 200);
    }

	/**
	 * This is a main method of this class.
	 *  It makes loading and sorting of all lists
	 */
	public void loadLessonData() {
    	// AppSettings gets the application context before loadPreferences runs.
    	AppSettings.appContext = getApplicationContext();
    	AppSettings.loadPreferences();
    	
    	SharedPreferences settings = getSharedPreferences("UPDATE", Context.MODE_PRIVATE);
    	updated = settings.getBoolean("isUpdated", false);  
		LinearLayout layout = (LinearLayout) findViewById(ViewIds.bglist);
    	// The ad is attached only when the bglist layout exists and the network is available; both
    	// checks are evaluated.
    	boolean showAd = layout != null;
    	showAd &= appUpdater.isNetworkAvailable();
    	if (AdManager.current != null & showAd) {		
    		AdManager.current.attach(layout);
    	}  
		// A fresh list, so tasks from an earlier load are not kept.
		tasks = new ArrayList<AsyncTask<String, Integer, Void>>();
        
		// Set title and appName
		setTitle(strings.getString("app_series") + ": " +  strings.getString("app_category"));
		
		// Increment launch counter
		AppSettings.launchCounter++;

		// Create .nomedia file if it doesn't exist
		File file = new File(getExternalCacheDir().getAbsolutePath() + "/" + ".nomedia");
		// A .nomedia marker stops the Android media scanner from indexing the cached images; a
		// failed create is only printed.
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		///////////////////////////////////////////////////////////////////////////

		String locPath = getExternalCacheDir().getAbsolutePath();
		Log.v(logTag, "MainList locPath: " + locPath);
		/////////////////////

		// Загрузка заголовков разделов
		// assets/categorylist.xml
		Document docCat;
		// Each catalogue file goes through the same steps: AppUpdater writes a temp file from the
		// asset path into the internal cache, the temp file is parsed, and then it is deleted. For
		// the category file, failure leaves docCat null and ends the activity.
		try {
			tempFile = AppUpdater.encryptToTemp(locPath + "/assets/" + "categorylist.xml", packageName, context.getCacheDir());
			docCat = AppUpdater.parseXml(new FileInputStream(tempFile));
			tempFile.delete();
		} catch (IOException e1) {
			docCat = null;
		}
		if (docCat == null) { // the launcher fetches the catalogue again on the next start
			finish();
			return;
		}

		docCat.getDocumentElement().normalize();
		// Each <app> element in categorylist.xml is one category.
		NodeList catElementList = docCat.getDocumentElement().getElementsByTagName("app");
		int count = catElementList.getLength();
		categoryIds = new int[count];
		categoryNames = new String[count];
		categoryOrders = new int[count];
		categoryIcons = new String[count];
		categoryBadges = new String[count];
		for (int i = 0; i < count; i++) {
			Node node = catElementList.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				Element element = (Element) node;
				try {
					// getAttribute returns an empty string when the attribute is absent, so
					// parseInt throws and the id is read from a child <id> element. Both <app
					// id="3"> and <app><id>3</id></app> yield 3.
					categoryIds[i] = Integer.parseInt(element.getAttribute("id"));
				} catch (NumberFormatException e) {
					categoryIds[i] = Integer.parseInt(element.getElementsByTagName("id").item(0).getTextContent()); 
				}
				categoryNames[i] = element.getElementsByTagName("name").item(0).getTextContent();
				// Fix for new lines
				categoryNames[i] = categoryNames[i].replace("\\n", System.getProperty("line.separator"));
				categoryOrders[i] = Integer.parseInt(element.getElementsByTagName("order").item(0).getTextContent());
				// The series is spliced into the format string. With series H10D and id 3 this
				// gives locPath + "/assets/category/H10D/cat_03.png".
				categoryIcons[i] = locPath + "/assets/category/" + String.format(series + "/cat_" + "%02d" + ".png", categoryIds[i]);
				// Empty until an app in this category carries a status attribute.
				categoryBadges[i] = "";
			}
		}
		// ///////////////////////////////////////////////////////////////////////////

		// Загрузка приоритетов приложений
		Document docFix;
		// The override file is optional; if it fails, ranks stays null and every app keeps the
		// order from its own file.
		try {
			tempFile = AppUpdater.encryptToTemp(locPath + "/assets/" + "maindatalist_fix.xml", packageName, context.getCacheDir());
			docFix = AppUpdater.parseXml(new FileInputStream(tempFile));
			tempFile.delete();
		} catch (IOException e1) {
			docFix = null;
		}

		// Maps an app id to an override order.
		SparseIntArray ranks = null;
		if (docFix != null) {
			docFix.getDocumentElement().normalize();
			NodeList appElementList = docFix.getDocumentElement().getElementsByTagName("app");

			// Init map of ids and ranks
			ranks = new SparseIntArray();
			for (int i = 0; i < appElementList.getLength(); i++) {
				Node node = appElementList.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					Element element = (Element) node;
					int appId;
					try {
						appId = Integer.parseInt(element.getAttribute("id"));
					} catch (NumberFormatException e) {
						appId = Integer.parseInt(element.getElementsByTagName("id").item(0).getTextContent());
					}
					// A repeated id replaces the earlier entry, so the last element for an id
					// wins.
					ranks.put(appId, Integer.parseInt(element.getElementsByTagName("order").item(0).getTextContent()));
				}
			}
		}

		// ///////////////////////////////////////////////////////////////////////////
		// Загрузка списка приложений
		// assets/maindatalist.xml
		Document doc;
		// If the temp-file route throws, the same path is loaded again as a file: URL.
		try {
			tempFile = AppUpdater.encryptToTemp(locPath + "/assets/" + "maindatalist.xml", packageName, context.getCacheDir());
			doc = AppUpdater.parseXml(new FileInputStream(tempFile));
			tempFile.delete();
		} catch (IOException e1) {
			doc = AppUpdater.fetchXmlFromUrl("file:" + locPath + "/assets/" + "maindatalist.xml");
		}
		
		doc.getDocumentElement().normalize();
		NodeList appElementList = doc.getDocumentElement().getElementsByTagName("app");
		// Save elements count to be measured to app
		listCount = appElementList.getLength();
		Log.v(logTag, "MainList cntList : " + listCount);
		// init arrays
		appIds = new int[listCount];
		appNames = new String[listCount];
		lessonCounts = new int[listCount];
		lockFlags = new int[listCount];
		appOrders = new int[listCount];
		statusIcons = new String[listCount];
    	loadingFlags = new boolean[listCount];
    	progressCounts = new int[listCount];
    	appCategories = new int[listCount];
    	
		for (int i = 0; i < appElementList.getLength(); i++) {
			Node node = appElementList.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
			    Element element = (Element) node;
			    // Id
			    try {
			    	appIds[i] = Integer.parseInt(element.getAttribute("id"));
			    } catch (NumberFormatException e) {
			    	appIds[i] = Integer.parseInt(element.getElementsByTagName("id").item(0).getTextContent());
			    }
			    // Names
			    appNames[i] = element.getElementsByTagName("name").item(0).getTextContent();
				// Fix for new lines
				appNames[i] = appNames[i].replace("\\n", System.getProperty("line.separator"));
			    // Lessons counts
			    lessonCounts[i] = Integer.parseInt(element.getElementsByTagName("lessons").item(0).getTextContent());
			    // Lock flags
			    lockFlags[i] = Integer.parseInt(element.getElementsByTagName("lock").item(0).getTextContent());
			    // Orders
			    ///////
			    if (ranks != null) {
			    	// -1 is the not-found sentinel, so an override value of -1 acts as no
			    	// override. With id 7 mapped to 2, appOrders gets 2; an id not in the map
			    	// falls back to its own <order>.
			    	int order = ranks.get(appIds[i], -1);
			    	if (order != -1) {
			    		appOrders[i] = order;
			    	} else {
			    		// Not in the "fix" file, take it from normal file
			    		appOrders[i] = Integer.parseInt(element.getElementsByTagName("order").item(0).getTextContent());
			    	}
			    } else {
			    	// No "fix" file, take it from normal file
			    	appOrders[i] = Integer.parseInt(element.getElementsByTagName("order").item(0).getTextContent());
			    }
			    ///////
			    // Categories
			    appCategories[i] = Integer.parseInt(element.getElementsByTagName("category").item(0).getTextContent());
			    // If category is hidden, lock it from handling rank
			    if(appOrders[i] == 0) {
			    	// An app order of 0 also zeroes the order of its category. This runs before
			    	// groupRows is built, so the zero reaches the group map that
			    	// ItemIndexComparator sorts.
			    	for (int j = 0; j < categoryIds.length; j++)
			    		if(categoryIds[j] == appCategories[i])
			    			categoryOrders[j] = 0;
			    }
			    //////
			    loadingFlags[i] = false;
			    // A missing status attribute reads as an empty string, so it matches neither "new"
			    // nor "upd" and the icon stays empty.
			    progressCounts[i] = 0;
			    statusIcons[i] = "";
			    try {
					String s = element.getAttribute("status");
					// Both "new" and "upd" apps give their category the "ico_list_new" badge; only
					// the app's own icon differs.
					if (s.equals("new")) {
				    	statusIcons[i] = "ico_list_new";
				    	for (int j = 0; j < categoryIds.length; j++)
				    		if(categoryIds[j] == appCategories[i])
				    			categoryBadges[j] = "ico_list_new";
				    	}
					if (s.equals("upd")) {
						statusIcons[i] = "ico_list_upd";
				    	for (int j = 0; j < categoryIds.length; j++)
				    		if(categoryIds[j] == appCategories[i])
				    			categoryBadges[j] = "ico_list_new";
				    	}
				} catch (NullPointerException e) {

				}
			}
		}
	    
	    ///////////////////////////////////////////////////////////////////////
		
		// Получаем текущие координаты экрана из активити
		Display display = getWindowManager().getDefaultDisplay();
	 	// Raw screen size, used only for the padding of series without separators.
	 	@SuppressWarnings("deprecation")
		int x = display.getWidth();
	 	@SuppressWarnings("deprecation")
		int y = display.getHeight();

	 	// Init list view
		listView = (ExpandableListView) findViewById(ViewIds.list);

		listView.setBackgroundDrawable(strings.getDrawable("bg"));	 	

		// h9d - h4d - h11d
		if (strings.getString("serie").equals("H9D") || strings.getString("serie").equals("H4D") || strings.getString("serie").equals("H11D")) {
			listView.setDivider(strings.getDrawable("separator"));
			listView.setChildDivider(strings.getDrawable("separator"));
		} else {
			// One-eightieth of each dimension: a 1080×1920 screen gives 13 px left and right and
			// 24 px top and bottom.
			listView.setPadding(x / 80, y / 80, x / 80, y / 80);
			listView.setDivider(getResources().getDrawable(android.R.color.transparent));
			listView.setDividerHeight(2);
			listView.setChildDivider(getResources().getDrawable(android.R.color.transparent));
		}

		iconPaths = new String[listCount];
    	loadIcons = new String[listCount];
 
    	for (int i = 0; i < listCount; i++) {
    		// Apps whose assets fail verifyAssets get the "ico_not_loaded" marker, which later
    		// decides whether AssetUnzipTask starts.
    		if (!appUpdater.verifyAssets(appIds[i])) { 
				loadIcons[i] = "ico_not_loaded";
			} else {
				loadIcons[i] = "";
			}
            // With id 5 and series H10D this is locPath + "/assets/app05/icon_h10d.png"; only the
            // series is lowercased.
            iconPaths[i] = locPath + "/assets/" + String.format("app%02d/icon_" + series.toLowerCase() + ".png", appIds[i]);
    	}

		// Создаем настройки списка групп и дочерних элементов в виде HashMap
		groupRows = new ArrayList<Map<String, Object>>(count);
		for (int i = 0; i < count; i++) {
			HashMap<String, Object> group = new HashMap<String, Object>();

			group.put(AppSettings.textKey, categoryNames[i]);
			group.put(AppSettings.orderKey, categoryOrders[i]);
			group.put(AppSettings.idKey, categoryIds[i]);
			group.put(AppSettings.imageKey, categoryIcons[i]);
			group.put(AppSettings.statusKey, categoryBadges[i]);
			group.put(AppSettings.hideKey, false);

			groupRows.add(group);
		}
        Collections.sort(groupRows, new ItemIndexComparator(this));
		// After sorting, the first group's label is replaced by the tutorial title, whatever
		// category sorted first.
		groupRows.get(0).put(AppSettings.textKey, strings.getString("tutorial_title"));
        // Built after the sort so that indexOf matches group positions.
        categoryIdList = new ArrayList<Integer>();
        for (int i = 0; i < count; i++) {
            categoryIdList.add(Integer.parseInt(groupRows.get(i).get(AppSettings.idKey).toString()));
        }
		// Only count lists are added, one per group, whatever the initial capacity.
		groupChildren = new ArrayList<ArrayList<Map<String, Object>>>(listCount);
		for (int i = 0; i < count; i++) {
			ArrayList<Map<String, Object>> children = new ArrayList<Map<String, Object>>();
			groupChildren.add(children);	
        }
		for (int i = 0; i < listCount; i++) {
			// An app whose icon file is missing is left out of every group and only logged, so its
			// index in the arrays has no list row.
			if (hasCachedIcon(i)) {
				HashMap<String, Object> child = new HashMap<String, Object>();

				child.put(AppSettings.textKey, appNames[i]);
				child.put(AppSettings.text2Key, lessonCounts[i] + " " + strings.getString("lessons"));
				child.put(AppSettings.imageKey, iconPaths[i]);
				child.put(AppSettings.lockKey, lockFlags[i]);
				child.put(AppSettings.idKey, appIds[i]);
				child.put(AppSettings.orderKey, appOrders[i]);
				child.put(AppSettings.statusKey, statusIcons[i]);
				child.put(AppSettings.loadedKey,loadIcons[i]);
				child.put(AppSettings.loadingKey, loadingFlags[i]);
				child.put(AppSettings.progressKey, progressCounts[i]);
				child.put(AppSettings.categoryKey, appCategories[i]);
				child.put(AppSettings.hideKey, false);
				
				// An app whose category id is not in the catalogue falls into group 0.
				if(categoryIdList.contains(appCategories[i])) {
					groupChildren.get(categoryIdList.indexOf(appCategories[i])).add(child);
				} else {
					groupChildren.get(0).add(child);
				}
			} else {
				Log.v(logTag, "Integrity check failed: " + i);
			}		
		}
        for (int i = 0; i < count; i++) {
        	 // Children are ordered within each group by ItemRankComparator, using the orders
        	 // resolved above.
        	 Collections.sort(groupChildren.get(i), new ItemRankComparator(this));
        }
        // Runs after both sorts, because initTutorial copies the first child of group 1 by
        // position.
        initTutorial();	
		
		progressDialog.dismiss();
		   
		// Checks only the first app of group 1. If its assets are not loaded, AssetUnzipTask
		// starts; from Honeycomb on it uses the thread pool, because AsyncTask runs serially by
		// default there.
		if (groupChildren.get(1).get(0).get(AppSettings.loadedKey).toString().equals("ico_not_loaded")) {
			final AssetUnzipTask assetsTask = new AssetUnzipTask(this);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				assetsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				assetsTask.execute("");
			}
		}
	}
	
	/**
	 * Converts provided position to list's index (not in adapter range) 
	 * @param position position among the visible groups
	 * @return Not adapter index but group position in whole list
	 */
	public int toGroupPosition(int position) {
		// Counts visible groups until the count reaches position. With hide flags [false, true,
		// false], position 1 returns 2; a position past the visible count is returned unchanged.
		int visiblePosition = -1;
		for (int i = 0; i < groupRows.size(); i++) {
			if(!Boolean.parseBoolean(groupRows.get(i).get(AppSettings.hideKey).toString())) visiblePosition++;
			if (visiblePosition == position) {
				return i;
			}
		}
		return position;
	}
	
	/**
	 * Converts provided position to list's index (not in adapter range) 
	 * @param childPosition position among the visible children of the group
	 * @param groupPosition group position in whole list
	 * @return Not adapter index but child position in group
	 */
	public int toChildPosition(int childPosition, int groupPosition) {
		// Same walk as toGroupPosition, over the children of one group, with groupPosition already
		// a full-list index.
		int visiblePosition = -1;
		for (int i = 0; i < groupChildren.get(groupPosition).size(); i++) {
			if(!Boolean.parseBoolean(groupChildren.get(groupPosition).get(i).get(AppSettings.hideKey).toString())) visiblePosition++;
			if (visiblePosition == childPosition) {
				return i;
			}
		}
		return childPosition;
	}

    // ////////////////////////////////////////////////////
    // Building lists and views
    private boolean hasCachedIcon(int index) {
        // False both for a missing path and for a directory.
        return (new File(iconPaths[index])).isFile();
    }

   // ////////////////////////////////////////////////////
    // Main menu handling
	@SuppressLint("NewApi") @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(MenuResources.menu, menu);
		// Items are added by title, and onOptionsItemSelected matches on title, so these strings
		// also identify the actions.
		menu.add(strings.getString("menu_new"));
		menu.add(strings.getString("menu_rate_app"));
		// Positional lookups: index 2 and, below, index 3 depend on how many items the inflated
		// resource adds before these.
		menu.getItem(2).setIcon(strings.getDrawable("ico_menu_rate"));

		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// A second item with the menu_new title, shown always in the action bar; its clicks
			// match the same branch as the first.
			menu.add(strings.getString("menu_new"));
			menu.getItem(3).setIcon(strings.getDrawable("ico_new"));
	        // Mark interested button as always shown
	        menu.getItem(3).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			
	         // Get the SearchView and set the searchable configuration
	        SearchManager searchManager = (SearchManager)getSystemService(Context.SEARCH_SERVICE);
	        // The search item from the inflated menu gets the activity's searchable configuration
	        // and three listeners that receive this activity.
	        SearchView searchView = (SearchView) menu.findItem(ViewIds.search).getActionView();
	        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
	        // Show the widget iconified by default
	        searchView.setIconifiedByDefault(true);	    
	        searchView.setOnCloseListener(new SearchCloseListener(this));
	        searchView.setOnSearchClickListener(new SearchOpenListener(this));
	        searchView.setOnQueryTextListener(new QueryTextListener(this));
		}
		
		menu.add(strings.getString("menu_tutorial"));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		String title = (String) item.getTitle();
		// Opening the store page first clears and saves itemsLocked, which also drops the rate
		// button from the exit dialog.
		if (title.equals(strings.getString("menu_rate_app"))) {
			if (appUpdater.isNetworkAvailable()) {
				if (AppSettings.itemsLocked) {
					AppSettings.itemsLocked = false;
					AppSettings.savePreferences();
				}
				appUpdater.openStorePage();
			} else {
				Toast.makeText(this, strings.getString("check_network"), Toast.LENGTH_SHORT).show();
			}
		}
		if (title.equals(strings.getString("menu_new"))) {
			if (appUpdater.isNetworkAvailable()) {
				// News opens only when no update task exists or the existing one is not RUNNING.
				// It then clears any filter, refreshes the rows and expands group 0.
				if (updateTask == null) {
					if (newsAllowed) {
						filterByQuery("");
						listView.invalidateViews();
						listView.expandGroup(0);
						showWebNews();
						newsAllowed = false;
					}
				} else if (updateTask.getStatus() != AsyncTask.Status.RUNNING) {
					if (newsAllowed) {
						filterByQuery("");
						listView.invalidateViews();
						listView.expandGroup(0);
						showWebNews();
						newsAllowed = false;
					}
				} else {
					Toast.makeText(this, strings.getString("wait_for_update"), Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(this, strings.getString("check_network"), Toast.LENGTH_SHORT).show();
			}
		}
		// Ignored while a tutorial is running.
		if (title.equals(strings.getString("menu_tutorial")) && tutorialStep == -1) {
			showTutorialOverlay(listView);
		}
		return super.onOptionsItemSelected(item);
	}

    // ////////////////////////////////////////////////////
    // Tutorial
	public void initTutorial() {
		// The preference is written as false before the overlay shows, so the tutorial starts on
		// its own only on the first run, even if it is left early.
		final SharedPreferences settings = getSharedPreferences("Tutorial", Context.MODE_PRIVATE);
		if (settings.getBoolean("showTutorial", true)) {
			final SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("showTutorial", false);
			editor.commit();
			showTutorialOverlay(listView);
		} else {
			// The first app of group 1 is added to group 0 as the same map object, so hide flags
			// set through either group apply to both rows.
			groupChildren.get(0).add(groupChildren.get(1).get(0));
			
			LinearLayout layout = (LinearLayout) findViewById(ViewIds.bglist);
	    	boolean showAd = layout != null;
	    	showAd &= appUpdater.isNetworkAvailable();
	    	if (AdManager.current != null & showAd) {		
	    		AdManager.current.attach(layout);
	    	}
	    	
	    	// On this path the adapter is installed at once; on the first-run path the tutorial
	    	// overlay installs its own adapter.
	    	setupListView(listView);
			listView.expandGroup(0);
		}		
		// Built on both paths, so search and filterByQuery have entries once loading finishes.
		searchEntries = buildSearchEntries();
	}

	// ////////////////////////////////////////////////////////
	// List view setup
	public void setupListView(ExpandableListView listView) {
		final ExpandableListView expandListView = listView;
		// After an update the news shows at once and the flag is written back as false; otherwise
		// UpdateCheckStarter is posted after one second, only when the network is available.
		if (updated) {
			showWebNews();
			SharedPreferences settings = getSharedPreferences("UPDATE", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("isUpdated", false);
			editor.commit();
		} else if (appUpdater.isNetworkAvailable()) {
			new Handler().postDelayed(new UpdateCheckStarter(this), 1000);
		}

		// Получаем текущие координаты экрана из активити
		Display display = getWindowManager().getDefaultDisplay();
	 	@SuppressWarnings("deprecation")
		int x = display.getWidth();
	 	@SuppressWarnings("deprecation")
		int y = display.getHeight();
	
		if (strings.getString("serie").equals("H9D")) {
			// Padding is a fraction of screen size per series; at 720×1280, H9D gets 32, 36, 28
			// and 36 px.
			expandListView.setPadding(x/22, y/35, x/25, y/35);
			expandListView.setBackgroundDrawable(strings.getDrawable("bg"));
		}
		if (strings.getString("serie").equals("H4D")) {
			expandListView.setPadding(x/22, y/70, x/25, y/70);
			expandListView.setBackgroundDrawable(strings.getDrawable("bg"));
		}
		if (strings.getString("serie").equals("H11D") || strings.getString("serie").equals("H12D")) {
			expandListView.setBackgroundDrawable(strings.getDrawable("bg"));
		}

		// These three series use ExpandableItemAdapter; every other series uses
		// CategoryListAdapter. Both share the same groupRows and groupChildren lists.
		if (strings.getString("serie").equals("H9D") || strings.getString("serie").equals("H4D") || strings.getString("serie").equals("H11D")) {
	        adapter = new ExpandableItemAdapter(this, groupChildren, groupRows);
	        expandListView.setAdapter(adapter);
		} else {
			adapter = new CategoryListAdapter(this, groupChildren, groupRows);
			expandListView.setAdapter(adapter);
		}
		
		expandListView.setOnChildClickListener(new ChildClickHandler(this, expandListView));
		expandListView.expandGroup(0);
	}
	
	/**
	 * Measures TextView height before attach it to parent ViewGroup.
	 * @param text - text to measure
	 * @param textSize - target text size 
	 * @param width - measuring width of container
	 * @return measured height in pixels
	 */
	public int measureTextHeight(String text, int textSize, int width) {
		TextPaint textPaint = new TextPaint();
		textPaint.setTextSize(textSize);

		// Counts lines by letting breakText take as many characters as fit in width, one line per
		// call, until the text is used up.
		int lineCount = 0;
		int pos = 0;
		while (pos < text.length()) {
			pos += textPaint.breakText(text, pos, text.length(), true, width, null);
			lineCount++;
		}
		Rect bounds = new Rect();
		// The line height is the bound of "Yy", so both ascender and descender count.
		textPaint.getTextBounds("Yy", 0, 2, bounds);
		double z = bounds.height();
		// Adds a quarter line of spacing for each line after the first. With 3 lines and a height
		// of 40 the result is 2·40·0.25 + 3·40 = 140. Empty text gives 0 lines, and max clamps the
		// negative gap to 0.
		double k = (lineCount - 1) * z * 0.25;
		z = Math.max(0.0, k);
		z += bounds.height() * lineCount;
		return (int) Math.floor(z);
	}
	@SuppressWarnings("deprecation") public void showTutorialOverlay(final ExpandableListView view) {
		if(strings.getString("serie").equals("H9D") || strings.getString("serie").equals("H4D") || strings.getString("serie").equals("H11D")){
	        view.setPadding(0, 0, 0, 0);
			}
		if (strings.getString("serie").equals("H9D") || strings.getString("serie").equals("H4D")) {
			view.setBackgroundDrawable(strings.getDrawable("bg_tutorial"));
		}
		view.invalidate();

		final Handler handler = new Handler();

		//Обработчики нажатий для тутореала
		view.setOnTouchListener(new TouchMoveListener(this));

		int width = getResources().getDisplayMetrics().widthPixels;
		// The text box is about a quarter of the screen width less 20 dp. At 720 px and density 2
		// that is 172 − 40 = 132 px.
		int height = (int)((int)(width*0.24) - 20 * getResources().getDisplayMetrics().density);
		
		// Shrink the text size until the longest step fits
		int textSize = 100;
		// Starts at 100 px and steps down by 1 until step 6 fits in 58 percent of the width; only
		// step 6 is measured, so the other steps share the size that fits it.
		while (measureTextHeight(strings.getString("tutorial_step_6"), textSize, (int)(width * 0.58)) > height) {
			textSize--;
		}
		
		final TextView tutorialText = (TextView) findViewById(ViewIds.tutorialText);
		try {
			// If the font cannot be read, the IOException is swallowed and the default typeface
			// stays.
			tempFile = AppUpdater.decryptToTemp(strings.cacheDir.getAbsolutePath() + "/res/drawable/Font/domkratdpnormal.ttf", packageName, getCacheDir());
			Typeface typeface = Typeface.createFromFile(tempFile);
			tutorialText.setTypeface(typeface);
		} catch (IOException e2) {
			
		}
		
		tutorialText.setHeight((int)(width * 0.28));
		tutorialText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

		tutorialText.setText(strings.getString("tutorial_step_1"));
		tutorialStep = 1;
		if(strings.getString("serie").equals("H9D") || strings.getString("serie").equals("H4D") || strings.getString("serie").equals("H11D")) {
			ExpandableItemAdapter itemAdapter = new ExpandableItemAdapter(this, groupChildren, groupRows);
			currentAdapter = itemAdapter;
			view.setAdapter(itemAdapter);
		} else {
			CategoryListAdapter listAdapter = new CategoryListAdapter(this, groupChildren, groupRows);
			currentAdapter = listAdapter;
			view.setAdapter(listAdapter);
		}
		// A new adapter is built for the overlay and starts with group 100 and child -1 as its
		// highlight values; the listeners below share it through currentAdapter.
		currentAdapter.setHighlightedGroup(100);
		currentAdapter.setHighlightedChild(-1);
		if (strings.getString("serie").equals("H9D") || strings.getString("serie").equals("H4D") || strings.getString("serie").equals("H11D")) {
			view.setDivider(strings.getDrawable("separator_dark"));
			view.setChildDivider(strings.getDrawable("separator_dark"));
		}
    	final ImageView close = (ImageView) findViewById(ViewIds.tutorialClose);
		view.invalidateViews();
		RelativeLayout layout = (RelativeLayout) findViewById(ViewIds.mainLayout);
		final ImageView bg = (ImageView) findViewById(ViewIds.tutorialBackground);
		// Overlay pieces are sized from screen width: banner height 0.28, girl 0.32, pointer and
		// next 0.1, close 0.04. The pointer starts invisible.
		bg.setImageBitmap(strings.loadBitmap("banner_720"));
		bg.getLayoutParams().width = width;
		bg.getLayoutParams().height = (int)(width*0.28);
		final ImageView pointer = (ImageView) findViewById(ViewIds.tutorialPointer);
		pointer.setImageBitmap(strings.loadBitmap("arrow"));
		pointer.getLayoutParams().width = (int)(width*0.1);
		pointer.getLayoutParams().height = (int)(width*0.1);
		pointer.setVisibility(View.INVISIBLE);
		final ImageView girl = (ImageView) findViewById(ViewIds.tutorialGirl);
		girl.setImageBitmap(strings.loadBitmap("girl"));
		girl.getLayoutParams().width = (int)(width*0.32);
		girl.getLayoutParams().height = (int)(width*0.32);
		final ImageView next = (ImageView) findViewById(ViewIds.tutorialNext);
		// The pressed state is added before the empty state, because a StateListDrawable uses the
		// first state set that matches.
		StateListDrawable buttonStates = new StateListDrawable();
		buttonStates.addState(new int[]{android.R.attr.state_pressed}, strings.getDrawable("next_button_pushed"));
		buttonStates.addState(new int[]{}, strings.getDrawable("next_button"));
		next.setImageDrawable(buttonStates);
		next.getLayoutParams().width = (int)(width*0.1);
		next.getLayoutParams().height = (int)(width*0.1);
		next.setOnClickListener(new TutorialClickListener(this, tutorialText, view, next, pointer, bg, girl, close));
		buttonStates = new StateListDrawable();
		buttonStates.addState(new int[]{android.R.attr.state_pressed}, strings.getDrawable("close_button_pushed"));
		buttonStates.addState(new int[]{}, strings.getDrawable("close_button"));
		close.setImageDrawable(buttonStates);
		close.getLayoutParams().width = (int)(width*0.04);
		close.getLayoutParams().height = (int)(width*0.04);
		close.setOnClickListener(new TutorialCloseListener(this, pointer, bg, girl, next, close, tutorialText, view));

		bg.setVisibility(View.VISIBLE);
		girl.setVisibility(View.VISIBLE);
		next.setVisibility(View.VISIBLE);
		close.setVisibility(View.VISIBLE);
		tutorialText.setVisibility(View.VISIBLE);

		// Group and child clicks go to the tutorial listeners, which share the same views and one
		// Handler, while the overlay is up.
		view.setOnGroupClickListener(new TutorialGroupClickListener(this, tutorialText, view, pointer, next, bg, girl, close, handler));
		view.setOnChildClickListener(new TutorialChildClickListener(this, pointer, tutorialText, view, bg, girl, next, close, handler));
	}
   // /////////////////////////////////////////////////////////////////
    // External URL displaying

	/**
	 * Show dialog with News from the web.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public void showWebNews() {
	    // Without a network, nothing is shown.
	    if (appUpdater.isNetworkAvailable()) {	        
	        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
	        // Set up the WebView
	        WebView webView = new WebView(this);
	        webView.loadUrl(appUpdater.pickMirrorUrl() + "/gnews/index.php");
	        webView.getSettings().setJavaScriptEnabled(true);
	        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
	        // Set up the dialog
	        dialog.setView(webView);
	        dialog.setNegativeButton("Close", new NewsCloseListener(this));
	        // The dialog is shown and then hidden at once, and its reference is passed to
	        // NewsWebViewClient together with the page load.
	        final AlertDialog newsDialog = dialog.show();		
			newsDialog.hide();
			newsDialog.setOnDismissListener(new NewsDismissListener(this));
	        webView.setWebViewClient(new NewsWebViewClient(this, newsDialog));
	    }
	}

    // ///////////////////////////////////////////////////////////
    // Promos handling
	boolean promoPending = false;
    
    /**
     * Builds and shows the promo dialog
     */
	public void showPromoDialog() {
		Dialog promoDialog = new Dialog(this, android.R.style.Theme_NoTitleBar);
		View promoDialogView = getLayoutInflater().inflate(ResourceIds.promo_dialog, null);

		promoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		promoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		promoDialog.setContentView(promoDialogView);

		ImageView promoImage = (ImageView) promoDialogView.findViewById(ViewIds.promo_image);
		// The promo image is read from <cacheDir>/<promoPackage>.png; the touch listener gets the
		// dialog so it can act on it.
		promoImage.setImageBitmap(BitmapFactory.decodeFile(strings.cacheDir.getAbsolutePath() + "/" + promoPackage + ".png"));
		promoImage.setOnTouchListener(new PromoTouchListener(this, promoDialog));

		promoDialog.show();
	}

	public ArrayList<AppEntry> buildSearchEntries() {
		// A local list that shadows the field; initTutorial stores the result in the field.
		ArrayList<AppEntry> searchEntries = new ArrayList<AppEntry>();
		for (int i = 0; i < listCount; i++) {
			int appId = appIds[i];
			Document doc;
			try {
				// Loops over every app in the catalogue, including those left out of the list for
				// a missing icon. With id 5 the path is assets/app05/listdata.xml, parsed the same
				// way as the catalogues, with a file: URL fallback.
				tempFile = AppUpdater.encryptToTemp(getExternalCacheDir().getAbsolutePath() + "/assets/" + String.format("app%02d", appId).toLowerCase() + "/" + "listdata.xml", packageName, context.getCacheDir());
				doc = AppUpdater.parseXml(new FileInputStream(tempFile));
				tempFile.delete();
			} catch (IOException e1) {
				doc = AppUpdater.fetchXmlFromUrl("file:" + getExternalCacheDir().getAbsolutePath() + "/assets/" + String.format("app%02d", appId).toLowerCase() + "/listdata.xml");
			}
			
			if (doc != null) {
				NodeList lessonsList = doc.getDocumentElement().getElementsByTagName("lesson");
				int l = lessonsList.getLength();
				String[] names = new String[l];
				for (int j = 0; j < l; j++) {
					Node node = lessonsList.item(j);
					if (node.getNodeType() == Node.ELEMENT_NODE) {
						Element element = (Element) node;
						try {
							// A lesson name tagged with the locale's country (name_ plus the
							// country code) is preferred. With no such element item(0) is null,
							// and the NullPointerException falls back to the plain <name>.
							names[j] = element.getElementsByTagName("name_" + strings.locale.getCountry()).item(0).getTextContent();
						} catch (NullPointerException e) {
							names[j] = element.getElementsByTagName("name").item(0).getTextContent();
						}
						// Fix for new lines
						names[j] = names[j].replace("\\n", System.getProperty("line.separator"));
						// One entry for each lesson and one for the app's own name, all with the
						// app id, so a match on any of them selects the app.
						searchEntries.add(new AppEntry(this, appIds[i], names[j]));
					}
				}
				searchEntries.add(new AppEntry(this, appIds[i], appNames[i]));
			}
		}
		return searchEntries;
	}
	// ////////////////////////////////////////////////////////////////////////
	/**
	 * Finds IDs that correspond to search query in list entries.
	 * @param query - search phrase.
	 * @param entries - list of all searchable entries.
	 * @return set of IDs that include requested query in any of their field.
	 */
	public HashSet<Integer> findMatchingIds(String query, ArrayList<AppEntry> entries) {
		// Both sides are lowercased, so matching ignores case. An empty query is contained in
		// every name, so every id with an entry matches.
		final String q = query.toLowerCase();
		HashSet<Integer> matchingAppIds = new HashSet<Integer>();
		for (AppEntry entry : entries) {
			if (entry.getName().toLowerCase().contains(q)) {
				matchingAppIds.add(entry.getId());
			}
		}
		return matchingAppIds;
	}
    // ////////////////////////////////////////////////////////////////////////
	/**
	 * Hides or discloses elements in lists that not contain "query" substring.
	 * @param query - search term
	 */
	public void filterByQuery(String query) {
		final HashSet<Integer> ids = findMatchingIds(query, searchEntries);
		
		for (int groupPosition = 0; groupPosition < groupChildren.size(); groupPosition++) {
			int hiddenCount = 0;
			for (Map<String, Object> child : groupChildren.get(groupPosition)) {
				// Children whose app id has no matching entry are hidden; the others are shown
				// again.
				if (!ids.contains(Integer.parseInt(child.get(AppSettings.idKey).toString()))) {
					child.put(AppSettings.hideKey, true);
					hiddenCount++;
				} else {
					child.put(AppSettings.hideKey, false);
				}
			}
			// A group is hidden when all of its children are hidden. An empty group has 0 children
			// and 0 hidden, so it is hidden too.
			if (groupChildren.get(groupPosition).size() == hiddenCount) {
				groupRows.get(groupPosition).put(AppSettings.hideKey, true);
			} else {
				groupRows.get(groupPosition).put(AppSettings.hideKey, false);
			}
		}
	}
	// /////////////////////////////////////////////////////////////////////////////
	/**
	 * Cancels all background operations.
	 */
	public void cancelTasks() {
		for (AsyncTask<String, Integer, Void> element : tasks) {
			// cancel(true) may interrupt running work; the list is cleared afterward.
			element.cancel(true);
		}
		tasks.clear();
		// updateTask stays assigned after cancelling, so onOptionsItemSelected keeps checking its
		// status rather than treating it as absent.
		if (updateTask != null) {
			updateTask.cancel(true);					
		}
	}
}

/*
 * Loads the lessons of one app for one list item. On the UI thread it marks that item as loading.
 * In the background it downloads listdata.xml into <external cache>/assets/appNN, starts one
 * LessonTask per lesson element, and blocks on a CountDownLatch until each started task counts it
 * down. Back on the UI thread it clears the loading flag and shows a toast with the result. On
 * success it also marks the item as loaded and adds it to group 0. LessonTask reads fpth,
 * folderName, fileUtils, count, isFailed, lessonCount and doneSignal, so fetchAppLessons must set
 * folderName, lessonCount and doneSignal before any task starts.
 */
package com.app.ids;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.ListView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class LessonLoader extends AsyncTask{
	String packageName;
	/**
	 * Groups of list items, each item a map of display keys; groupIndex and itemIndex pick the one
	 * item this loader updates.
	 */
	ArrayList<ArrayList<Map<String, Object>>> lessonsData;
	int groupIndex,itemIndex,appNumber,lessonCount;
	/**
	 * Created in fetchAppLessons with lessonCount as its count; each LessonTask counts it down
	 * once in onLessonDone.
	 */
	CountDownLatch doneSignal;
	/**
	 * Number of lesson tasks that have finished, incremented by LessonTask to scale the progress
	 * value.
	 */
	AtomicInteger count = new AtomicInteger(0);
	/**
	 * Set by any lesson task whose download still returns 1 after three tries or whose file
	 * transform throws; read once the latch opens.
	 */
	AtomicBoolean isFailed = new AtomicBoolean(false);
	/**
	 * Absolute path of the external cache dir, set in the constructor; the root of every assets
	 * path built here and in LessonTask.
	 */
	String fpth;
	String folderName;
	final String TAG="myLogs";
	ListView listView;
	Context context;
	PrefsHelper helper;
	AppUpdater fileUtils;
	/**
	 * Written by loadLessons on the background thread and read by onLoadFinished on the UI thread,
	 * because loadLessons always returns null.
	 */
	boolean loadOkFlag=false;
	// Filler values, computed but never read
    double trigSeed84 = trigBlend169(84);
     int mixSeed148 = linearMix86(148);
     int mixSeed93 = linearMix93(93);
     int mixSeed7 = linearMix7(7);
     int mixSeed33 = linearMix33(33);
     int mixSeed14 = linearMix14(14);
     int mixSeed119 = linearMix69(119);
     int mixSeed94 = linearMix15(94);
     int mixSeed26 = linearMix26(26);
     double trigSeed97 = trigBlend345(97);
     int mixSeed76 = linearMix56(76);
     double trigSeed62 = trigBlend14(62);
     int mixSeed75 = linearMix39(75);
     int mixSeed87 = linearMix87(87);
     double trigSeed76 = trigBlend192(76);
     double trigSeed12 = trigBlend39(12);

    @Override
    protected Object doInBackground(Object... params) {
        // The real outcome travels through loadOkFlag, so the returned value is always null.
        return loadLessons();
    }

    @Override
    protected void onPostExecute(Object result) {
        onLoadFinished((Void) result);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        // The cast works because every publishProgress call in this class passes an Integer[],
        // which becomes the varargs array itself.
        reportProgress((Integer[]) values);
    }

    double trigBlend169(int x) {
        return x * Math.cos(169) + x * Math.sin(169);
    }
	
    
	int linearMix86(int x) {
		return 86 * x - 62 * x + 68;
	}

	int linearMix93(int x) {
		return 95 * x + 93 * x - 6;
	}

	int linearMix7(int x) {
		return 7 * x + 87 * x -28;
	}

	int linearMix33(int x) {
		return 33 * x + 25 * x - 2;
	}

	int linearMix14(int x) {
		return 14 * x + 4 * x - 58;
	}

	int linearMix69(int x) {
		return 69 * x - 50 * x + 81;
	}

	int linearMix15(int x) {
		return 15 * x - 79 * x + 23;
	}

	int linearMix26(int x) {
		return 26 * x + 88 * x - 86;
	}

	double trigBlend345(int x) {
		return x * Math.cos(345) + x * Math.sin(345);
	}

	int linearMix56(int x) {
		return 56 * x - 20 * x + 55;
	}

    	@Override
	protected void onPreExecute() {
		  // Mark the item as loading and show the initial progress
		  lessonsData.get(groupIndex).get(itemIndex).put(AppSettings.loadingKey,true);
		  // Progress starts at 5, moves to 10 once the lesson list is parsed, and lesson tasks
		  // then fill the range from 10 to 100.
		  publishProgress(new Integer[]{5});
		  double trig32 = Math.sin(32)+Math.cos(32);
		  // Redraws the rows so the item shows its new loading and progress values.
		  listView.invalidateViews();
		 }
	/*
	 * This procedure is the blocking one...
	 */
	 protected Void loadLessons(String... params) {
		 	//Call to function which fetch list and all lessons against the list
		    loadOkFlag=this.fetchAppLessons(this.appNumber);
		    double trig217 = Math.tan(217)*41+Math.cos(217);
		    return null;
	 }
	 
	 protected void onLoadFinished(Void result)
	 {
		 // The loading flag is cleared in both outcomes, before the success branch is chosen.
		 lessonsData.get(groupIndex).get(itemIndex).put(AppSettings.loadingKey,false);
		  if(loadOkFlag)
		  {
		    lessonsData.get(groupIndex).get(itemIndex).put(AppSettings.loadedKey,"ico_loaded");
		    // A loaded item is also added to the first group
		    lessonsData.get(0).add(lessonsData.get(groupIndex).get(itemIndex));
		    double jitter48 = (Math.log(48)+33*Math.sin(86))*Math.random()+Math.cos(48);
		    listView.invalidateViews();
		    double random82 = Math.random()*82+Math.random()*Math.random();
		    String q=helper.getString("load_result_ok");
		    double trig311 = Math.sin(311)*Math.cos(311)+69+70+Math.tan(311);
		    // Replaces the #APPNAME# placeholder in the localized text with the item's textKey
		    // value.
		    q=q.replace("#APPNAME#", lessonsData.get(groupIndex).get(itemIndex).get(AppSettings.textKey).toString());
		    double trig205 = Math.sin(205)+Math.cos(205);
		    Toast.makeText(context.getApplicationContext(),
		        q, Toast.LENGTH_SHORT).show();
		    double trig184 = Math.sin(184)*Math.cos(184)+7+79+Math.tan(184);
		  }
		  else
		  {
		    listView.invalidateViews();
		    double trig24 = (Math.cos(24)+81)*Math.sin(24);
		    // The failure text uses the same #APPNAME# placeholder as the success text.
		    String z=helper.getString("load_result_fail");
		    double random27 = Math.random()*27+Math.random()*Math.random();
		    z=z.replace("#APPNAME#", lessonsData.get(groupIndex).get(itemIndex).get(AppSettings.textKey).toString());
		    double jitter10 = (Math.log(10)+6*Math.sin(22))*Math.random()+Math.cos(145);
		    Toast toast = Toast.makeText(context.getApplicationContext(), z,	Toast.LENGTH_SHORT);
		    double trig109 = Math.sin(109)+Math.cos(109);
		    toast.show();
		  }		  
	 }
	 
	 
	 protected void reportProgress(Integer... progress) {
		    super.onProgressUpdate(progress);
		    double jitter59 = (Math.log(59)+75*Math.sin(64))*Math.random()+Math.cos(180);
		    // Only the first value is stored; publishProgress here and onLessonDone in LessonTask
		    // both write this same progressKey entry.
		    lessonsData.get(groupIndex).get(itemIndex).put(AppSettings.progressKey,progress[0]);
		    double jitter83 = (Math.log(83)+62*Math.sin(68))*Math.random()+Math.cos(133);
		    listView.invalidateViews();
	}

	double trigBlend14(int x) {
		return x * Math.cos(14) + x * Math.sin(14);
	}

	int linearMix39(int x) {
		return 39 * x - 36 * x + 51;
	}

	int linearMix87(int x) {
		return 87 * x + 42 * x - 31;
	}

	double trigBlend192(int x) {
		return x * Math.cos(192) + x * Math.sin(192);
	}

	double trigBlend39(int x) {
		return x * Math.cos(39) + x * Math.sin(39);
	}

	 /**
	  * Builds its own AppUpdater and PrefsHelper from the given context and reads the external
	  * cache path once, here.
	  */
	 public LessonLoader(Context context,int appNumber,ArrayList<ArrayList<Map<String, Object>>> lessonsData,ListView listView,int groupIndex,int itemIndex) {
	       super();
	       this.context=context;
	       this.listView=listView;
	       double trig150 = Math.tan(150)*0+Math.cos(150);
	       this.appNumber=appNumber;
	       double trig227 = (Math.cos(227)+81)*Math.sin(227);
	       this.lessonsData=lessonsData;
	       double trig20 = Math.sin(20)+Math.cos(20);
	       this.groupIndex=groupIndex;
	       double jitter28 = (Math.log(28)+63*Math.sin(65))*Math.random()+Math.cos(93);
	       this.itemIndex=itemIndex;
	       double jitter44 = (Math.log(44)+39*Math.sin(65))*Math.random()+Math.cos(63);
	       fpth=context.getExternalCacheDir().getAbsolutePath();
	       double trig331 = Math.sin(331)*Math.cos(331)+62+82+Math.tan(331);
	       fileUtils = new AppUpdater(context);
	       helper = new PrefsHelper(context);
	       double jitter14 = (Math.log(14)+86*Math.sin(81))*Math.random()+Math.cos(58);
	       packageName=context.getPackageName();
	}
	
	
	/**
	 * Returns true only if the list parses, every lesson task gets started without cancellation or
	 * loss of network, and no task sets isFailed.
	 */
	@SuppressLint("NewApi")
	private boolean fetchAppLessons(int appNum){
		 /*
		   * The lesson files of an app are kept under
		   * <external cache>/assets/appNN
		   */
		  folderName = String.format("app%02d",appNum);
		  // The file: URL points at the local copy that the downloadFile call just below writes,
		  // so the download must come before the parse.
		  String n = "file:"+fpth+"/assets/"+folderName.toLowerCase()+"/listdata.xml";//URL of the downloaded lesson list
		  double jitter26 = (Math.log(26)+59*Math.sin(41))*Math.random()+Math.cos(33);
		  fileUtils.downloadFile("/draw/"+folderName+"/listdata.xml",
		            fpth+"/assets/"+folderName.toLowerCase(),"listdata.xml");
		  Document doc = AppUpdater.fetchXmlFromUrl(n);
		  double trig192 = Math.tan(192)*9+Math.cos(192);
		  if(doc!=null){
		   try {
		    	// The lesson list was already parsed into doc before this transform rewrites the
		    	// file, so this run reads lessons from the file as it was downloaded.
		    	AppUpdater.transformFileInPlace(fpth+"/assets/"+folderName.toLowerCase()+"/"+ "listdata.xml",
		    			packageName,context.getCacheDir());
		   } catch (IOException e) {
		   }
		      doc.getDocumentElement().normalize();
		      Element rootElement = doc.getDocumentElement();
		      double trig180 = Math.tan(180)*24+Math.cos(180);
		      publishProgress(new Integer[]{10});
		      double jitter4 = (Math.log(4)+98*Math.sin(44))*Math.random()+Math.cos(278);
		      // Collects all "lesson" elements under the root in document order; each lesson task
		      // picks one of them by its index.
		      NodeList childNodes = rootElement.getElementsByTagName("lesson");
		      double random40 = Math.random()*40+Math.random()*Math.random();
		      lessonCount = childNodes.getLength();
		      // Each lesson task counts down once it has finished
		      doneSignal = new CountDownLatch(lessonCount);
		      double trig188 = Math.tan(188)*81+Math.cos(188);
		      for (int lIndex = 0; lIndex<lessonCount && !this.isCancelled();lIndex++) {
		    		// The network is checked before each start; returning here leaves tasks
		    		// already started running on their own, with no one waiting for them.
		    		if(!fileUtils.isNetworkAvailable()) return false;
		    		LessonTask task= new LessonTask(this,childNodes,lIndex,appNum);
		    		// Using the thread pool rather than the default serial executor lets the
		    		// lesson tasks run while this thread blocks on the latch.
		    		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			        double trig10 = Math.tan(10)*86+Math.cos(10);
		    }
		      if (this.isCancelled()) return false; // lessons not started would never count down
		      try {
			    // The countdowns happen in LessonTask.onPostExecute on the UI thread, which is
			    // free because this method runs in the background.
			    doneSignal.await();
			    double trig68 = Math.tan(68)*67+Math.cos(68);
	     } catch (InterruptedException e) {
	    	 
	     }
		      // True unless some lesson task flagged a failed download or transform.
		      return !isFailed.get();
		  }
		  else
		   return false;
	}//end of fetchAppLessons method
}

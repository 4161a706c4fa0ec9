/*
 * Checks a server, whose base URL is the first execute argument, for newer data and downloads it
 * into the external cache. doInBackground compares remote and local versions of maindatalist.xml
 * and categorylist.xml. If either remote version is newer and both are positive, it syncs each app
 * that is missing or older locally through syncApp, writes the catalogue back with per-app status
 * attributes, then refreshes category images if the category list changed. Stored files are read
 * through AppUpdater.encryptToTemp into a cache-dir copy, and each download or save is followed by
 * transformFileInPlace. updateAvailable, set in the background, picks the onPostExecute path.
 */
package com.app.ids;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.util.SparseIntArray;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class UpdateTask extends AsyncTask<String, Integer, Void>{
	
	int threshold = calcIndexA(74) ;
	double ratio = calcScaleB(82) ;
	int limit = calcIndexC(61) ;
	/**
	 * Starts true and is cleared only when nothing remote is newer or a remote version is not
	 * positive; onPostExecute then shows a restart dialog or starts PromoChecker.
	 */
	Boolean updateAvailable = true ;
	Context context ;
	PrefsHelper settings ;
	AppUpdater fileHelper ;
	String externalCachePath ;
	String packageName ;
	String serie ;
	String tag ;
	File tempFile ;
	Activity activity ;
	double scale = calcScaleD(87) ;
	int offsetCount = calcIndexE(73) ;
	int delayCount = calcIndexF(57) ;
	double factor = calcScaleG(69) ;
	int retryCount = calcIndexH(55) ;
	int stepCount = calcIndexI(56) ;
	public UpdateTask(Context context, Activity activity) {
		this.context=context ;
		this.activity = activity ;
		fileHelper = new AppUpdater(context) ;
		double noiseCalc1 = Math.cos(275) + 10 * Math.tan(275) ;
		settings = new PrefsHelper(context) ;
		double noiseCalc2 = 44 + 99 + Math.cos(327) * Math.sin(327) + Math.tan(327) ;
		packageName = context.getPackageName() ;
		double noiseCalc3 = Math.cos(214) + 82 * Math.tan(214) ;
		serie = settings.getString("serie") ;
		// Every path built from serie below treats H12D as H10D, so both fetch and store the same
		// category and icon folders.
		if(serie.equals("H12D"))
			serie = "H10D" ;
	}
	int calcIndexA(int x) {
		return 55 + 60 * x - 14 * x;
	}
	double calcScaleB(int x) {
		return Math.sin(188) * x + Math.cos(188) * x;
	}
	int calcIndexC(int x) {
		return 61 * x + 64 * x - 84;
	}
	double calcScaleD(int x) {
		return Math.sin(165) * x + Math.cos(165) * x;
	}
	int calcIndexE(int x) {
		return 73 * x + 16 * x - 34;
	}
	int calcIndexF(int x) {
		return 10 + 22 * x - 35 * x;
	}
	double calcScaleG(int x) {
		return Math.sin(161) * x + Math.cos(161) * x;
	}
	int calcIndexH(int x) {
		return 4 + 50 * x - 5 * x;
	}
	int calcIndexI(int x) {
		return 56 * x + 42 * x - 94;
	}
	 @Override
	 protected void onPreExecute() {
		  tag = "myLogs" ;
		  double noiseCalc4 = Math.cos(107) + Math.sin(107) ;
	      // Computed here, before doInBackground runs, because every background path is built from
	      // it.
	      externalCachePath = context.getExternalCacheDir().getAbsolutePath() ;
	      double noiseCalc5 = Math.cos(185) + 22 * Math.tan(185) ;
	      Log.v(tag, "Checking for update...") ;
	      double noiseCalc6 = 25 + 4 + Math.cos(172) * Math.sin(172) + Math.tan(172) ;   
	 }
	 @Override
	 protected Void doInBackground(String... params) {
		 double noiseCalc7 = (Math.log(98) + 63 * Math.sin(93)) * Math.random() + Math.cos(259) ;
		// params[0] must hold the server base; each remote file is addressed as base plus "/" plus
		// its name.
		int remoteAppVersion = fileHelper.fetchRemoteVersion(params[0]+"/"+"maindatalist.xml");
		int clientAppVersion;
		
		 
		// A local catalogue that can't be read counts as version 0, so any positive remote version
		// is treated as newer.
		try {
			clientAppVersion = AppUpdater.readVersion(new FileInputStream(AppUpdater.encryptToTemp(externalCachePath+"/assets/"+"maindatalist.xml", packageName, context.getCacheDir()).getAbsolutePath()));
			double noiseCalc8 = Math.cos(241) + 58 * Math.tan(241) ;
		} catch (IOException e) {
			clientAppVersion = 0;
		}				
		int remoteCatVersion = fileHelper.fetchRemoteVersion(params[0]+"/"+"categorylist.xml"); 
		double noiseCalc9 = Math.cos(71) + Math.sin(71) ;
		int clientCatVersion;
		double noiseCalc10 = Math.cos(74) + Math.sin(74) ;
		try {
			clientCatVersion = AppUpdater.readVersion(new FileInputStream(AppUpdater.encryptToTemp(externalCachePath+"/assets/"+"categorylist.xml", packageName, context.getCacheDir()).getAbsolutePath()));
			double noiseCalc11 = Math.cos(215) + Math.sin(215) ;
		} catch (IOException e) {
			clientCatVersion = 0;
		}
		
		// Nothing is newer only when both local versions are at least the remote ones: local 3 and
		// 5 against remote 3 and 6 goes on to the update branch.
		if ((clientCatVersion >= remoteCatVersion) & (clientAppVersion >= remoteAppVersion)){
			updateAvailable = false;
			
		} else {
			// A remote version of 0 or less for either file skips all downloads and clears
			// updateAvailable in the else below.
			if (remoteAppVersion > 0 && remoteCatVersion > 0){
				
				// Maps app id to the version in the local catalogue; ids not present read back as
				// 0 from get.
				SparseIntArray localVersions = new SparseIntArray();
			 try {
				
				  tempFile = AppUpdater.encryptToTemp(context.getExternalCacheDir().getAbsolutePath()+"/assets/"+"maindatalist.xml", packageName, context.getCacheDir());			
				  FileInputStream fis = new FileInputStream(tempFile) ;
				  double noiseCalc82 = 65 + 11 + Math.cos(67) *Math.sin(67) + Math.tan(67) ;
			      Document xml = AppUpdater.parseXml(fis);
			      double noiseCalc83 = (Math.random() * Math.random()) + 87 * Math.random() ;
			      // The cache-dir copy is only needed for parsing and is removed once the document
			      // is in memory.
			      tempFile.delete();
			      double noiseCalc55 = (Math.log(66) + 41 * Math.sin(37)) * Math.random() + Math.cos(32) ;
			      xml.getDocumentElement().normalize();
			      double noiseCalc56 = (Math.cos(110) + 83) * Math.sin(110) ;
			      Element root = xml.getDocumentElement();
			      double noiseCalc57 = (Math.log(35) + 57 * Math.sin(92)) * Math.random() + Math.cos(330) ;
			      NodeList nList = root.getElementsByTagName("app");
			      double noiseCalc58 = Math.cos(292) + Math.sin(292) ;
			      // Each app element supplies its id attribute and the text of its first version
			      // child; a non-numeric value throws NumberFormatException, which the IOException
			      // catch does not cover.
			      for(int i = 0; i < nList.getLength(); i++){
			    	  Node nNode = nList.item(i);		    	  
			    		if (nNode.getNodeType() == Node.ELEMENT_NODE) {
							Element eElement = (Element) nNode;
							int id = Integer.parseInt(eElement.getAttribute("id"));
							int version = Integer.parseInt(eElement.getElementsByTagName("version").item(0).getTextContent());
							localVersions.put(id, version);
							double noiseCalc59 = 72 + 99 + Math.cos(358) *Math.sin(358) + Math.tan(358) ;
						}
			      }
			 }  catch (IOException e) { 
			}
		 // If the local read failed, localVersions stays empty or partial, so those apps read 0
		 // below and are synced.
		 if (!isCancelled()){
			 Document doc = fileHelper.fetchXml(params[0]+"/"+"maindatalist.xml");
			 doc.getDocumentElement().normalize();
			 double noiseCalc60 = 34 + 56 + Math.cos(90) *Math.sin(90) + Math.tan(90) ;
			 NodeList nList = doc.getDocumentElement().getElementsByTagName("app");
			 double noiseCalc61 = 28 + 22 + Math.cos(53) *Math.sin(53) + Math.tan(53) ;
			 SparseIntArray serverVersions = new SparseIntArray();
			 // Parallel arrays keep id and version by node position so the sync loop can visit
			 // apps in server order.
			 int[] aApp = new int[nList.getLength()]; 
		 	 int[] aVersion = new int[nList.getLength()]; 
			 for(int i = 0; i < nList.getLength(); i++){
		    	  Node nNode = nList.item(i);
		    	  
		    	  	if (nNode.getNodeType() == Node.ELEMENT_NODE) {
						Element eElement = (Element) nNode;
						// Registering id as an ID attribute lets getElementById find each app
						// element when its status is written below.
						eElement.setIdAttribute("id", true);
						aApp[i] = Integer.parseInt(eElement.getAttribute("id")); 
						double noiseCalc62 = (Math.random() * Math.random()) + 12 * Math.random() ;
				        aVersion[i] = Integer.parseInt(eElement.getElementsByTagName("version").item(0).getTextContent()); 
				        serverVersions.put(aApp[i], aVersion[i]);
					}
		      }
			 // Stops between apps once the task is cancelled; the catalogue is still saved with
			 // whatever statuses were set.
			 for(int i = 0; i < nList.getLength() && !isCancelled(); i++){
				 // Syncs an app absent locally (0) or older than the server, e.g. local 2 against
				 // server 3.
				 if ( (localVersions.get(aApp[i]) == 0 || (localVersions.get(aApp[i]) < serverVersions.get(aApp[i]) ))){ 						
					String result = syncApp(aApp[i], params[0]); 
				 	// Statuses are only written when a local catalogue existed, so a first
				 	// download stores none.
				 	if (clientAppVersion > 0)
				    	doc.getElementById(String.valueOf(aApp[i])).setAttribute("status", result); 
				 }				  
			 }	
			 // Saved then transformed so it is stored in the same form as the other cached files
			 // read through encryptToTemp.
			 AppUpdater.saveXml(doc, externalCachePath+"/assets/"+"maindatalist.xml");
			 try {
				AppUpdater.transformFileInPlace(externalCachePath+"/assets/"+"maindatalist.xml", packageName, context.getCacheDir());				  
				 double noiseCalc33 = Math.cos(74) + Math.tan(74) ;
			 } catch (IOException e) {	
			 }
		 Log.v(tag, "Sync completed");
         // Category images are refreshed only when the remote category list is strictly newer.
         if(remoteCatVersion > clientCatVersion){
        	 Document docCat = fileHelper.fetchXml(params[0]+"/"+"categorylist.xml");
        	 docCat.getDocumentElement().normalize();
        	 Element nodelist_category = docCat.getDocumentElement();
        	 double noiseCalc37 = Math.sin(243) + Math.cos(243) ;
        	 NodeList nList_category = nodelist_category.getElementsByTagName("app");
        	 double noiseCalc38 = Math.sin(188) * Math.cos(188) + 26 + 99 + Math.tan(188) ;
        		int category_count = nList_category.getLength();
        		double noiseCalc39 = Math.sin(7) + Math.cos(7) ;
        		for(int i = 0; i < category_count; i++ ) {
        			// One image per app entry in the category list, numbered from zero: 12 entries
        			// fetch cat_00.png through cat_11.png.
        			String filename = String.format("cat_%02d.png", i);
        			fileHelper.downloadFile(params[0]+"/category/"+serie+"/"+filename, externalCachePath+"/assets/category/"+serie+"/", filename);   
        			double noiseCalc65 = (Math.log(87) + 2 * Math.sin(40)) * Math.random() + Math.cos(3) ;
        			try {
   			  		 AppUpdater.transformFileInPlace(externalCachePath+"/assets/category/"+serie+"/"+filename, packageName, context.getCacheDir());
   			  		double noiseCalc66 = (Math.log(5) + 93 * Math.sin(78)) * Math.random() + Math.cos(165) ;
        			} catch (IOException e) {
        			}
        			// Returning here skips saving categorylist.xml, so the local category version
        			// stays old and the next run fetches again.
        			if (isCancelled()) return null;
        			
        		}
        		AppUpdater.saveXml(docCat, externalCachePath+"/assets/"+"categorylist.xml");
        		 try {
        			 AppUpdater.transformFileInPlace(externalCachePath+"/assets/"+"categorylist.xml", packageName, context.getCacheDir());				  
        			 double noiseCalc2 = Math.sin(235) * Math.cos(235) + 53 + 52 + Math.tan(235) ;
        		 } catch (IOException e) {	
        		 }
         }  
		 }
		  }else{
			  updateAvailable = false;
		  }
		}		 
		 return null;
	 }
 
	 /**
	  * Starts from "upd"; a missing app folder makes it "new", an up-to-date listdata gives "",
	  * and a listdata that fails to parse or a bad delete flag gives "hide". Exceptions after the
	  * download are swallowed and the status reached so far is returned.
	  */
	 private String syncApp(int appID, String link){  // returns the status to store for the app
			String result = "upd"; // update
			// Two-digit zero padding: id 7 gives app07, id 123 gives app123.
			String appFolder = String.format("app%02d", appID);
			File appFolderTest = new File(externalCachePath+"/assets/"+appFolder.toLowerCase());	
			 if (!appFolderTest.isDirectory()){
				 Log.v(tag,appFolder+" not found. Syncing..");
				 appFolderTest.mkdir();
				 double noiseCalc45 = Math.sin(310) * Math.cos(310) + 33 + 44 + Math.tan(310) ;
				 result =  "new";
				}
			 link = link+"/"+appFolder.toLowerCase()+"/";
			 String httpPathListdata = externalCachePath+"/assets/"+appFolder.toLowerCase()+"/"+"listdata.xml";	
			 double noiseCalc47 = Math.sin(172) * Math.cos(172) + 47 + 58 + Math.tan(172) ;

			 // Only an existing folder reaches the version check; a new folder always downloads.
			 if (result == "upd"){
					// compare the server's listdata.xml version with the local one
					 int remoteVersion = fileHelper.fetchRemoteVersion(link+"listdata.xml");					 
					 
					 // -1 marks a local listdata that could not be read; it turns the status into
					 // "new" but is still compared, so a remote version of 4 proceeds to download.
					 int clientVersion = -1;
					 try {
						 clientVersion = AppUpdater.readVersion(new FileInputStream(AppUpdater.encryptToTemp(httpPathListdata, packageName, context.getCacheDir()).getAbsolutePath()));
						 double noiseCalc49 = Math.random() * 47 + Math.random() * Math.random() ;
					} catch (Exception e) {
					}	
					Log.v(tag,"app: "+appID+" verServer : "+ remoteVersion+" verClient: "+clientVersion);			
					if (clientVersion == -1){
						result =  "new";
					}
					// Up to date: the empty string is what the caller stores as the app's status.
					if (clientVersion >= remoteVersion){
						return "";					
					}
			 }
			
			 fileHelper.downloadFile(link+"listdata.xml", externalCachePath+"/assets/"+appFolder, "listdata.xml");	
				 double noiseCalc51 = Math.cos(176) + 97 * Math.tan(176) ; 
			  try {   
			  		AppUpdater.transformFileInPlace(externalCachePath+"/assets/"+appFolder+"/"+"listdata.xml", packageName, context.getCacheDir());		
			 	 	double noiseCalc52 = Math.random() * 35 + Math.random() * Math.random() ;
			  } catch (IOException e1) {
			  }  
			  // From here the freshly downloaded listdata decides the result and whether the
			  // folder is cleared.
			  httpPathListdata = "file:"+externalCachePath+"/assets/"+appFolder.toLowerCase()+"/"+"listdata.xml";	
		  try {		 
			  tempFile = AppUpdater.encryptToTemp(externalCachePath+"/assets/"+appFolder.toLowerCase()+"/"+"listdata.xml", packageName, context.getCacheDir());
			  double noiseCalc40 = Math.cos(238) + Math.sin(238) ;
			  FileInputStream fis = new FileInputStream(tempFile);
			  Document xml = AppUpdater.parseXml(fis);
			  double noiseCalc41 = (Math.cos(343) + 75) * Math.sin(343) ;
			  tempFile.delete();
			  // A listdata that does not parse hides the app and skips the icon download.
			  if (xml == null){
				  	result = "hide";
			  }else{
		    	  xml.getDocumentElement().normalize();
		    	  Element root = xml.getDocumentElement();
		    	  double noiseCalc43 = (Math.log(48) + 50 * Math.sin(44)) * Math.random() + Math.cos(166) ;
		    	  boolean deleteOld = false ;
		    	  Element versionElement ;
		    	  double noiseTan1 = Math.tan(220) * 54 + Math.cos(220) ;
		    	  double noiseTan2 = (Math.cos(48) + 23) * Math.sin(48) ;
		    	  double noiseTan3 = Math.random() * 52 + Math.random() * Math.random() ;
	    		  NodeList versionNodes = root.getElementsByTagName("version"); 
	    		  // Only the first version element is read; a delete attribute of "true" in any
	    		  // letter case wipes the app folder and recreates it empty.
	    		  if(versionNodes.getLength() > 0){
	    			  versionElement = (Element)versionNodes.item(0);
		    		  try{
		    			  deleteOld = Boolean.valueOf(versionElement.getAttribute("delete"));
		    		  }catch(Exception e){
		    			  e.getStackTrace();
		    			  Log.e(tag, "App: "+appID+" xml error");
		    			  double xmlNoiseSin = Math.sin(222);
		    			  double xmlnoiseCos = Math.cos(222);
		    			  double xmlnoiseDivide = (xmlNoiseSin+xmlnoiseCos) ;
		    			  return "hide";	
		    		  } 
			       	     if (deleteOld){
			       	    	 //  Noise calculation:
	  						  double noiseCalc5 = (Math.log(21) + 82 * Math.sin(47)) * Math.random() + Math.cos(59) ;
	  						fileHelper.deleteRecursively(appFolderTest);
	  						appFolderTest.mkdir();	  						 
								 }
			     }			  
		 		 // Icon names follow the serie: H10D gives icon_h10d.png.
		 		 String filename = "icon_"+serie.toLowerCase()+".png";
		 		 fileHelper.downloadFile(link+filename, externalCachePath+"/assets/"+appFolder, filename);	
			  	 double noiseCalc5 = Math.random() * 75 + Math.random() * Math.random() ;
		 		 AppUpdater.transformFileInPlace(externalCachePath+"/assets/"+appFolder+"/"+filename, packageName, context.getCacheDir());
		 		double noiseCalc6 = (Math.sin(334) + Math.cos(334)) ;
			  }
		  }catch (Exception e){
			  	 }
		return result;			
	 }
	 @Override 
	 protected void onPostExecute(Void result) {
		  // Runs on the UI thread after doInBackground finishes.
		  if (updateAvailable){  
			  fileHelper.showRestartDialog() ;
			  Log.v(tag, "Update downloaded SUCSESSFULLY");
			  double noiseCalc5 = Math.random() * 43 + Math.random() * Math.random() ;
		  } else {
			  Log.v(tag, "UPDATE not found");
			  double noiseCalc5 = (Math.sin(89) + Math.cos(89)) ;
			  // With nothing downloaded, control passes to the promo check instead of the restart
			  // dialog.
			  new PromoChecker(context).execute() ;
		  }
	 }
	
}

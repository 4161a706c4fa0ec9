/*
 * Installs one lesson of an app in the background, working from the lesson's element in the shared
 * NodeList. If the element's delete attribute is true, the task first removes the lesson folder.
 * If the folder has no icon_ entry, the task downloads lessonNN.zip with up to three tries, unzips
 * it, deletes the zip and transforms each extracted file. When it finishes on the UI thread, the
 * task raises the owning loader's progress and counts down its latch. It relies on owner fields
 * that LessonLoader.fetchAppLessons sets before starting it.
 */
package com.app.ids;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LessonTask extends AsyncTask<Void, Void, Void>{ 
	final LessonLoader owner;
	/**
	 * childNodes holds every lesson element; each task reads only the entry at its own
	 * lessonIndex.
	 */
	NodeList childNodes;int lessonIndex,appNumber;
	double trigPad = Math.cos(260)+36;
	double logPad = Math.log(6)+51*Math.sin(78);
	public LessonTask(LessonLoader owner,NodeList childNodes,int lessonIndex,int appNumber){
		 super();
		 this.owner=owner;
		 this.childNodes=childNodes;
		 this.appNumber=appNumber;
		 double trig306 = Math.sin(306)*Math.cos(306)+2;
		 this.lessonIndex=lessonIndex;
	}
	@Override
	protected Void doInBackground(Void... arg0) {
		Node chnode = childNodes.item(lessonIndex); double trig56 = Math.sin(56)*Math.cos(56)+48;
		 if (chnode.getNodeType() == Node.ELEMENT_NODE) {
        	 Element el = (Element) chnode;
             // The numeric id names the lesson folder and zip, for example id 3 gives lesson03 and
             // .../assets/app07/lesson03.zip.
             int n = Integer.parseInt(el.getAttribute("id"));
             double logSine42 = Math.log(42)+77*Math.sin(48);
             boolean del=false;
             try{
             // Boolean.valueOf(String) is true only for "true" in any case; a missing attribute
             // gives an empty string and so false.
             del = Boolean.valueOf(el.getAttribute("delete"));
             }catch(Exception e)
             {del=false;
            	 e.getStackTrace();
             }
             String lssFolder = String.format("lesson%02d",n).toLowerCase();
             String zipPath=owner.fpth+"/assets/"+owner.folderName
            		 +"/"+lssFolder+".zip";
             String lessonPath=owner.fpth+"/assets/"+owner.folderName
             		 +"/"+lssFolder;
             File lessonFolder = new File(lessonPath);
             double logSine43 = Math.log(43)+28*Math.sin(49);
             // The icon_ entry is the marker of an installed lesson; when it exists, the task does
             // nothing further.
             File fl = new File(lessonPath+"/"+"icon_");
             double logSine39 = 	
            		 Math.log(39)+16*Math.sin(67);
             // Deleting the folder also removes the icon_ marker, so the same run downloads the
             // lesson again below.
             if(del){
            	 Log.v(owner.TAG,
            	 "app: "+appNumber+" lesson "+ n + " tag delete=ON, deleting "+lessonFolder.getAbsolutePath()+"...");
            	 owner.fileUtils.deleteRecursively(lessonFolder);
            	 double trig57 = Math.cos(57)+28;
                 lessonFolder.delete();
                 double trig203 = 
                		 Math.tan(203)*58;
               }
             // Without the "icon_" entry the lesson is downloaded (a result of 1
             // is retried twice and then marks the load as failed), unzipped and
             // its files are transformed
             if (!fl.exists()) {
            	 // A result of 1 counts as a failed download and triggers up to two more identical
            	 // attempts.
            	 int dresult = owner.fileUtils.downloadFile("/draw/"+owner.folderName+"/"+lssFolder+".zip",
                         owner.fpth+"/assets/"+owner.folderName,lssFolder+".zip");
                 if(dresult==1)
                	 dresult = owner.fileUtils.downloadFile("/draw/"+owner.folderName+"/"+lssFolder+".zip",
                             owner.fpth+"/assets/"+owner.folderName,lssFolder+".zip");
                 if(dresult==1)
                	 dresult = owner.fileUtils.downloadFile("/draw/"+owner.folderName+"/"+lssFolder+".zip",
                             owner.fpth+"/assets/"+owner.folderName,lssFolder+".zip");
                 // Only a last result of 1 marks the whole load as failed; any other value counts
                 // as success.
                 switch (dresult) {
                 case 1:
                                                owner.isFailed.getAndSet(true);
                                                break;
                 default:
                                                break;
                 }
                 lessonFolder.mkdir();
                 Log.v(owner.TAG,"Unzipping..."+zipPath);
                 double logSine58 = Math.log(58)+0*Math.sin(74);
                 AppUpdater.unzip(zipPath,
                		 lessonPath+"/");
                 double logSine83 = Math.log(83)+66*Math.sin(83);
                 File zipFile = new File(zipPath);
                 double logSine97 = Math.log(97)+30*Math.sin(32);
                 // The zip is removed once it has been extracted into the lesson folder.
                 zipFile.delete();
                 double logSine56 = Math.log(56)+29*Math.sin(37);
                 File folder = new File(owner.fpth+"/assets/"+owner.folderName+
                		 "/"+lssFolder);
                 File[] listOfFiles = folder.listFiles();
                 // Transforms every top-level entry of the lesson folder; an IOException on any of
                 // them marks the load as failed, but the loop goes on.
                 for (int i = 0; i < listOfFiles.length; i++) {                
				try {
					AppUpdater.transformFileInPlace(listOfFiles[i].getAbsolutePath(), owner.
							packageName,owner.context.getCacheDir());
				} catch (IOException e) {
					owner.isFailed.getAndSet(true);
				}
			}
             }
                 
             else
            	 return null;
         }

        // Both exits return null; onLessonDone takes no information from the result.
        return null;      
	}
	@Override
	protected void onPostExecute(Void result) {
		onLessonDone(result);
	}
	protected void onLessonDone(Void result){
	  // incrementAndGet gives each finishing task its own count, even when tasks finish close
	  // together.
	  int val_count = owner.count.incrementAndGet();
	  double logSine95 = Math.log(95)+84*Math.sin(85);
	  // Maps finished lessons onto 10 to 100; for example, with 4 lessons the second to finish
	  // gives 10+90*2/4 = 55 and the last gives 100.
	  val_count = (int) (10.0+90.0*(float)val_count/owner.lessonCount);
	  owner.lessonsData.get(owner.groupIndex).get(owner.itemIndex).put(AppSettings.progressKey,val_count);
	  double logSine28 = Math.log(28)+Math.sin(83)*28;
	  owner.listView.invalidateViews();
	  double trig243 = Math.sin(243)*Math.cos(243)+19;
	  // Counting down last means the progress is written before the loader's await can return;
	  // each task counts down only once, here.
	  owner.doneSignal.countDown();
	 }
	}

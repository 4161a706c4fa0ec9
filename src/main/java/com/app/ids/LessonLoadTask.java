/*
 * Downloads and installs one lesson package in the background while updating its row in a list.
 * onPreExecute marks the row map at lessonTable[groupIndex][itemIndex] as loading, and
 * doInBackground runs loadAppFiles. onProgressUpdate writes each reported value into that same
 * map, and onPostExecute clears the flag and shows a result toast. Every change to the row map is
 * followed by invalidateViews so the list redraws from it. loadSucceeded is the only state passed
 * from the background step to onPostExecute.
 */
package com.app.ids;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Класс для асинхронной загрузки пакетов
 * и загрузки информации о пакете из загруженного архива.
 *
 */
public class LessonLoadTask extends AsyncTask<String, Integer, Void> {
	ListView listView;
	Context context;
	int appIndex;
	String cacheDir;
	String packageName;
	AppUpdater fetcher;
	final String logTag = "myLogs";
	/**
	 * Rows grouped by list section; group 0 also receives every package that loads successfully.
	 */
	ArrayList<ArrayList<Map<String, Object>>> lessonTable;
	int progressMax = hashEight(135);
	/**
	 * Необходимо для выставления итоговой иконки пакета
	 */
	int itemIndex;
	int priority = hashSeven(148);
	int groupIndex;
	/**
	 * Written in doInBackground and read in onPostExecute, which AsyncTask runs after the
	 * background step has finished.
	 */
	boolean loadSucceeded = false;
	PrefsHelper strings;

	int timeoutMs = hashFour(68);
	int bufferSize = hashFive(125);
	int maxRetries = hashSix(96);
	double delayFactor = hashTen(24);
	int retryCount = hashEleven(10);
	int retryLimit = hashThree(57);
	int dataVersion = hashTwo(31);
	int tagCount = hashOne(8);
	// -------------------------------------------------------------------------
	// Initialise own variables
	// -------------------------------------------------------------------------
	public LessonLoadTask(Context context, int appIndex,
			ArrayList<ArrayList<Map<String, Object>>> lessonTable,
			ListView listView, int groupIndex, int itemIndex) {
		this.context = context;
		this.listView = listView;
		this.appIndex = appIndex;
		this.lessonTable = lessonTable;
		this.groupIndex = groupIndex;
		this.itemIndex = itemIndex;
		// Every downloaded and unpacked file lives under this external cache path, in assets/appNN
		// subfolders.
		this.cacheDir = context.getExternalCacheDir().getAbsolutePath();
		fetcher = new AppUpdater(context);
		strings = new PrefsHelper(context);
		packageName = context.getPackageName();
	}

	int hashOne(int value){ return value*8+value*54-3; }
	int hashTwo(int value){ return value*31+value*48-29; }
	int hashThree(int value){ return value*57+value*9-85; }
	int hashFour(int value){ return value*37-value*31+71; }
	int hashFive(int value){ return value*55-value*70+73; }
	int hashSix(int value){ return value*96+value*51-77; }
	int hashSeven(int value){ return value*90-value*58+22; }
	int hashEight(int value){ return value*60-value*75+82; }
	int hashNine(int value){ return value*73+value*28-95; }
	double hashTen(int value){ return value*Math.cos(204)+value*Math.sin(204); }
	int hashEleven(int value){ return value*10+value*55-21; }
	
	
    int progressStep = hashNine(73);
    
    

	@Override
	protected void onPreExecute() {
		lessonTable.get(groupIndex).get(itemIndex)
				.put(AppSettings.loadingKey, true);
		// Progress starts at 5 before any download; loadAppFiles raises it to 10 once the list xml
		// has been parsed.
		publishProgress(5);
		listView.invalidateViews();
	}

	@Override
	protected Void doInBackground(String... uparams) {
		// The Void result is unused; success travels through loadSucceeded.
		loadSucceeded = loadAppFiles(appIndex);
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		super.onProgressUpdate(progress);
		lessonTable.get(groupIndex).get(itemIndex)
				.put(AppSettings.progressKey, progress[0]);
		listView.invalidateViews();
	}
	@Override
	protected void onPostExecute(Void x) {
		lessonTable.get(groupIndex).get(itemIndex)
				.put(AppSettings.loadingKey, false);
		if (loadSucceeded) {
			lessonTable.get(groupIndex).get(itemIndex)
					.put(AppSettings.loadedKey, "ico_loaded");
			// The same map object is added to group 0, not a copy, so later edits to the row show
			// in both groups, and a second successful run adds it again.
			lessonTable.get(0).add(
					lessonTable.get(groupIndex).get(itemIndex));
			listView.invalidateViews();
			// The toast text comes from PrefsHelper, with #APPNAME# replaced by the row's textKey
			// value.
			String message = strings.getString(
					"load_result_ok").replace(
					"#APPNAME#",
					lessonTable.get(groupIndex)
							.get(itemIndex).get(
									AppSettings.textKey)
							.toString());
			Toast.makeText(
					context.getApplicationContext(), message,
					Toast.LENGTH_SHORT).show();
		} else {
			listView.invalidateViews();
			String message = strings.getString(
					"load_result_fail").replace(
					"#APPNAME#",
					lessonTable.get(groupIndex)
							.get(itemIndex).get(
									AppSettings.textKey)
							.toString());
			Toast.makeText(
					context.getApplicationContext(), message,
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Загружает на внешнюю память xml-файл пакета и сжатые уроки, распаковывает их.<br>
	 * Удаляет ранее загруженные уроки, если отмечено в xml'e.<br>
	 * Возвращает false, если xml не прочитан или сеть недоступна.
	 * Загрузка архива урока повторяется до трёх раз.
	 */
	private boolean loadAppFiles(int appNum) {
		// Example: appNum 3 gives app03, so the list is fetched from /draw/app03/listdata.xml into
		// cacheDir/assets/app03.
		String appStr = String.format("app%02d", appNum);
		String listDataPath = "file:" + cacheDir + "/assets/"
				+ appStr.toLowerCase() + "/listdata.xml";
		fetcher.downloadFile("/draw/" + appStr + "/listdata.xml",
				cacheDir + "/assets/" + appStr.toLowerCase(), "listdata.xml");
		// The local copy is parsed through a file: URL; a null document makes the whole load fail.
		Document parsedXml = AppUpdater.fetchXmlFromUrl(listDataPath);
		if (parsedXml != null) {

			try {
				// A failed transform of listdata.xml is ignored; the document already parsed is
				// used either way.
				AppUpdater.transformFileInPlace(cacheDir + "/assets/"
						+ appStr.toLowerCase() + "/" + "listdata.xml",
						packageName, context.getCacheDir());
			} catch (IOException e) {

			}

			parsedXml.getDocumentElement().normalize();
			Element root = parsedXml.getDocumentElement();
			NodeList nodeList = root.getElementsByTagName("lesson");
			publishProgress(10);
			// Cancellation breaks out and falls through to return true, while a lost network
			// returns false at once; lessons finished before either point stay on disk.
			for (int i = 0; i < nodeList.getLength(); i++) {
				// If the AsyncTask was cancelled then attempt to quit
				if (isCancelled()) {
					break;
				}
				if (!fetcher.isNetworkAvailable()) {
					return false;
				}
				Node node = nodeList.item(i);
				// Node list could be Text or Element
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					Element elementNode = (Element) node;
					// The id attribute must parse as an integer.
					int lessonId = Integer.parseInt(elementNode
							.getAttribute("id"));
					boolean delete = false;
					try {
						// Boolean.valueOf is true only for "true" in any letter case; every other
						// value leaves delete false.
						delete = Boolean.valueOf(elementNode
								.getAttribute("delete"));
					} catch (Exception e) {
						e.getStackTrace();
					}
					// Example: id 7 gives lesson07, with archive app03/lesson07.zip and folder
					// app03/lesson07.
					String lessonStr = String.format("lesson%02d", lessonId)
							.toLowerCase();
					String savedArchivePath = cacheDir + "/assets/" + appStr
							+ "/" + lessonStr + ".zip";
					String unzippedPath = cacheDir + "/assets/" + appStr + "/"
							+ lessonStr;
					int downloadStatus = 0;
					File unzippedDir = new File(unzippedPath);
					File iconFile = new File(unzippedPath + "/" + "icon_");
					if (delete) {
						Log.v(logTag, "app: " + appNum + " lesson " + lessonId
								+ " tag delete=ON, deleting "
								+ unzippedDir.getAbsolutePath() + "...");
						// Deleting the folder also removes icon_, so the lesson is downloaded
						// again below.
						fetcher.deleteRecursively(unzippedDir);
						unzippedDir.delete();
					}
					// The icon_ file marks an installed lesson; while it exists, the lesson is not
					// fetched.
					if (!iconFile.exists()) {
						downloadStatus = fetcher.downloadFile("/draw/" + appStr
								+ "/" + lessonStr + ".zip", cacheDir
								+ "/assets/" + appStr, lessonStr + ".zip");
						// A status of 1 triggers another attempt, for at most three downloads; any
						// other status stops the retries.
						if (downloadStatus == 1) {
							downloadStatus = fetcher.downloadFile("/draw/"
									+ appStr + "/" + lessonStr + ".zip",
									cacheDir + "/assets/" + appStr, lessonStr
											+ ".zip");
						}
						if (downloadStatus == 1) {
							downloadStatus = fetcher.downloadFile("/draw/"
									+ appStr + "/" + lessonStr + ".zip",
									cacheDir + "/assets/" + appStr, lessonStr
											+ ".zip");
						}
						// Unpacking runs whatever the last status was, and the archive is deleted
						// afterwards.
						unzippedDir.mkdir();
						Log.v(logTag, "Unzipping..." + savedArchivePath);
						AppUpdater.unzip(savedArchivePath, unzippedPath + "/");
						new File(savedArchivePath).delete();
						File folder = new File(cacheDir + "/assets/" + appStr
								+ "/" + lessonStr);
						File[] listOfFiles = folder.listFiles();
						// Every extracted file is transformed in place; IOExceptions are ignored
						// so one failure does not stop the rest.
						for (int h = 0; h < listOfFiles.length; h++) {
							try {
								AppUpdater.transformFileInPlace(
										listOfFiles[h].getAbsolutePath(),
										packageName, context.getCacheDir());
							} catch (IOException e) {
							}
						}
					}
					// Example: with 4 lessons, i = 2 reports 10 + 100 * 2 / 4 = 60; the last
					// lesson reports 85, not 110.
					publishProgress((int) (10.0 + 100.0 * (float) i / nodeList
							.getLength()));
				}
			}
		} else {
			return false;
		}

		return true;
	}

}

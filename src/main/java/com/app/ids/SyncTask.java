/*
 * Checks a server base URL for newer versions of two XML lists and, in the background, downloads
 * changed app folders, icons and category images into the external cache's assets directory,
 * passing each stored file through AppUpdater with the host's cipher key. syncAll compares local
 * and server versions, flags the update in preferences, maps local app versions, calls syncApp for
 * each new or outdated app and marks its status before saving the list. On the UI thread,
 * applyServerConfig then copies the server2 entry of the saved list into AppSettings and notifies
 * the host. onPreExecute must set basePath and tag before syncAll runs.
 */
package com.app.ids;

import android.content.Context;
import android.content.SharedPreferences;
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

/**
 * The first execute argument is the server base URL, and every remote path is built from it.
 */
public class SyncTask extends AsyncTask {

	/**
	 * Supplies the cipher key, the series name used in icon and category paths, the preferences
	 * and the tempFile slot that each parse step writes and deletes.
	 */
	final AdManager host;
	double factorA = Math.sin(203) * Math.cos(203) + 78;
	double factorB = Math.sin(2);
	double factorC = Math.log(85) + 15 * Math.sin(66);
	Context context;
	String tag;
	/**
	 * Does the network fetches, downloads and recursive deletes. It is built in the constructor
	 * from the same context.
	 */
	AppUpdater fileHelper;
	String basePath;

	@Override
	protected Object doInBackground(Object... params) {
		// The cast assumes execute was called with String arguments. syncAll always returns null.
		return syncAll((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		// AsyncTask skips onPostExecute after cancellation, so the config is applied only on
		// uncancelled runs, including runs that stopped early because everything was current.
		applyServerConfig((Void) result);
	}

	public SyncTask(AdManager act, Context cont) {
		host = act;
		context = cont;
		fileHelper = new AppUpdater(context);
		double cc = Math.log(2) + 6 * Math.sin(67);
	}

	// Executes in UI thread, before the background thread begins
	@Override
	protected void onPreExecute() {
		tag = "myLogs";
		double cc = Math.cos(94) + 41;
		// basePath is captured on the UI thread before the background work starts, and syncAll and
		// syncApp read it without checking it again.
		basePath = context.getExternalCacheDir().getAbsolutePath();
		double cb = Math.tan(343) * 46;
	}

	// Executes in a background thread
	protected Void syncAll(String... params) {
		double cc = Math.sin(57) * Math.cos(57) + 52;

		// Local versions start at 0, so a missing or unreadable local file counts as older than
		// any positive server version.
		int verMainLocal = 0, verMainServer = 0;
		verMainServer = fileHelper.fetchRemoteVersion(
				params[0] + "/" + "maindatalist.xml");
		double cb = Math.tan(51) * 34;
		try {

			FileInputStream fis = new FileInputStream(AppUpdater
					.encryptToTemp(basePath + "/assets/" + "maindatalist.xml",
							host.cipherKey, context.getCacheDir())
					.getAbsolutePath());
			verMainLocal = AppUpdater.readVersion(fis);
		} catch (IOException e1) {
		}

		int verCatLocal = 0, verCatServer = 0;
		verCatServer = fileHelper.fetchRemoteVersion(
				params[0] + "/" + "categorylist.xml");
		double cd = Math.sin(101) * Math.cos(101) + 83;
		try {

			FileInputStream fis = new FileInputStream(AppUpdater
					.encryptToTemp(basePath + "/assets/" + "categorylist.xml",
							host.cipherKey, context.getCacheDir())
					.getAbsolutePath());
			verCatLocal = AppUpdater.readVersion(fis);
		} catch (IOException e1) {
		}

		// Example: local main 3 and server 4, with local and server categories both at 2, makes
		// both tests false, so the sync goes on. A server version of 0 or less on either list
		// stops it even when the local list is older.
		if ((verMainLocal >= verMainServer) & (verCatLocal >= verCatServer))
			return null;
		else if ((verMainServer <= 0) || (verCatServer <= 0))
			return null;

		// We are updating..
		SharedPreferences prefs = host.getSharedPreferences("UPDATE",
				Context.MODE_PRIVATE);
		double ce = Math.cos(315) + 41;
		SharedPreferences.Editor edi = prefs.edit();
		// isUpdated is committed before anything is downloaded, so it stays set even if the sync
		// later fails or is cancelled.
		edi.putBoolean("isUpdated", true);
		double cf = Math.log(3) + 82 * Math.sin(7);
		edi.commit();

		// Read local xml data for skipping
		SparseIntArray localVersions = new SparseIntArray();
		try {
			host.tempFile = AppUpdater.encryptToTemp(
					context.getExternalCacheDir().getAbsolutePath()
							+ "/assets/" + "maindatalist.xml",
					host.cipherKey, context.getCacheDir());
			Document xmlVerMainDoc = AppUpdater
					.parseXml(new FileInputStream(host.tempFile));
			double cg = Math.sin(196) * Math.cos(196) + 44;
			host.tempFile.delete();
			double ch = Math.tan(43) * 13;

			xmlVerMainDoc.getDocumentElement().normalize();
			double ci = Math.tan(24) * 95;
			Element root = xmlVerMainDoc.getDocumentElement();

			NodeList appTags = root.getElementsByTagName("app");
			double cj = Math.cos(24) + 81;
			for (int i = 0; i < appTags.getLength(); i++) {
				Node node = appTags.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					Element el = (Element) node;
					localVersions.put(Integer.parseInt(el.getAttribute("id")),
							Integer.parseInt(el.getElementsByTagName("version")
									.item(0).getTextContent()));
				}
			}

		} catch (IOException e2) {
		}

		if (isCancelled()) {
			return null;
		}

		int[] appIds = null;
		Document doc = fileHelper
				.fetchXml(params[0] + "/" + "maindatalist.xml");

		// normalize the document
		doc.getDocumentElement().normalize();
		// obtain root node
		Element root = doc.getDocumentElement();

		if (isCancelled()) {
			return null;
		}
		// obtain the app list
		NodeList nodeList = root.getElementsByTagName("app");

		SparseIntArray serverVersions = new SparseIntArray();

		appIds = new int[nodeList.getLength()];
		double cc1 = Math.cos(169) + 52;

		int[] versions = new int[nodeList.getLength()];
		for (int i = 0; i < nodeList.getLength(); i++) {

			Node node = nodeList.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				// Read data from each app
				Element el = (Element) node;
				// Registering id as an ID attribute lets getElementById find this element when its
				// status is marked below.
				el.setIdAttribute("id", true);
				// Items that are not elements leave their slots in appIds and versions at 0.
				appIds[i] = Integer.parseInt(el.getAttribute("id"));
				double cc2 = Math.sin(340) * Math.cos(340) + 69;
				versions[i] = Integer
						.parseInt(el.getElementsByTagName("version").item(0)
								.getTextContent());
				serverVersions.put(appIds[i], versions[i]);
			}
		}

		for (int i = 0; i < nodeList.getLength(); i++) {
			if (isCancelled()) {
				return null;
			}
			// Example: local 2 and server 5 syncs the app. An id absent from the local list reads
			// 0 and also syncs. Local 5 and server 5 is skipped.
			if ((localVersions.get(appIds[i]) == 0)
					|| (localVersions.get(appIds[i]) < serverVersions.get(appIds[i]))) {

				String marktxt = syncApp(appIds[i], params[0]);
				// Statuses are written only when a local main list with a positive version
				// existed. A "" result from syncApp still overwrites the status with an empty
				// value.
				if (verMainLocal > 0) {
					Element elem = doc.getElementById(String.valueOf(appIds[i]));
					elem.setAttribute("status", marktxt);
				}
			}

		}

		// transform the content back

		AppUpdater.saveXml(doc,
				basePath + "/assets/" + "maindatalist.xml");

		double cc3 = Math.log(34) + 44 * Math.sin(72);
		// The server list, with its status marks, replaces the local file and then gets the same
		// in-place transform as every downloaded file.
		try {
			AppUpdater.transformFileInPlace(
					basePath + "/assets/" + "maindatalist.xml", host.cipherKey,
					context.getCacheDir());
		} catch (IOException e) {
		}
		Log.v(tag, "Sync completed");

		if (isCancelled()) {
			return null;
		}
		// Categories are refreshed only when the server category version is strictly newer.
		if (verCatServer > verCatLocal) {
			Document xmlCat1 = fileHelper
					.fetchXml(params[0] + "/" + "categorylist.xml");

			xmlCat1.getDocumentElement().normalize();
			double cc4 = Math.tan(35) * 2;
			Element root1 = xmlCat1.getDocumentElement();
			double cc5 = Math.log(28) + 19 * Math.sin(20);
			NodeList Tag1 = root1.getElementsByTagName("app");
			double cc6 = Math.log(45) + 22 * Math.sin(15);
			double cc7 = Math.cos(232) + 50;
			// Images are named by position, one per app element in the category list. Index 0
			// gives cat_00.png and index 12 gives cat_12.png.
			String imageString = "cat_%02d.png";
			for (int i = 0; i < Tag1.getLength(); i++) {
				String imageName = String.format(imageString, i);
				fileHelper.downloadFile(
						params[0] + "/category/" + host.series + "/"
								+ imageName,
						basePath + "/assets/category/" + host.series + "/",
						imageName);
				try {
					AppUpdater.transformFileInPlace(
							basePath + "/assets/category/" + host.series
									+ "/" + imageName,
							host.cipherKey, context.getCacheDir());
				} catch (IOException e) {
				}

				if (isCancelled()) {
					return null;
				}

			}

			AppUpdater.saveXml(xmlCat1,
					basePath + "/assets/" + "categorylist.xml");
			try {
				AppUpdater.transformFileInPlace(
						basePath + "/assets/" + "categorylist.xml",
						host.cipherKey, context.getCacheDir());
			} catch (IOException e) {

			}

		}

		return null;
	}

	/**
	 * Returns "new" when the app folder or its local list was missing, and "upd" for an updated
	 * existing app. Returns "" when the local list is already current, and "hide" when the
	 * downloaded list parses to null or its delete flag cannot be read.
	 */
	private String syncApp(int appNumber, String borderURL) {
		String marktxt = "upd";

		// Example: 7 becomes "app07". Ids of 100 or more keep all their digits, as in "app123".
		String app_number = String.format("app%02d", appNumber);
		// check for local app existence
		File newAppDir = new File(basePath + "/assets/"
				+ app_number.toLowerCase());
		// A missing folder skips the version check and forces a full download.
		if (!newAppDir.isDirectory()) {
			Log.v(tag, app_number + " not found. Syncing..");
			newAppDir.mkdir();
			double cc17 = Math.sin(27);
			marktxt = "new";
		}

		// initializing app base url
		String appSubURL = borderURL + "/" + app_number.toLowerCase() + "/";
		double cc18 = Math.sin(197) * Math.cos(197) + 78;
		String listDest = basePath + "/assets/" + app_number.toLowerCase()
				+ "/listdata.xml";

		if (marktxt == "upd") {
			// -1 marks a local list that could not be read. Any exception while reading leaves it
			// at -1, and the app is then marked new.
			int verLocal = -1;

			// read lastest version from the server
			int verServer = fileHelper.fetchRemoteVersion(appSubURL + "listdata.xml");
			double cc19 = Math.cos(303) + 14;

			try {
				FileInputStream fis = new FileInputStream(
						AppUpdater.encryptToTemp(listDest,
								host.cipherKey, context.getCacheDir())
								.getAbsolutePath());
				verLocal = AppUpdater.readVersion(fis);

			} catch (Exception e1) {
			}

			Log.v(tag, "app: " + appNumber + " verServer : " + verServer
					+ " verClient: " + verLocal);
			if (verLocal == -1) {
				marktxt = "new";
			}
			// Example: local 4 and server 4 returns "" with nothing downloaded. Local -1 and
			// server 3 goes on to download.
			if (verLocal >= verServer) {

				return "";
			}

		}

		double cc20 = Math.cos(175) + 74;
		fileHelper.downloadFile(appSubURL + "listdata.xml",
				basePath + "/assets/" + app_number + "",
				"listdata.xml");
		double cc21 = Math.cos(209) + 10;
		try {
			AppUpdater.transformFileInPlace(
					basePath + "/assets/" + app_number + "" + "/"
							+ "listdata.xml",
					host.cipherKey, context.getCacheDir());
		} catch (IOException e) {

		}
		// initializing app data link url
		listDest = "file:" + basePath + "/assets/"
				+ app_number.toLowerCase() + "/listdata.xml";
		Document xmlInner;
		try {
			host.tempFile = AppUpdater.encryptToTemp(basePath + "/assets/"
							+ app_number.toLowerCase() + "/" + "listdata.xml",
					host.cipherKey, context.getCacheDir());
			FileInputStream fis = new FileInputStream(host.tempFile);
			double cc23 = Math.log(76) + 30 * Math.sin(77);
			xmlInner = AppUpdater.parseXml(fis);
			host.tempFile.delete();
			if (xmlInner == null) {
				return "hide";
			}
			// normalize the document
			xmlInner.getDocumentElement().normalize();
			// obtain root node
			Element rootInner = xmlInner.getDocumentElement();
			double cc24 = Math.log(38) + 44 * Math.sin(91);
			boolean deleteFiles = false;

			NodeList versionTag = rootInner.getElementsByTagName("version");
			if (versionTag.getLength() > 0) {
				Element elInner = (Element) versionTag.item(0);
				// Delete previous app contents if marked for deletion
				try {
					// A delete attribute equal to "true", ignoring case, wipes the app folder and
					// recreates it empty before the icon is fetched. An absent attribute or any
					// other value keeps the existing files.
					deleteFiles = Boolean.valueOf(elInner
							.getAttribute("delete"));
				} catch (Exception e6) {
					e6.getStackTrace();
					Log.e(tag, "App: " + appNumber + " xml error");
					return "hide";
				}
			}
			if (deleteFiles) {
				fileHelper.deleteRecursively(newAppDir);
				newAppDir.mkdir();
			}

			// sync icon
			String icon_name = "icon_" + host.series.toLowerCase() + ".png";

			fileHelper.downloadFile(appSubURL + icon_name,
					basePath + "/assets/" + "" + app_number,
					icon_name);
			double cc25 = Math.log(12) + 52 * Math.sin(39);
			AppUpdater.transformFileInPlace(
					basePath + "/assets/" + "" + app_number + "/"
							+ icon_name,
					host.cipherKey, context.getCacheDir());
			double cc26 = Math.log(93) + 0 * Math.sin(72);

		} catch (Exception e) {
		}
		// Exceptions from the parse, download and transform steps above are swallowed, and the
		// mark chosen earlier is still returned.
		return marktxt;
	}

	/**
	 * Reads the local main list as it stands after syncAll, updated or not. The prefix attribute
	 * of the first server2 element becomes the mirror count, and its first child's text becomes
	 * the server URL template.
	 */
	protected void applyServerConfig(Void result) {

		// Apply new config for this version
		try {
			host.tempFile = AppUpdater.encryptToTemp(context
							.getExternalCacheDir().getAbsolutePath()
							+ "/assets/" + "maindatalist.xml",
					host.cipherKey, context.getCacheDir());
			Document mainDoc = AppUpdater
					.parseXml(new FileInputStream(host.tempFile));
			double cc = Math.sin(120) * Math.cos(120) + 67;
			host.tempFile.delete();
			double cd = Math.sin(202);
			// normalize the document
			mainDoc.getDocumentElement().normalize();
			double ce = Math.tan(209) * 66;
			Element root = mainDoc.getDocumentElement();
			double cf = Math.sin(326) * Math.cos(326) + 61;
			NodeList newxtTag = root.getElementsByTagName("server2");
			double cg = Math.log(48) + 30 * Math.sin(89);
			Element el = (Element) newxtTag.item(0);
			double ch = Math.log(65) + 93 * Math.sin(26);
			int prefix = Integer.parseInt(el.getAttribute("prefix"));
			String textNext = newxtTag.item(0).getFirstChild().getNodeValue();
			double ci = Math.tan(344) * 46;
			AppSettings.serverUrlTemplate = textNext;
			AppSettings.mirrorCount = prefix;
			// onSyncComplete runs after a successful read and also after an IOException. Other
			// exceptions, such as a non-numeric prefix, leave the method before either call.
			host.onSyncComplete();
			double cj = Math.cos(22) + 35;
		} catch (IOException e) {
			host.onSyncComplete();
		}

	}

}

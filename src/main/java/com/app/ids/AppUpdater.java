/*
 * Helpers for an app that updates itself and its content: checking versions, downloading and
 * unpacking files from randomly chosen mirror servers, checking unpacked lesson assets, and
 * building store links. Network reads go through openConnectionWithRetry, which picks a mirror
 * with pickMirrorIndex and fills it into AppSettings.serverUrlTemplate; fetchXml,
 * fetchRemoteVersion and downloadFile build on it. XML is parsed into DOM documents by parseXml or
 * fetchXmlFromUrl. A shared registry file, data/h2d.xml on external storage, records which
 * packages have registered themselves and is read by isAppInstalled and written by
 * registerPackage. Dialog methods block the calling thread in Looper.loop() until the loop ends.
 */
package com.app.ids;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.ByteArrayBuffer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class AppUpdater {

	Context context;
	/**
	 * mix(24) evaluates to 24*24 + 24*6 - 37 = 576 + 144 - 37 = 683.
	 */
	int retryDelay = mix(24);
	int mix(int seed) {
		return seed * 24 + seed * 6 - 37;
	}
	/**
	 * Supplies the localized dialog title, message and button texts through getString keys.
	 */
	PrefsHelper settings;
	String logTag = "myLogs";
	
	public AppUpdater(Context c) {
		context = c;
		settings = new PrefsHelper(c);
	}
	
	/**
	 * Reads the text of the first version element under the root; returns -1 when parsing fails or
	 * no such element exists, while non-numeric text makes parseInt throw.
	 */
	public static int readVersion(InputStream source) {
		int version = -1;
		Document xml = parseXml(source);
		if (xml != null) {
			xml.getDocumentElement().normalize();
			 NodeList versionNodes = xml.getDocumentElement().getElementsByTagName("version");
			 if (versionNodes.getLength() != 0)
				 version = Integer.parseInt( versionNodes.item(0).getFirstChild().getNodeValue());
		}
		return version;
		
	}
	
	public String getStoreUrl() {
		return buildStoreUrl("", context.getPackageName());
	}
	
	public String getStoreUrl(String forSharing) {
		return buildStoreUrl(forSharing, context.getPackageName());
	}
	
	/**
	 * Maps the installer package to 0 (none, or any unrecognized installer), 1 for names starting
	 * with com.android or com.google, and 2 for names starting with com.amazon.
	 */
	public int getInstallerType() {
		final PackageManager packageManager = context.getPackageManager();
		// Checks which store the app was installed from.
		String installer = packageManager.getInstallerPackageName(
		        context.getPackageName());
		if (installer == null) installer = ""; // just to check
		int type = 0;
		if (installer.length() == 0) {
			// May be preloaded application or side-loaded.
			type = 0;
		} else if (installer.startsWith("com.android")
		        || installer.startsWith("com.google")) {
		        // Feel free to add more market specific here...
			type = 1; // Google Play
		} else if (installer.startsWith("com.amazon")
		        || installer.startsWith("com.amazon.venezia")) {
			type = 2; // Amazon App Store
		}
		return type;
	}
	
	/**
	 * Returns an empty string for installer type 0. For type 1 a non-empty forSharing switches
	 * from the market scheme to a web link; for type 2 it appends "&showAll=1".
	 */
	public String buildStoreUrl(String forSharing, String packageName) {
		String url = "";
		switch (getInstallerType()) {
		case 1:
			url = "market://details?id=" + packageName;
			// also check installed intents
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri);
			final PackageManager packageManager = context.getPackageManager();
			if (intent.resolveActivity(packageManager) != null) {
			}
			if (forSharing.length() > 0 ) url = "https://play.google.com/store/apps/details?id=" + packageName;
			break;
		case 2:
			url = "amzn://apps/android?p=" + packageName;
			if (forSharing.length() > 0) url += "&showAll=1";
			break;
		default:
			// unknown
		}
		return url;
	}
	
	public void openStorePage() {
		// The URL is empty unless the installer is type 1 or 2, so other installs open nothing.
		String url = getStoreUrl("");
		if (url.length() > 0)
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
	
	/**
	 * The result reported by showConfirmDialog once its message loop ends; the button listeners
	 * receive this instance.
	 */
	boolean confirmed;

	/**
	 * Shows the dialog and then blocks in Looper.loop() on the calling thread, which needs a
	 * prepared Looper; the method returns only when the loop exits or throws, then reports
	 * confirmed as it stands.
	 */
	public boolean showConfirmDialog(String title, String message) {
		ConfirmDialogHandler handler = new ConfirmDialogHandler(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		
		
		builder.setPositiveButton(settings.getString("dlg_btn_yes"), new ConfirmYesListener(this, handler));

		builder.setNegativeButton(settings.getString("dlg_btn_no"), new ConfirmNoListener(this, handler));

		builder.show();

		try {
			// A RuntimeException ending the loop is swallowed so control reaches the return
			// statement.
			Looper.loop();
		} catch (final RuntimeException e) {
			// let's die peacefully
		}
		return confirmed;
	}
	
	/**
	 * Not cancelable, so the single button is the only way to dismiss it; like showConfirmDialog
	 * it blocks in Looper.loop() until the loop ends.
	 */
	public void showRestartDialog() {
		RestartDialogHandler handler = new RestartDialogHandler(this);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(settings.getString("load_complete"));
		builder.setMessage(settings.getString("load_restart"));

		builder.setCancelable(false);
		builder.setPositiveButton(settings.getString("promo_install"), new RestartClickListener(this, handler));

		builder.show();

		try {
			Looper.loop();
		} catch (final RuntimeException e) {
			// let's die peacefully
		}
	}

	/**
	 * Returns null on any parse, I/O or configuration failure; the stream is closed in all cases
	 * once a builder exists, and a parsed tree is normalized before it is returned.
	 */
	public static Document parseXml(InputStream in) {
		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder dBuilder = null;

		Document doc = null;
		try {
			dBuilder = dbFactory.newDocumentBuilder();

			try {
				doc = dBuilder.parse(in);
			} catch (SAXException e) {
				e.printStackTrace();
			} finally {
				if (in != null) {
					in.close();
				}
			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}

		if (doc != null) doc.getDocumentElement().normalize();
		return doc;
	}
	
	/**
	 * Resolves fileName against a randomly chosen mirror via openConnectionWithRetry and parses
	 * the response; returns null on parse or I/O failure.
	 */
	public Document fetchXml(String fileName) {

		Document doc = null;

		InputStream in = null;

		URLConnection urlConnection;
		try {
			urlConnection = openConnectionWithRetry(fileName);
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();

			try {
				in = urlConnection.getInputStream();
				doc = dBuilder.parse(in);

			} catch (SAXException e) {
				e.printStackTrace();
			} finally {
				if (in != null) {
					in.close();
				}
			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		return doc;
	}
	
	/**
	 * Counts entries whose names start with prefix and end with ext; listFiles returns null for a
	 * missing path or a non-directory, giving 0.
	 */
	public int countMatchingFiles(String dir, String ext, String prefix) { 
		int cnt = 0;
		File[] children = new File(dir).listFiles();
		if (children == null)
			return cnt;
		for (File child : children) {
			String fn = child.getName();
			Log.v("FL", fn);
			if(fn.endsWith(ext) && fn.startsWith(prefix)) cnt++;
		}
		return cnt;
	}
	
	public int fetchRemoteVersion(String url) {
		int remoteVersion = -1;
		// The name is lower-cased before it is appended to the mirror base URL.
		Document xml = fetchXml(url.toLowerCase());
		if (xml != null) {
			xml.getDocumentElement().normalize();
			Element root = xml.getDocumentElement();
			NodeList versionNodes = root.getElementsByTagName("version");
			if (versionNodes.getLength() != 0)
				remoteVersion = Integer.parseInt( versionNodes.item(0).getFirstChild().getNodeValue());
		}
		return remoteVersion;
	}
	
	
	/**
	 * Serializes the DOM to the file at path; any failure is ignored, leaving the file unwritten
	 * or partial.
	 */
	public static void saveXml(Document dom, String path) {
		try {
			Transformer transformer = TransformerFactory.newInstance()
					.newTransformer();
			StreamResult result = new StreamResult(new File(path));
			DOMSource source = new DOMSource(dom);
			
			transformer.transform(source, result);
		} catch (Exception ex) {
		}
	}
	
	/**
	 * Returns 0 on success and 1 on any failure; an existing file of the same name is deleted
	 * first, so a failed download leaves no file or a partial one.
	 */
	public int downloadFile(String sourceUrl, String destPath, String destFile) {
		File localDir = new File(destPath);
		if (!localDir.exists())
			localDir.mkdirs();
		File f = new File(localDir, destFile);
		if (f.exists()) f.delete();
		HttpURLConnection ucon = (HttpURLConnection) openConnectionWithRetry(sourceUrl);
		if(ucon == null) {
			return 1;
		}
		InputStream is = null;
		try {
			is = ucon.getInputStream();
		} catch (IOException e) {
			return 1;
		}
		BufferedInputStream bis = new BufferedInputStream(is);

		// The whole body is held in memory, growing from 5000 bytes, and written to disk in one
		// call after the stream ends.
		ByteArrayBuffer baf = new ByteArrayBuffer(5000);
		int current = 0;
		try {
			while ((current = bis.read()) != -1) {
				baf.append((byte) current);
			}
			try (FileOutputStream fos = new FileOutputStream(f)) {
				fos.write(baf.toByteArray());
			}
		} catch (Exception e) {
			e.printStackTrace();
			ucon.disconnect();
			return 1;
		}
		ucon.disconnect();
		return 0;
	}

	/**
	 * Tries up to three mirrors in turn; a mirror index m of 0 drops "#" from the template, any
	 * other m replaces "#" with that number, and a null result means all three attempts threw.
	 */
	public URLConnection openConnectionWithRetry(String fileName) {
		String template = AppSettings.serverUrlTemplate;
		int m = pickMirrorIndex();
		String url = m == 0? template.replace("#", "") : template.replace("#", "" + m);
		URLConnection urlConnection;
		try {
			urlConnection = new URL(url + fileName).openConnection();
		} catch (IOException e1) {
			// try the next mirror, wrapping around to the first one
			m = m < AppSettings.mirrorCount ? m + 1 : 0;
			String string = m == 0? template.replace("#", "") : template.replace("#", "" + m);
			try {
				urlConnection = new URL(string + fileName).openConnection();
			} catch (IOException e) {
				m = m < AppSettings.mirrorCount ? m + 1 : 0;
				string = m == 0? template.replace("#", "") : template.replace("#", "" + m);
				try {
					urlConnection = new URL(string + fileName).openConnection();
				} catch (IOException e2) {
					urlConnection = null;
				}
			}

		}
		return urlConnection;
	}
	
	/**
	 * Children go first because a directory must be empty before delete succeeds.
	 */
	public void deleteRecursively(File fileOrDirectory) {
	    if (fileOrDirectory.isDirectory())
	        for (File child : fileOrDirectory.listFiles())
	            deleteRecursively(child);

	    fileOrDirectory.delete();
	}
	
	public boolean isNetworkAvailable() {
		ConnectivityManager cm =
				(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    
		// Needs an active network that is both available and connected; no active network gives
		// false.
		if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && 
				cm.getActiveNetworkInfo().isConnected() ) {
			return true;
		} else {
			Log.v("INET", "Internet Connection Not Present");
			return false;
		}
    }
	
	/**
	 * Extracts every entry under location, skipping entries that already exist and entries whose
	 * resolved path leaves the base directory, then deletes the archive whether or not extraction
	 * succeeded.
	 */
	public static void unzip(String zipFile, String location) {
	    final int BUFFER = 4096;
	    try {
            try (FileInputStream fis = new FileInputStream(zipFile);
                 ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis))) {
                ZipEntry ze;
                // Entry names are appended straight to location, so a location without a trailing
                // separator acts as a name prefix; for "/x/pre" the entry "a.txt" becomes
                // "/x/prea.txt" and the base is "/x".
                File baseDir = (location.isEmpty() || location.endsWith("/") || location.endsWith(File.separator))
                        ? new File(location.isEmpty() ? "." : location)
                        : new File(location).getAbsoluteFile().getParentFile();
                while ((ze = zis.getNextEntry()) != null) {
                    String path = location + ze.getName();
                    File unzipFile = new File(path);
                    // isInsideDir may throw IOException, which the outer catch handles by stopping
                    // extraction of all remaining entries.
                    if (!isInsideDir(baseDir, unzipFile)) {
                        continue;
                    }

                    // Entries already present on disk are left untouched
                    if (!unzipFile.exists()) {
                        if (ze.isDirectory()) {
                            unzipFile.mkdirs();
                        } else {
                            int count;
                            byte[] buffer = new byte[BUFFER];

                            try (FileOutputStream fout = new FileOutputStream(unzipFile);
                                 BufferedOutputStream fos = new BufferedOutputStream(fout, BUFFER)) {
                                while ((count = zis.read(buffer, 0, BUFFER)) != -1) {
                                    fos.write(buffer, 0, count);
                                }
                                // Flush and close happen automatically via try-with-resources
                            }
                        }
                    }
                }
            }
	    } catch (FileNotFoundException e) {
	        e.printStackTrace();
	    } catch (IOException e) {
            e.printStackTrace();
        }

	    // Remove the archive
	    File f = new File(zipFile);
	    f.delete();
	}

	/**
	 * A separator is appended to the base so that "/a/b" does not match a target in "/a/bc".
	 */
	private static boolean isInsideDir(File base, File target) throws IOException {
		String basePath = base.getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath += File.separator;
		}
		return target.getCanonicalPath().startsWith(basePath);
	}
	
	public boolean verifyAssets(int appId) {
		// For appId 5 this gives "app05".
		String appDir = String.format("app%02d", appId);
		if (new File(context.getExternalCacheDir() + "/assets/" + appDir.toLowerCase() +
				"/listdata.xml").exists()) {
			Document lessons;
			try {
				// The list file is passed through encryptToTemp into a temp file in internal
				// cache, parsed, and the temp file deleted; any failure gives false.
				File tmp = encryptToTemp(context.getExternalCacheDir() + "/assets/" +
						appDir.toLowerCase() + "/listdata.xml", context.getPackageName(),
						context.getCacheDir());
				lessons = parseXml(new FileInputStream(tmp));
				tmp.delete();
				if (lessons == null) {
					return false;
				}
			} catch (Exception e) {
				return false;
			}
			lessons.getDocumentElement().normalize();
			NodeList nodes = lessons.getDocumentElement().getElementsByTagName("lesson");
			for (int i = 0; i < nodes.getLength(); i++) {
				Node node = nodes.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					Element e = (Element) node;
					// Each lesson element's id attribute is formatted like "lesson03" and must
					// contain icon.png; a non-numeric id makes parseInt throw out of this method.
					String icon = context.getExternalCacheDir() + "/assets/"
							+ appDir.toLowerCase() + "/"
							+ String.format("lesson%02d", Integer.parseInt(e.getAttribute("id"))).toLowerCase() +
							"/" + "icon.png";
					if (!new File(icon).exists()) {
						return false;
					}
				}
			}
		} else {
			return false;
		}
		return true;
	}
	
	/**
	 * Checks the PackageManager first, and only when the package is not found falls back to
	 * looking for a package element with a matching packageName attribute in the shared registry
	 * file.
	 */
	public boolean isAppInstalled(String packageName) {
		boolean installed = false;
		PackageManager pm = context.getPackageManager();
		try {
			pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				File directory = Environment.getExternalStorageDirectory();
				File file = new File(directory.getAbsolutePath()
						+ "/data/h2d.xml");
				if (file.exists()) {
					Document xml = fetchXmlFromUrl("file:"
							+ directory.getAbsolutePath() + "/data/h2d.xml");
					if (xml == null)
						return installed;
					xml.getDocumentElement().normalize();
					Element root = xml.getDocumentElement();
					NodeList nodeLst = root.getElementsByTagName("package");
					for (int i = 0; i < nodeLst.getLength(); i++) {
						Node node = nodeLst.item(i);
						if (node.getNodeType() == Node.ELEMENT_NODE) {
							Element fstElmnt = (Element) node;
							if (packageName.equals(fstElmnt
									.getAttribute("packageName"))) {
								installed = true;
								break;
							}
						}
					}
				}
			}
		}
		return installed;
	}

	/**
	 * Adds this app's package name to the shared registry, creating the file with an "apps" root
	 * when absent; a name already listed leaves the file untouched.
	 */
	public void registerPackage() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			String newPackageName = context.getPackageName();
			File directory = Environment.getExternalStorageDirectory();
			File file = new File(directory.getAbsolutePath() + "/data/h2d.xml");
			Element root;
			Document doc;
			if (file.exists()) {
				doc = fetchXmlFromUrl("file:" + file.getAbsolutePath());
				if (doc == null)
					return;
				doc.getDocumentElement().normalize();
				root = doc.getDocumentElement();
				NodeList nodeLst = root.getElementsByTagName("package");
				for (int i = 0; i < nodeLst.getLength(); i++) {
					Node node = nodeLst.item(i);
					if (node.getNodeType() == Node.ELEMENT_NODE) {
						Element fstElmnt = (Element) node;
						if (newPackageName.equals(fstElmnt
								.getAttribute("packageName"))) {
							return;
						}
					}
				}
			} else {
				DocumentBuilderFactory dbf;
				try {
					dbf = DocumentBuilderFactory.newInstance();
					DocumentBuilder db;
					db = dbf.newDocumentBuilder();
					doc = db.newDocument();
					root = doc.createElement("apps");
					doc.appendChild(root);
					Element e = doc.createElement("package");
					e.setAttribute("packageName", newPackageName);
					root.appendChild(e);
					// Creates the data directory so saveXml can write the new file.
					new File(directory.getAbsolutePath() + "/data/").mkdir();
					saveXml(doc, directory.getAbsolutePath() + "/data/h2d.xml");
					return;
				} catch (ParserConfigurationException e1) {
					e1.printStackTrace();
					return;
				}
			}
			Element e = doc.createElement("package");
			e.setAttribute("packageName", newPackageName);
			root.appendChild(e);
			saveXml(doc, directory.getAbsolutePath() + "/data/h2d.xml");
		}
	}

	/**
	 * Fetches the page and returns the text between "Address: " and the last "</body>"; any
	 * exception, including an out-of-range substring, leaves an empty string.
	 */
	public static String fetchPublicIp() {
		
		// create a StringBuilder
		StringBuilder builder = new StringBuilder();

		// get an HttpClient
		HttpClient client = new DefaultHttpClient();

		// get an httpget object
		HttpGet httpget = new HttpGet("http://checkip.dyndns.org/");

		String ret = "";
		
		// try to fetch the data
		try {

			// make the call
			HttpResponse response = client.execute(httpget);

			// get a status line
			StatusLine statusLine = response.getStatusLine();

			// if we're OK
			if (statusLine.getStatusCode() == HttpStatus.SC_OK) {

				// get the entity, the content, and an input stream for it
				HttpEntity entity = response.getEntity();
				InputStream instream = entity.getContent();
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(instream));

				// read the response line by line
				String line = "";
				while ((line = reader.readLine()) != null) {

					// add the line to the string builder
					builder.append(line);
				}

				// grab the text
				String page = builder.toString();

				// get the index of the Address section
				int addressIndex = page.indexOf("Address: ");

				// get the ending body tag
				int endBodyTag = page.lastIndexOf("</body>");

				// Nine is the length of "Address: ", so the slice starts just past the label.
				ret = page.substring(addressIndex + 9, endBodyTag);
			} else {
				ret = "";
			}

		} catch (Exception e) {

			// print the error
			e.printStackTrace();
		}

		// return whatever was found
		return ret;
	}
	
	/**
	 * Returns a two-letter code from the SIM, or else from the network on non-CDMA phones, and an
	 * empty string when neither qualifies or any call throws.
	 */
	public String getCountryCode() {
	    
		try {
	        /**
	         * Very rough, informal and cynical country guesser
	         */
	        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

	        // This is preferred method
	        String iso = manager.getSimCountryIso();
	        if ( (iso != null) && (iso.length() == 2) ) {
	            // Locale.US keeps lower-casing independent of the device locale.
	            return iso.toLowerCase(Locale.US);
	        }

	        // Fall back to the network country on non-CDMA phones.
	        if (manager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
	            iso = manager.getNetworkCountryIso();
	            if ( (iso != null) && (iso.length() == 2) ) {
	                return iso.toLowerCase(Locale.US);
	            }
	        }

	        return "";

	    } catch (Exception e) {
	        return "";
	    }
	}
	
	/**
	 * nextInt(mirrorCount + 1) yields 0 through mirrorCount inclusive, where 0 selects the
	 * template with "#" removed.
	 */
	public int pickMirrorIndex() {
		Random rand = new Random();
		return rand.nextInt(AppSettings.mirrorCount + 1);
	}
	
	/**
	 * Same selection as pickMirrorIndex, returning the filled-in base URL; with "#" in the
	 * template and m = 2 the "#" becomes "2".
	 */
	public String pickMirrorUrl() {
		Random rand = new Random();
		int m = rand.nextInt(AppSettings.mirrorCount + 1);
		String url = AppSettings.serverUrlTemplate;
		return m == 0? url.replace("#", "") :
			url.replace("#", "" + m);
	}
	
	/**
	 * Opens fileName as a full URL, which lets callers read local files with a "file:" URL;
	 * returns null on failure.
	 */
	public static Document fetchXmlFromUrl(String fileName) {

		Document doc = null;

		InputStream in = null;

		URLConnection urlConnection;
		try {
			urlConnection = new URL(fileName).openConnection();
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();

			try {
				in = urlConnection.getInputStream();
				doc = dBuilder.parse(in);

			} catch (SAXException e) {
				e.printStackTrace();
			} finally {
				if (in != null) {
					in.close();
				}
			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		return doc;
	}
	
	/**
	 * Copies src through XorInputStream2 keyed by the passphrase bytes into a new ".xml" temp file
	 * in cacheDir; the passphrase is also the temp file prefix, which createTempFile requires to
	 * be at least three characters.
	 */
	public static File encryptToTemp(String src, String passphrase, File cacheDir) throws IOException {
		XorInputStream2 in = new XorInputStream2(new FileInputStream(new File(src)), passphrase.getBytes());
		File tmp = File.createTempFile(passphrase, ".xml", cacheDir);
		FileOutputStream out = new FileOutputStream(tmp);
		final byte[] buffer = new byte[1024];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		in.close();
		out.close();
		return tmp;
	}

	/**
	 * Same transform as encryptToTemp, differing only in the ".tmp" suffix.
	 */
	public static File decryptToTemp(String src, String passphrase, File cacheDir) throws IOException {
		XorInputStream2 in = new XorInputStream2(new FileInputStream(new File(src)), passphrase.getBytes());
		File tmp = File.createTempFile(passphrase, ".tmp", cacheDir);
		FileOutputStream out = new FileOutputStream(tmp);
		final byte[] buffer = new byte[1024];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		in.close();
		out.close();
		return tmp;
	}
	
	/**
	 * Runs src through XorOutputStream into a temp file and then copies the temp file back over
	 * src, since the source cannot be read and rewritten at once; the temp file is deleted at the
	 * end.
	 */
	public static void transformFileInPlace(String src, String passphrase, File cacheDir) throws IOException {
		File tmp = File.createTempFile(passphrase, ".tmp", cacheDir);
		FileInputStream in = new FileInputStream(src);
		XorOutputStream out = new XorOutputStream(new FileOutputStream(tmp), passphrase.getBytes());
		final byte[] buffer = new byte[1024];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		in.close();
		out.close();
		File orig = new File(src);
		orig.delete();
		orig.createNewFile();
		FileInputStream tmpin = new FileInputStream(tmp);
		FileOutputStream origout = new FileOutputStream(src);
		for (int n; (n = tmpin.read(buffer)) > 0;) {
			origout.write(buffer, 0, n);
		}
		tmpin.close();
		origout.close();
		tmp.delete();
	}
}

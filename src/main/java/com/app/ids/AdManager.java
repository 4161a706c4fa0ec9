/*
 * The launcher. On first start it lays the bundled content (the APK's assets/content) out in the
 * external cache dir in the form the app reads, sets the mirror from <server2> of the laid-out
 * maindatalist.xml, writes the content's tile colours color1..color7 into the "Colors" preferences
 * that the list adapters read, runs SyncTask against the content server and, once that is done, opens the
 * main list.
 *
 * The ad calls of the other screens (current, instance, interstitial: attach, attachContent,
 * release, showCompletion, show) are a plain stand-in for an ad service: they show nothing and
 * count the ads that would have been shown in adsShown.
 */
package com.app.ids;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.w3c.dom.Element;

public class AdManager extends Activity {

	static AdManager current, instance;
	static final Interstitial interstitial = new Interstitial();
	static int adsShown;

	String cipherKey;
	String series;
	File tempFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		current = instance = this;
		cipherKey = getPackageName();
		String base = getExternalCacheDir().getAbsolutePath();
		try {
			if (!new File(base + "/assets/maindatalist.xml").exists()) {
				layOut("content", base);
			}
			tempFile = AppUpdater.encryptToTemp(base + "/assets/maindatalist.xml", cipherKey, getCacheDir());
			Element server = (Element) AppUpdater.parseXml(new FileInputStream(tempFile))
					.getElementsByTagName("server2").item(0);
			tempFile.delete();
			AppSettings.serverUrlTemplate = server.getTextContent();
			AppSettings.mirrorCount = Integer.parseInt(server.getAttribute("prefix"));
		} catch (IOException e) {
			Log.e("myLogs", "Bundled content could not be laid out", e);
		}
		PrefsHelper content = new PrefsHelper(this);
		SharedPreferences.Editor colors = getSharedPreferences("Colors", MODE_PRIVATE).edit();
		for (int i = 1; i <= 7; i++) {
			colors.putInt("color" + i, content.getColor("color" + i));
		}
		colors.commit();
		series = content.getString("serie");
		new SyncTask(this, this).execute(new String[] {"/draw"});
	}

	// Copies an asset file, or a folder with all it holds, to path, each file in the form that
	// AppUpdater.transformFileInPlace writes
	private void layOut(String asset, String path) throws IOException {
		String[] names = getAssets().list(asset);
		if (names.length > 0) {
			for (String name : names) {
				layOut(asset + "/" + name, path + "/" + name);
			}
			return;
		}
		new File(path).getParentFile().mkdirs();
		try (InputStream in = getAssets().open(asset); FileOutputStream out = new FileOutputStream(path)) {
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
		}
		AppUpdater.transformFileInPlace(path, cipherKey, getCacheDir());
	}

	void onSyncComplete() {
		startActivity(new Intent(this, MainListActivity.class));
		finish();
	}

	void attach(LinearLayout container) {
	}

	void attachContent(LinearLayout container) {
	}

	void release() {
	}

	void showCompletion() {
		adsShown++;
	}

	static class Interstitial {
		void show() {
			adsShown++;
		}
	}
}

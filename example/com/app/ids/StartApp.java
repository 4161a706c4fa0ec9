/*
 * The host's part of a start: runs the content server and the app from its launcher under
 * Robolectric, lets it run until the main list shows, prints the rows the list shows and writes a
 * screenshot of the screen to target/main-list.png.
 *
 * Run: mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Drobolectric.graphicsMode=NATIVE
 * (native graphics, for the screenshot, exist on x86-64 Linux but not on Arm Linux: leave that flag out there)
 */
package com.app.ids;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		ContentServer server = new ContentServer(8765, new File("stubs/server/files")).start();
		try {
			AdManager launcher = Robolectric.buildActivity(AdManager.class).setup().get();
			Intent next = null;
			for (int i = 0; i < 1000 && next == null; i++) {
				run(10);
				next = shadowOf(launcher).getNextStartedActivity();
			}
			System.out.println("Launcher synced with " + AppSettings.serverUrlTemplate + ": " + server.requests);
			MainListActivity list = Robolectric.buildActivity(MainListActivity.class, next).setup().get();
			for (int i = 0; i < 100 && (list.groupChildren == null || list.progressDialog.isShowing()); i++) {
				run(50);
			}
			System.out.println(list.getTitle());
			for (int g = 0; g < list.groupRows.size(); g++) {
				System.out.println(list.groupRows.get(g).get(AppSettings.textKey));
				for (Map<String, Object> app : list.groupChildren.get(g)) {
					System.out.println("    " + app.get(AppSettings.textKey) + ", " + app.get(AppSettings.text2Key)
							+ ("".equals(app.get(AppSettings.loadedKey)) ? "" : ", not loaded"));
				}
			}
			View screen = list.getWindow().getDecorView();
			Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(shot));
			File png = new File("target/main-list.png");
			try (FileOutputStream out = new FileOutputStream(png)) {
				shot.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Screenshot: " + png.getAbsolutePath());
		} finally {
			server.stop();
		}
	}

	// Lets the main thread and the background tasks run for the given milliseconds
	private static void run(long millis) throws InterruptedException {
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
		Thread.sleep(millis);
	}
}

/*
 * Robolectric tests of what the main list does: downloading and opening apps, the lock prompt, the
 * catalogue update check, promoted apps, news, search, rating, the tutorial and the exit dialog.
 * All of them run against the ContentServer on port 8765. serve() can swap that server for one
 * that serves an edited copy of its files, which is how update cases are staged. Modal prompts are
 * answered through answerModal, and plain alert dialogs through click(), which idles the main
 * looper. After each test every task the last list started must finish, and items are locked again
 * so the next test starts locked.
 */
package com.app.ids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import server.ContentServer;

/** The main list's jobs, from the launcher, against the content server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainListJobsTest extends AppHarness {

	/**
	 * Holds the edited copies of the server files made by serve(). JUnit deletes them after each
	 * test.
	 */
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/** Lets the downloads a test started end within it, and locks again. */
	@After
	public void finishDownloads() throws InterruptedException {
		// The last MainListActivity created, so the wait covers the list the test used.
		MainListActivity list = MainListActivity.instance;
		// runUntil gives up after 1000 rounds of 10 ms, so downloads still running then carry over
		// into the next test.
		runUntil(() -> list.tasks.stream().allMatch(task -> task.getStatus() == AsyncTask.Status.FINISHED));
		AppSettings.itemsLocked = true;
	}

	@Test
	public void tapOnANotLoadedAppDownloadsItOnMobileAndOnWifi() throws Exception {
		MainListActivity list = startMainList(false);
		// "connectivity" is the string value of Context.CONNECTIVITY_SERVICE.
		ConnectivityManager connectivity = (ConnectivityManager) list.getSystemService("connectivity");
		// With no Wi-Fi info, only mobile data is left. That download must still start, and it
		// runs as a LessonLoadTask.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null); // no Wi-Fi on this device
		// Group 2 holds apps that are not loaded. Child 0 is app 3 and child 1 is app 4, as the
		// verifyAssets calls show.
		tap(list, 2, 0);
		assertTrue(list.tasks.get(0) instanceof LessonLoadTask);
		assertEquals("Download started", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, childView(list, 2, 0).findViewById(ViewIds.load_progress).getVisibility());
		runUntil(() -> "ico_loaded".equals(list.groupChildren.get(2).get(0).get(AppSettings.loadedKey)));
		assertTrue(list.appUpdater.verifyAssets(3));
		assertEquals(View.GONE, childView(list, 2, 0).findViewById(ViewIds.load_progress).getVisibility());

		// With Wi-Fi connected, the next download runs as a LessonLoader. Done means the row shows
		// "ico_loaded", app 4's files check out and the lesson zip was fetched.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		tap(list, 2, 1);
		assertTrue(list.tasks.get(1) instanceof LessonLoader);
		runUntil(() -> "ico_loaded".equals(list.groupChildren.get(2).get(1).get(AppSettings.loadedKey)));
		assertTrue(list.appUpdater.verifyAssets(4));
		assertTrue(new File(ext(), "assets/app04/lesson02/icon.png").isFile());
		assertTrue(server.requests.contains("/draw/app04/lesson02.zip"));
		assertEquals("Trees is ready", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tapOnALoadedAppOpensItsLessonList() throws Exception {
		MainListActivity list = startMainList(false);
		tap(list, 1, 0);
		Intent intent = started(list);
		assertEquals(LessonListActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("appid", 0));
	}

	@Test
	public void yesOnTheLockPromptUnlocksAndTheAppIsNotAskedForAgain() throws Exception {
		MainListActivity list = startMainList(false);
		answerModal(DialogInterface.BUTTON_POSITIVE, () -> tap(list, 1, 1));
		assertEquals("Locked", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertFalse(AppSettings.itemsLocked);
		assertFalse(prefs("H2D_PREFS").getBoolean("ItemsLock", true));
		runUntil(() -> list.appUpdater.verifyAssets(2));
		run(100);
		tap(list, 1, 1);
		assertEquals(2, started(list).getIntExtra("appid", 0));
	}

	@Test
	public void noOnTheLockPromptKeepsTheLock() throws Exception {
		MainListActivity list = startMainList(false);
		answerModal(DialogInterface.BUTTON_NEGATIVE, () -> tap(list, 1, 1));
		assertTrue(AppSettings.itemsLocked);
		assertTrue(prefs("H2D_PREFS").getBoolean("ItemsLock", true));
	}

	@Test
	public void aNewerServerCatalogueIsDownloadedAndTheAppRestarts() throws Exception {
		startMainList(false); // the first start after the launcher's sync shows the news instead
		Intent second = launch();
		// app 2 (not loaded) gets a newer version once the second start's launcher is done
		Path dogs = serve("<version>2</version>", "<version>3</version>", "<version>1</version></app>\n    <app id=\"3\"",
				"<version>2</version></app>\n    <app id=\"3\"").resolve("draw/app02/listdata.xml");
		Files.write(dogs, new String(Files.readAllBytes(dogs), "UTF-8").replace(">1</version>", ">2</version>").getBytes("UTF-8"));
		// Built from the second launch intent, so the list goes on to the update check.
		MainListActivity list = Robolectric.buildActivity(MainListActivity.class, second).setup().get();
		runUntil(() -> list.updateTask != null);
		// Blocks until the check ends in the background. Idling the main looper then shows the
		// modal restart prompt, which is answered Yes.
		list.updateTask.get();
		answerModal(DialogInterface.BUTTON_POSITIVE, ShadowLooper::idleMainLooper);
		assertEquals("Update complete", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// Only app 2's newer listdata is fetched, and app 3, whose version did not change, is
		// skipped.
		assertTrue(server.requests.contains("/draw/app02/listdata.xml"));
		assertFalse(server.requests.contains("/draw/app03/listdata.xml"));
		// Stored files are read back through a temp copy made by encryptToTemp with the package
		// name, which is how this test parses them.
		assertEquals(2, AppUpdater.readVersion(Files.newInputStream(
				AppUpdater.encryptToTemp(ext() + "/assets/app02/listdata.xml", "com.app.ids", list.getCacheDir()).toPath())));
		Document catalogue = AppUpdater.parseXml(Files.newInputStream(
				AppUpdater.encryptToTemp(ext() + "/assets/maindatalist.xml", "com.app.ids", list.getCacheDir()).toPath()));
		assertEquals("3", catalogue.getElementsByTagName("version").item(0).getTextContent());
		assertEquals("an updated app is marked as such", "upd",
				((Element) catalogue.getElementsByTagName("app").item(1)).getAttribute("status"));
		// After the update the list closes, marks "isUpdated" and starts the launcher again.
		assertTrue(list.isFinishing());
		assertTrue(prefs("UPDATE").getBoolean("isUpdated", false));
		Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(AdManager.class.getName(), restart.getComponent().getClassName());
	}

	@Test
	public void noUpdateWhenTheServerIsNotNewerOrAFileCannotBeRead() throws Exception {
		MainListActivity list = startMainList(false);
		assertFalse(checkForUpdate(list));
		serve("<version>2</version>", "<version>1</version>");
		assertFalse(checkForUpdate(list));
		Files.delete(serve("<version>2</version>", "<version>3</version>").resolve("draw/categorylist.xml"));
		assertFalse(checkForUpdate(list));
		serve("<version>2</version>", "<version>3</version>");
		assertTrue(checkForUpdate(list));
	}

	@Test
	public void aPromotedPackageIsOfferedThenPendsUntilInstalled() throws Exception {
		startMainList(false); // the first start after the launcher's sync shows the news instead
		MainListActivity list = startMainList(false);
		runUntil(() -> isShowing("A new app for you"));
		assertTrue(server.requests.contains("/glocker/get_promo.php?package=com.app.ids"));
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.example.paintbox", started(list).getDataString());
		assertTrue(list.promoPending);
		assertTrue(server.requests.contains("/glocker/com.example.paintbox.png"));
		assertTrue(new File(list.getExternalCacheDir(), "com.example.paintbox.png").isFile());

		// While the promo is pending, a tap on an app row shows the promo dialog. A touch on its
		// image closes the dialog and opens the store.
		tap(list, 1, 0);
		Dialog promo = ShadowDialog.getLatestDialog();
		assertTrue(promo.isShowing());
		touch(promo.findViewById(ViewIds.promo_image), 10, 10);
		assertFalse(promo.isShowing());
		assertEquals("market://details?id=com.example.paintbox", started(list).getDataString());

		// an unreadable shared list of installed apps leaves the promo pending
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File registry = new File(Environment.getExternalStorageDirectory(), "data/h2d.xml");
		registry.getParentFile().mkdirs();
		registry.createNewFile();
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(list);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(list);
		assertTrue(list.promoPending);

		// Once the promoted package is installed, the next resume reports completion to the server
		// with userid=null and clears the pending flag.
		PackageInfo paintbox = new PackageInfo();
		paintbox.packageName = "com.example.paintbox";
		shadowOf(list.getPackageManager()).installPackage(paintbox);
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(list);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(list);
		runUntil(() -> server.requests.stream().anyMatch(r -> r.startsWith("/gpromo/set_promo_complete.php")));
		assertTrue(server.requests.contains(
				"/gpromo/set_promo_complete.php?package=com.app.ids&promopackage=com.example.paintbox&userid=null"));
		assertFalse(list.promoPending);
	}

	@Test
	public void withoutAStoreThePromoLinksOnlyClose() throws Exception {
		startMainList(false); // the first start after the launcher's sync shows the news instead
		MainListActivity list = startMainList(false);
		runUntil(() -> isShowing("A new app for you"));
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		AlertDialog redirect = ShadowAlertDialog.getLatestAlertDialog();
		click(redirect, DialogInterface.BUTTON_POSITIVE);
		assertFalse(redirect.isShowing());
		tap(list, 1, 0);
		Dialog promo = ShadowDialog.getLatestDialog();
		touch(promo.findViewById(ViewIds.promo_image), 10, 10);
		assertFalse(promo.isShowing());
	}

	@Test
	public void theCornerOfThePromoAsksBeforeTheStore() throws Exception {
		MainListActivity list = startMainList(false);
		list.promoPending = true;
		list.promoPackage = "com.example.paintbox";
		tap(list, 1, 0);
		Dialog promo = ShadowDialog.getLatestDialog();
		View image = promo.findViewById(ViewIds.promo_image);
		image.layout(0, 0, 100, 100);
		touch(image, 90, 5);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Try this app", shadowOf(ask).getMessage());
		click(ask, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(promo.isShowing());
		assertNull(started(list));

		tap(list, 1, 0);
		promo = ShadowDialog.getLatestDialog();
		image = promo.findViewById(ViewIds.promo_image);
		image.layout(0, 0, 100, 100);
		touch(image, 90, 5);
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertFalse(promo.isShowing());
		assertEquals("market://details?id=com.example.paintbox", started(list).getDataString());
	}

	@Test
	public void newsShowAfterAnUpdateAndFromTheMenuAndTheirLinksWork() throws Exception {
		MainListActivity list = startMainList(false);
		assertFalse("the news reset the update flag", prefs("UPDATE").getBoolean("isUpdated", true));
		Dialog news = latestWith(WebView.class);
		WebView web = find(news.getWindow().getDecorView(), WebView.class);
		assertEquals("http://127.0.0.1:8765/gnews/index.php", shadowOf(web).getLastLoadedUrl());
		assertFalse("hidden until the page has loaded", news.isShowing());
		shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		assertTrue(news.isShowing());
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "app:com.example.paintbox"));
		assertEquals("market://details?id=com.example.paintbox", started(list).getDataString());
		assertFalse(news.isShowing());

		// From the menu, newsAllowed goes false while the news is open. A link to /open/4 (not
		// loaded) only expands its group and sets newsAllowed back to true. A link to /open/1
		// opens app 1's lesson list.
		list.onOptionsItemSelected(item(list, "What's new"));
		assertFalse(list.newsAllowed);
		news = latestWith(WebView.class);
		web = find(news.getWindow().getDecorView(), WebView.class);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1:8765/open/4");
		assertTrue("a not loaded app is shown in its group", list.listView.isGroupExpanded(2));
		assertNull(started(list));
		assertTrue(list.newsAllowed);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1:8765/open/1");
		assertEquals(1, started(list).getIntExtra("appid", 0));
	}

	@Test
	public void searchFiltersByLessonNameAndTogglesTheTitle() throws Exception {
		MainListActivity list = startMainList(false);
		SearchView search = (SearchView) shadowOf(list).getOptionsMenu().findItem(ViewIds.search).getActionView();
		search.setIconified(false);
		assertEquals("", list.getTitle().toString());
		search.setQuery("oak", false);
		assertEquals(1, list.adapter.getGroupCount());
		assertEquals(1, list.adapter.getChildrenCount(0));
		assertEquals("Trees", ((TextView) childView(list, 0, 0).findViewById(ViewIds.txtTitle)).getText().toString());
		search.setQuery("", false);
		search.setIconified(true);
		assertEquals("How to draw: Drawing lessons", list.getTitle().toString());
		assertEquals(3, list.adapter.getGroupCount());
	}

	@Test
	public void filterByQueryIgnoresCaseAndHidesGroupsWithoutMatches() throws Exception {
		MainListActivity list = startMainList(false);
		list.filterByQuery("dOG");
		assertEquals(true, list.groupRows.get(0).get(AppSettings.hideKey));
		assertEquals(false, list.groupRows.get(1).get(AppSettings.hideKey));
		assertEquals(true, list.groupChildren.get(1).get(0).get(AppSettings.hideKey));
		assertEquals(false, list.groupChildren.get(1).get(1).get(AppSettings.hideKey));
		assertEquals(true, list.groupRows.get(2).get(AppSettings.hideKey));
		list.filterByQuery("");
		assertEquals(false, list.groupRows.get(2).get(AppSettings.hideKey));
		assertEquals(false, list.groupChildren.get(1).get(0).get(AppSettings.hideKey));
	}

	@Test
	public void rateAppUnlocksAndOpensTheStoreOfTheInstaller() throws Exception {
		MainListActivity list = startMainList(false);
		list.onOptionsItemSelected(item(list, "Rate the app"));
		assertFalse(prefs("H2D_PREFS").getBoolean("ItemsLock", true));
		assertNull("side-loaded: no store", started(list));
		list.getPackageManager().setInstallerPackageName("com.app.ids", "com.android.vending");
		list.onOptionsItemSelected(item(list, "Rate the app"));
		assertEquals("market://details?id=com.app.ids", started(list).getDataString());
		list.getPackageManager().setInstallerPackageName("com.app.ids", "com.amazon.venezia");
		list.onOptionsItemSelected(item(list, "Rate the app"));
		assertEquals("amzn://apps/android?p=com.app.ids", started(list).getDataString());
	}

	@Test
	public void theTutorialRunsItsSixStepsOnFirstStart() throws Exception {
		MainListActivity list = startMainList(true);
		TextView text = (TextView) list.findViewById(ViewIds.tutorialText);
		assertEquals(View.VISIBLE, text.getVisibility());
		assertEquals("Hello! I will show you how the lessons work. Tap Next.", text.getText().toString());
		list.findViewById(ViewIds.tutorialNext).performClick();
		assertEquals("Tap the category Animals to open it.", text.getText().toString());
		assertEquals(View.VISIBLE, list.findViewById(ViewIds.tutorialPointer).getVisibility());
		tapGroup(list, 1);
		assertEquals("Tap Cats to download its lessons.", text.getText().toString());
		tap(list, 1, 0);
		assertEquals("The lessons are downloading…", text.getText().toString());
		runUntil(() -> (Integer) list.groupChildren.get(1).get(0).get(AppSettings.progressKey) >= 30);
		ProgressBar bar = (ProgressBar) childView(list, 1, 0).findViewById(ViewIds.load_progress);
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertTrue(bar.getProgress() > 0);
		runUntil(() -> list.tutorialStep == 5);
		assertEquals(100, list.groupChildren.get(1).get(0).get(AppSettings.progressKey));
		assertEquals("Done! Your lessons wait in My downloads.", text.getText().toString());
		tapGroup(list, 0);
		assertEquals("Now open a set of lessons and start drawing. Tap OK to begin.", text.getText().toString());
		list.findViewById(ViewIds.tutorialNext).performClick();
		assertEquals(-1, list.tutorialStep);
		assertEquals(View.INVISIBLE, text.getVisibility());
		tap(list, 1, 0);
		assertEquals(1, started(list).getIntExtra("appid", 0));
	}

	@Test
	public void theMenuStartsTheTutorialAndItsCloseButtonEndsIt() throws Exception {
		MainListActivity list = startMainList(false);
		list.onOptionsItemSelected(item(list, "Tutorial"));
		assertEquals(1, list.tutorialStep);
		assertEquals(View.VISIBLE, list.findViewById(ViewIds.tutorialText).getVisibility());
		list.findViewById(ViewIds.tutorialClose).performClick();
		assertEquals(-1, list.tutorialStep);
		assertEquals(View.INVISIBLE, list.findViewById(ViewIds.tutorialText).getVisibility());
		tap(list, 1, 0);
		assertEquals(1, started(list).getIntExtra("appid", 0));
	}

	@Test
	public void theExitDialogRatesStaysOrLeaves() throws Exception {
		MainListActivity list = startMainList(false);
		list.onBackPressed();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Leave the lessons? Rate the app and every lesson is unlocked.", shadowOf(exit).getMessage());
		click(exit, DialogInterface.BUTTON_NEUTRAL);
		assertFalse(prefs("H2D_PREFS").getBoolean("ItemsLock", true));
		assertFalse(list.isFinishing());

		list.onBackPressed();
		exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Leave the lessons?", shadowOf(exit).getMessage());
		assertEquals(View.GONE, exit.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
		click(exit, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(list.isFinishing());

		list.onBackPressed();
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(list.isFinishing());
	}

	// ---- helpers

	private static File ext() {
		return RuntimeEnvironment.getApplication().getExternalCacheDir();
	}

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
	}

	/** Serves a copy of the server's files in which maindatalist.xml has each pair of texts replaced. */
	private Path serve(String... replacements) throws IOException {
		// walk lists each directory before its contents, so Files.copy makes each directory before
		// any file goes into it. skip(1) leaves out the root, which already exists.
		Path copy = temp.newFolder().toPath();
		Path files = new File("stubs/server/files").toPath();
		try (Stream<Path> paths = Files.walk(files)) {
			for (Path path : (Iterable<Path>) paths.skip(1)::iterator) {
				Files.copy(path, copy.resolve(files.relativize(path).toString()));
			}
		}
		Path catalogue = copy.resolve("draw/maindatalist.xml");
		String text = new String(Files.readAllBytes(catalogue), "UTF-8");
		for (int i = 0; i < replacements.length; i += 2) {
			text = text.replace(replacements[i], replacements[i + 1]);
		}
		Files.write(catalogue, text.getBytes("UTF-8"));
		// The new server takes the same port, so the app's URLs stay valid. The copy is returned
		// so a test can edit further files in it.
		server.stop();
		server = new ContentServer(8765, copy.toFile()).start();
		return copy;
	}

	/** Runs UpdateTask's check on this thread and tells whether it found an update. */
	private static boolean checkForUpdate(MainListActivity list) {
		// Calls onPreExecute and doInBackground directly on the test thread, with no executor, so
		// updateAvailable can be read as soon as they return.
		UpdateTask task = new UpdateTask(list, list);
		task.onPreExecute();
		task.doInBackground("/draw");
		return task.updateAvailable;
	}

	/** A tap on a button of a (non-modal) alert dialog; its listener runs from the main looper. */
	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// The button's listener runs from the main looper, so the looper is idled before
		// returning.
		ShadowLooper.idleMainLooper();
	}

	/** The dialog shown last that holds a view of the given type. */
	private static Dialog latestWith(Class<? extends View> type) {
		// Searches from the newest shown dialog backwards and throws when none holds the view
		// type.
		for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
			Dialog dialog = ShadowDialog.getShownDialogs().get(i);
			if (find(dialog.getWindow().getDecorView(), type) != null) {
				return dialog;
			}
		}
		throw new AssertionError("no dialog with a " + type.getSimpleName());
	}

	private static boolean isShowing(String title) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// String.valueOf turns a missing title into "null", so a dialog without a title never
		// matches.
		return dialog != null && dialog.isShowing() && title.equals(String.valueOf(shadowOf(dialog).getTitle()));
	}

	private static MenuItem item(MainListActivity list, String title) {
		Menu menu = shadowOf(list).getOptionsMenu();
		// Matches on the whole title. A missing item fails the test.
		for (int i = 0; i < menu.size(); i++) {
			if (title.equals(String.valueOf(menu.getItem(i).getTitle()))) {
				return menu.getItem(i);
			}
		}
		throw new AssertionError("no menu item " + title);
	}

	private static View childView(MainListActivity list, int group, int child) {
		// A fresh child view with nothing to reuse, built from the adapter's current row data.
		return list.listView.getExpandableListAdapter().getChildView(group, child, false, null, list.listView);
	}

	/** A tap on a group row, as the list view hands it on. */
	private static void tapGroup(MainListActivity list, int group) {
		ExpandableListView view = list.listView;
		// performItemClick needs the group's flat position and passes the group index as the id.
		int flat = view.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
		view.performItemClick(view.getExpandableListAdapter().getGroupView(group, false, null, view), flat, group);
	}

	/** A tap on an app row (its group opened first), as the list view hands it on. */
	private static void tap(MainListActivity list, int group, int child) {
		ExpandableListView view = list.listView;
		// The child has a flat position only while its group is expanded, so the group is expanded
		// first.
		view.expandGroup(group);
		int flat = view.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
		view.performItemClick(childView(list, group, child), flat, child);
	}

	private static void touch(View view, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Sends only a down event and never recycles it; the promo image reacts to the down event
		// alone.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	private static <T extends View> T find(View root, Class<T> type) {
		// Depth first: the root is checked before its children, and children are checked in index
		// order. Returns null when no view matches.
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}

/*
 * Robolectric tests of the lesson list of app 1, opened by tapping app 1 in the main list.
 * openCats can write replacement files under the external cache dir before it builds the screen,
 * so the screen reads them when created. The SHUFFLED list gives each lesson a different lock
 * value and a display order that differs from the id order, which lets the tests cover sorting,
 * badges, adapters, taps behind each kind of lock, and menus. Several static flags steer which
 * locks can be met, and they are put back after each test so no test leaks them into the next.
 */
package com.app.ids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vungle.publisher.VunglePub;

import java.io.File;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

/** The lesson list, its lesson locks, opening a lesson and the lesson list's rate menu. */
@RunWith(RobolectricTestRunner.class)
public class LessonListTest extends AppHarness {

	// every lock kind, listed out of order
	private static final String SHUFFLED = "<lessons><name>Cats</name>"
			+ lesson(4, "Jumping cat", 4, 5) + lesson(1, "Sitting cat", 0, 1) + lesson(5, "Cat face", 2, 2)
			+ lesson(3, "Playing cat", 3, 4) + lesson(2, "Sleeping cat", 1, 3) + "</lessons>";

	/**
	 * The app's lesson list under the external cache dir. Writing SHUFFLED here replaces the
	 * lessons the screen reads.
	 */
	private static final String LISTDATA = "assets/app01/listdata.xml";

	/**
	 * Kept so a test can build a second screen for the same app after the first one is destroyed.
	 */
	private Intent catsIntent;
	/**
	 * Kept so the first screen can be driven through pause, stop and destroy.
	 */
	private ActivityController<LessonListActivity> screen;

	@After
	public void resetStandIns() {
		com.b.j.a.surveyAvailable = false;
		com.b.j.a.panelShown = false;
		VunglePub.getInstance().playable = false;
		AppSettings.itemsLocked = true;
	}

	/**
	 * Builds one lesson element with three steps. The rate is id % 5 + 1, so id 1 gets 2 and id 5
	 * gets 1. The lock value picks the kind of lock, and the order value sets the row position.
	 */
	private static String lesson(int id, String name, int lock, int order) {
		return "<lesson id=\"" + id + "\"><name>" + name + "</name><steps>3</steps><rate>" + (id % 5 + 1)
				+ "</rate><lock>" + lock + "</lock><order>" + order + "</order></lesson>";
	}

	/** Starts the app and taps the bundled app in the main list; then writes the given content (path, text, ...). */
	private LessonListActivity openCats(String... content) throws Exception {
		// Passing true keeps the tutorial on. The wait holds until the first group's rows are
		// built, so child 0 of group 0 exists for the click below.
		MainListActivity main = startMainList(true);
		runUntil(() -> main.groupChildren.get(0).size() > 0);
		// Calls the child click handler directly for group 0, child 0, and passes no view.
		new ChildClickHandler(main, main.listView).onChildClick(main.listView, null, 0, 0, 0);
		catsIntent = started(main);
		// Content comes in path and text pairs, so an odd number of arguments makes content[i + 1]
		// run past the end.
		for (int i = 0; i < content.length; i += 2) {
			writeContent(content[i], content[i + 1]);
		}
		screen = Robolectric.buildActivity(LessonListActivity.class, catsIntent).setup();
		return screen.get();
	}

	private static void installedFrom(String store) {
		RuntimeEnvironment.getApplication().getPackageManager().setInstallerPackageName("com.app.ids", store);
	}

	private static View row(LessonListActivity list, int position) {
		// Asks the adapter for a new row with no view to reuse, so the row shows the adapter's
		// current data.
		return list.listView.getAdapter().getView(position, null, list.listView);
	}

	private static Intent tap(LessonListActivity list, int position) {
		list.listView.performItemClick(row(list, position), position, position);
		return started(list);
	}

	private static void tapAndAnswer(LessonListActivity list, int position, int button) {
		// The prompts behind lock badges are modal, so the tap runs inside answerModal, which
		// answers with the given button.
		answerModal(button, () -> tap(list, position));
	}

	private static int badge(LessonListActivity list, int position) {
		return row(list, position).findViewById(ViewIds.imgRate).getVisibility();
	}

	@Test
	public void lessonListShowsTheLessonsInOrderWithTheirLockBadges() throws Exception {
		installedFrom("com.amazon.venezia");
		com.b.j.a.surveyAvailable = true;
		VunglePub.getInstance().playable = true;
		LessonListActivity list = openCats(LISTDATA, SHUFFLED);

		assertEquals("How to draw: Cats", list.getTitle().toString());
		assertTrue(list.listView.getAdapter() instanceof TileAdapter);
		String[] names = {"Sitting cat", "Cat face", "Sleeping cat", "Playing cat", "Jumping cat"};
		for (int i = 0; i < names.length; i++) {
			View row = row(list, i);
			assertEquals(names[i], ((TextView) row.findViewById(ViewIds.txtTitle)).getText().toString());
			assertEquals("3 steps", ((TextView) row.findViewById(ViewIds.txtDescr)).getText().toString());
			assertEquals("lock badge of row " + i, i == 0 ? View.GONE : View.VISIBLE, badge(list, i));
		}
	}

	@Test
	public void otherSeriesShowsDifficultyAndDimsLockedIcons() throws Exception {
		VunglePub.getInstance().playable = true;
		LessonListActivity list = openCats(LISTDATA, SHUFFLED,
				"new/res/values/strings.xml", "<resources><string name=\"serie\">H11D</string></resources>");
		assertNotNull("FUT_RD.TTF loaded", ((LockedItemAdapter) list.listView.getAdapter()).customFont);
		View free = row(list, 0), video = row(list, 4);
		assertEquals("Easy", ((TextView) free.findViewById(ViewIds.txtRate)).getText().toString());
		assertEquals(View.GONE, free.findViewById(ViewIds.imgLock).getVisibility());
		assertEquals(View.VISIBLE, video.findViewById(ViewIds.imgLock).getVisibility());
		assertEquals(100, ((ImageView) video.findViewById(ViewIds.imgIco)).getImageAlpha());
	}

	@Test
	public void withoutAnAppIdOrItsLessonListTheScreenCloses() throws Exception {
		// Passing false skips the tutorial. Without an appid the screen finishes in onCreate, and
		// with appid 3 it also finishes once that app's listdata.xml has been deleted.
		startMainList(false);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LessonListActivity.class);
		assertTrue(Robolectric.buildActivity(LessonListActivity.class, intent).create().get().isFinishing());
		new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "assets/app03/listdata.xml").delete();
		intent.putExtra("appid", 3);
		assertTrue(Robolectric.buildActivity(LessonListActivity.class, intent).create().get().isFinishing());
	}

	@Test
	public void entriesMissingFromTheLocaleAndSizeFilesComeFromTheDefaultOnes() throws Exception {
		LessonListActivity list = openCats(
				"res/values-en/strings.xml", "<resources><string name=\"lessons\">lessons</string></resources>",
				"res/values-normal/dimens.xml", "<resources><dimen name=\"fontsize_title\">20sp</dimen></resources>");
		assertEquals("Very easy", ((Map<?, ?>) list.listView.getAdapter().getItem(0)).get(list.keyRateDescr));
		assertEquals(56, row(list, 0).findViewById(ViewIds.imgIco).getLayoutParams().height);
	}

	@Test
	public void tappingAnOpenLessonStartsTheCanvas() throws Exception {
		Intent lesson = tap(openCats(), 0);
		assertEquals(activityCanvas.class.getName(), lesson.getComponent().getClassName());
		assertEquals("Sitting cat", lesson.getStringExtra("title"));
		assertEquals(1, lesson.getIntExtra("appid", 0));
		assertEquals(1, lesson.getIntExtra("lessonid", 0));
	}

	@Test
	public void everyThirdPlainOpenShowsAnInterstitial() throws Exception {
		LessonListActivity list = openCats(LISTDATA, SHUFFLED);
		int shown = AdManager.adsShown;
		tap(list, 0);
		tap(list, 1); // lock 2 opens, as coded
		assertEquals(3, tap(list, 3).getIntExtra("lessonid", 0)); // lock 3 with no survey opens, uncounted
		assertEquals(shown, AdManager.adsShown);
		assertNotNull(tap(list, 0));
		assertEquals(shown + 1, AdManager.adsShown);
	}

	@Test
	public void rateLockAsksWhileLockedAndYesUnlocks() throws Exception {
		LessonListActivity list = openCats();
		tapAndAnswer(list, 1, DialogInterface.BUTTON_NEGATIVE);
		assertNull(started(list));
		assertTrue(AppSettings.itemsLocked);

		tapAndAnswer(list, 1, DialogInterface.BUTTON_POSITIVE);
		assertNull(started(list));
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("H2D_PREFS", 0).getBoolean("ItemsLock", true));
		assertEquals(2, tap(list, 1).getIntExtra("lessonid", 0));
	}

	@Test
	public void surveyLockAsksThenShowsTheSurveyPanel() throws Exception {
		com.b.j.a.surveyAvailable = true;
		LessonListActivity list = openCats();
		assertTrue(list.surveyReceived);
		tapAndAnswer(list, 2, DialogInterface.BUTTON_POSITIVE);
		assertNull(started(list));
		assertTrue(com.b.j.a.panelShown);
		assertEquals(3, list.pollLessonId);
	}

	@Test
	public void videoLockPlaysTheAdAndAWholeViewUnlocksForGood() throws Exception {
		VunglePub.getInstance().playable = true;
		LessonListActivity list = openCats();
		list.pendingVideoId = 4;
		list.onVideoView(false, 20000, 30000); // under 80%: still locked
		assertEquals(View.VISIBLE, badge(list, 3));

		tapAndAnswer(list, 3, DialogInterface.BUTTON_POSITIVE);
		assertNull(started(list));
		assertEquals(View.GONE, badge(list, 3));
		assertEquals(4, tap(list, 3).getIntExtra("lessonid", 0));

		// the unlock outlives the screen
		screen.pause().stop().destroy();
		LessonListActivity again = Robolectric.buildActivity(LessonListActivity.class, catsIntent).setup().get();
		assertEquals(View.GONE, badge(again, 3));
		assertEquals(4, tap(again, 3).getIntExtra("lessonid", 0));
	}

	@Test
	public void storedLocksMergeWithTheListData() throws Exception {
		// Stored locks live in one preferences file per app id, as "map_" plus the lesson id. The
		// map_4 stored for app 2 is not merged, so lesson 4 keeps its listdata lock of 4.
		RuntimeEnvironment.getApplication().getSharedPreferences("LessonListActivity1", 0).edit()
				.putString("map_1", "0").putString("map_2", "0").putString("map_3", "-1").commit();
		RuntimeEnvironment.getApplication().getSharedPreferences("LessonListActivity2", 0).edit()
				.putString("map_4", "-1").commit();
		LessonListActivity list = openCats();
		// stored 0 takes a nonzero listdata lock, other stored values stay, missing ones come from
		// listdata; another app's stored locks don't count
		assertEquals(Map.of(1, 0, 2, 1, 3, -1, 4, 4), list.lockMap);
	}

	@Test
	public void rateMenuShowsForAStoreInstallUnlocksAndOpensTheStore() throws Exception {
		LessonListActivity list = openCats();
		RoboMenu menu = new RoboMenu(list);
		list.onCreateOptionsMenu(menu);
		assertEquals("no store page: no item", 0, menu.size());

		installedFrom("com.android.vending");
		list.onCreateOptionsMenu(menu);
		assertEquals("Rate the app", menu.getItem(0).getTitle().toString());
		list.onOptionsItemSelected(menu.getItem(0));
		assertFalse(AppSettings.itemsLocked);
		Intent store = started(list);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.app.ids", store.getDataString());
	}
}

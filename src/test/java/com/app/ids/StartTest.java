/*
 * Robolectric tests of the launch path and of the main list. Calling launch() from AppHarness lays
 * out encoded content under the external cache, syncs with the local test server and returns an
 * intent aimed at MainListActivity. The tests then build MainListActivity from that intent. They
 * check its adapter's group and child views, or its groupRows and groupChildren data, after
 * runUntil polls for loading to end. Content is changed before the activity is built: rewrite
 * turns a file back into text, swaps a snippet and stores it again with writeContent.
 */
package com.app.ids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start, the main list and the first-run unpack. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppHarness {

	/**
	 * Root of the laid-out res and assets trees; every content path in these tests is relative to
	 * it.
	 */
	private static File ext() {
		return RuntimeEnvironment.getApplication().getExternalCacheDir();
	}

	@Test
	public void firstStartLaysOutContentSyncsAndOpensTheList() throws Exception {
		assertEquals(MainListActivity.class.getName(), launch().getComponent().getClassName());

		byte[] strings = Files.readAllBytes(new File(ext(), "res/values/strings.xml").toPath());
		// The strings file must not begin with an XML declaration, which shows it is stored
		// encoded rather than as plain XML.
		assertFalse("laid out XOR-encoded", new String(strings, "UTF-8").startsWith("<?xml"));
		assertEquals("http://127.0.0.1:8765#", AppSettings.serverUrlTemplate);
		// server.requests holds the paths the test server was asked for.
		assertTrue(server.requests.contains("/draw/maindatalist.xml"));
		// the server's catalogue is newer: its new app arrives before the list opens
		assertTrue(new File(ext(), "assets/app04/listdata.xml").isFile());
		assertTrue(new File(ext(), "assets/app04/icon_h10d.png").isFile());
	}

	@Test
	public void mainListShowsCategoriesAndApps() throws Exception {
		MainListActivity list = startMainList(false);
		ExpandableListAdapter adapter = list.listView.getExpandableListAdapter();
		assertTrue(adapter instanceof CategoryListAdapter);
		// Three category groups. The stored color1 must be nonzero, so matching the tile's paint
		// color proves the colour was applied and not left at a default zero.
		assertEquals(3, adapter.getGroupCount());
		assertEquals("Animals", text(adapter.getGroupView(1, false, null, list.listView), ViewIds.txtTitle));
		View tile = adapter.getGroupView(0, false, null, list.listView).findViewById(ViewIds.li_main_layout);
		int color1 = new PrefsHelper(list).getColor("color1");
		assertNotEquals(0, color1);
		assertEquals(color1, ((ShapeDrawable) tile.getBackground()).getPaint().getColor());

		// Child 1 of group 1 shows its lesson count, its icon and a visible loaded mark.
		View dogs = adapter.getChildView(1, 1, true, null, list.listView);
		assertEquals("Dogs", text(dogs, ViewIds.txtTitle));
		assertEquals("2 lessons", text(dogs, ViewIds.txtDescr));
		assertTrue(((ImageView) dogs.findViewById(ViewIds.imgIco)).getDrawable() != null);
		assertEquals(View.VISIBLE, dogs.findViewById(ViewIds.imgLoaded).getVisibility());

		View trees = adapter.getChildView(2, 1, true, null, list.listView);
		assertEquals("Trees", text(trees, ViewIds.txtTitle));
		assertEquals(View.VISIBLE, trees.findViewById(ViewIds.imgStatus).getVisibility());
	}

	@Test
	public void otherSeriesUsesTheItemAdapterAndItsFont() throws Exception {
		// Setting the series to H11D before launch sends the list to ExpandableItemAdapter in
		// place of CategoryListAdapter.
		writeContent("new/res/values/strings.xml",
				"<resources><string name=\"serie\">H11D</string></resources>");
		launch();
		// Apps 01 to 03 each get an icon_h11d.png, copied from their H10D icon, so the H11D list
		// has series-named icons on disk.
		for (int app = 1; app <= 3; app++) {
			File icons = new File(ext(), String.format("assets/app%02d", app));
			Files.copy(new File(icons, "icon_h10d.png").toPath(), new File(icons, "icon_h11d.png").toPath());
		}
		MainListActivity list = startMainList(false);
		ExpandableListAdapter adapter = list.listView.getExpandableListAdapter();
		assertTrue(adapter instanceof ExpandableItemAdapter);
		assertNotNull("FUT_RD.TTF loaded", ((ExpandableItemAdapter) adapter).typeface);
		View flowers = adapter.getChildView(2, 0, false, null, list.listView);
		assertEquals("Flowers", text(flowers, ViewIds.txtTitle));
		assertEquals("2 lessons", text(flowers, ViewIds.txtDescr));
	}

	@Test
	public void firstStartUnpacksTheBundledApp() throws Exception {
		MainListActivity list = startMainList(true);
		// With startMainList(true) the bundled app is unpacked in the background; the first child
		// appearing in group 0 marks the unpack as done.
		runUntil(() -> list.groupChildren.get(0).size() > 0);
		assertTrue(list.appUpdater.verifyAssets(1));
		assertTrue(new File(ext(), "assets/app01/lesson04/step_03.png").isFile());
		// After unpacking, group 1 child 0 has an empty loaded value and child 1 a non-empty one.
		assertEquals("", list.groupChildren.get(1).get(0).get(AppSettings.loadedKey));
		assertEquals("Cats", list.groupChildren.get(0).get(0).get(AppSettings.textKey));
		assertNotEquals("", list.groupChildren.get(1).get(1).get(AppSettings.loadedKey));
	}

	@Test
	public void aFailedUnpackLeavesTheBundledAppNotLoaded() throws Exception {
		Intent intent = launch();
		// A plain file at the lesson01 path means no lesson folder can be made there, so the
		// unpack fails.
		new File(ext(), "assets/app01/lesson01").createNewFile(); // a file where a lesson folder goes
		MainListActivity list = Robolectric.buildActivity(MainListActivity.class, intent).setup().get();
		// Waits for both the list data and the closing of the progress dialog, since a failed
		// unpack adds no child to wait for.
		runUntil(() -> list.groupChildren != null && !list.progressDialog.isShowing());
		assertEquals("ico_not_loaded", list.groupChildren.get(1).get(0).get(AppSettings.loadedKey));
		assertTrue(list.groupChildren.get(0).isEmpty());
	}

	@Test
	public void idsGivenAsElementsAreReadAndAMissingCatalogueClosesTheList() throws Exception {
		Intent intent = launch();
		// Ids are moved from attributes to child elements in both catalogues to exercise the
		// element form of the parser.
		rewrite("assets/categorylist.xml", "<app id=\"2\">", "<app><id>2</id>");
		rewrite("assets/maindatalist.xml", "<app id=\"3\">", "<app><id>3</id>");
		MainListActivity list = Robolectric.buildActivity(MainListActivity.class, intent).setup().get();
		runUntil(() -> list.groupChildren != null && !list.progressDialog.isShowing());
		assertEquals("Nature", list.groupRows.get(2).get(AppSettings.textKey));
		assertEquals("Flowers", list.groupChildren.get(2).get(0).get(AppSettings.textKey));

		// With the category catalogue gone, a fresh activity from the same intent finishes by
		// itself.
		new File(ext(), "assets/categorylist.xml").delete();
		MainListActivity without = Robolectric.buildActivity(MainListActivity.class, intent).setup().get();
		runUntil(without::isFinishing);
		assertTrue(without.isFinishing());
	}

	/** Rewrites a laid-out content file with one text replaced. */
	private static void rewrite(String path, String from, String to) throws Exception {
		// encryptToTemp, given the package name and the cache dir, yields a temp file whose bytes
		// read back as UTF-8 text.
		File plain = AppUpdater.encryptToTemp(new File(ext(), path).getPath(), "com.app.ids",
				RuntimeEnvironment.getApplication().getCacheDir());
		String text = new String(Files.readAllBytes(plain.toPath()), "UTF-8");
		// Without this check, a snippet that is not found would make replace change nothing and
		// let the test pass silently.
		assertTrue(text.contains(from));
		writeContent(path, text.replace(from, to));
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}

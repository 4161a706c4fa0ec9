/*
 * Robolectric tests of a lesson's drawing screen, reached the way a user gets there: through the
 * launcher, the main list and the lesson list of app 1. open() builds the screen and keeps the
 * static activityCanvas.drawingView as the picture. Taps, touches and strokes go straight to views
 * by id. Results are read back in three ways: the picture's bitmap is compared with the step file,
 * the drawing-cache description shows the recorded stroke paths, and the screen's public fields
 * are checked. AppSettings.itemsLocked is static and is changed by several tests, so each instance
 * saves it and restores it after the test.
 */
package com.app.ids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.io.File;
import java.io.FileInputStream;

import com.larswerkman.holocolorpicker.ColorPicker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The drawing screen of a lesson, opened from the lesson list. */
@RunWith(RobolectricTestRunner.class)
public class CanvasTest extends AppHarness {

	/**
	 * The description Robolectric records for stroke(50, 50, 150, 120): the down point becomes
	 * MOVE_TO and the single move becomes LINE_TO, so one stroke makes exactly two points.
	 */
	private static final String STROKE_A = "Path [Point(50.0,50.0,MOVE_TO), Point(150.0,120.0,LINE_TO)]";
	private static final String STROKE_B = "Path [Point(60.0,200.0,MOVE_TO), Point(200.0,210.0,LINE_TO)]";

	/**
	 * JUnit builds a new instance for each test, so this captures the flag as it was before the
	 * test, and resetLock puts that value back.
	 */
	private final boolean locked = AppSettings.itemsLocked;
	private activityCanvas canvas;
	private SketchImageView picture;

	@After
	public void resetLock() {
		AppSettings.itemsLocked = locked;
	}

	/**
	 * Step 0 shows the plain lesson title, and each later step adds "n / 3". Going back to step 0
	 * keeps the counter ("0 / 3"). One more Prev from step 0 closes the screen.
	 */
	@Test
	public void stepsCrossFadeAndPrevAtTheFirstLeaves() throws Exception {
		open();
		assertTrue(shows(0));
		assertEquals("Sitting cat", canvas.getTitle());

		click(ViewIds.btnNext);
		assertTrue(shows(1));
		assertEquals("Sitting cat 1 / 3", canvas.getTitle());
		// Just after a step change the old picture still shows for the cross-fade, and 500 ms
		// later it is hidden.
		assertEquals(View.VISIBLE, canvas.backgroundImage.getVisibility());
		run(500);
		assertEquals(View.INVISIBLE, canvas.backgroundImage.getVisibility());

		click(ViewIds.btnPrev);
		assertTrue(shows(0));
		assertEquals("Sitting cat 0 / 3", canvas.getTitle());
		assertFalse(canvas.isFinishing());
		click(ViewIds.btnPrev);
		assertTrue(canvas.isFinishing());
	}

	/**
	 * Unlocked, so the end of the lesson always completes. Steps 1 to 3 show no ad, the fourth
	 * Next wraps to step 1 and shows one interstitial, and a second full round adds none.
	 */
	@Test
	public void theLastStepWrapsToStepOneAndCompletesOnce() throws Exception {
		open();
		AppSettings.itemsLocked = false;
		int ads = AdManager.adsShown;
		for (int i = 0; i < 3; i++) {
			click(ViewIds.btnNext);
		}
		assertEquals("Sitting cat 3 / 3", canvas.getTitle());
		assertEquals(ads, AdManager.adsShown);

		click(ViewIds.btnNext);
		assertTrue(shows(1));
		assertEquals("Sitting cat 1 / 3", canvas.getTitle());
		assertEquals(ads + 1, AdManager.adsShown);
		for (int i = 0; i < 3; i++) {
			click(ViewIds.btnNext);
		}
		assertEquals("Sitting cat 1 / 3", canvas.getTitle());
		assertEquals(ads + 1, AdManager.adsShown);
	}

	/**
	 * A store installer is set so the rate prompt has a store to open. Whether the end of the
	 * lesson prompts or completes is left to chance, so a fresh screen is tried up to 30 times
	 * until the prompt shows.
	 */
	@Test
	public void whileLockedTheEndOfALessonPromptsOrCompletes() throws Exception {
		RuntimeEnvironment.getApplication().getPackageManager()
				.setInstallerPackageName("com.app.ids", "com.android.vending");
		Intent lesson = lessonIntent();
		boolean prompted = false;
		for (int tries = 0; tries < 30 && !prompted; tries++) {
			canvas = Robolectric.buildActivity(activityCanvas.class, lesson).setup().get();
			assertTrue(AppSettings.itemsLocked);
			for (int i = 0; i < 3; i++) {
				click(ViewIds.btnNext);
			}
			int ads = AdManager.adsShown;
			// The prompt is modal, so it is answered through answerModal. A prompt shows no ad,
			// and a plain completion shows one.
			prompted = answerModal(DialogInterface.BUTTON_POSITIVE, () -> click(ViewIds.btnNext));
			assertEquals(prompted ? ads : ads + 1, AdManager.adsShown);
			assertEquals("Sitting cat 1 / 3", canvas.getTitle());
		}
		assertTrue("the coin shows the prompt in 30 tries", prompted);
		assertFalse(AppSettings.itemsLocked);
		// Yes on the prompt unlocks the items and opens the app's market page.
		assertEquals(Uri.parse("market://details?id=com.app.ids"), started(canvas).getData());
	}

	/**
	 * With every step_ file deleted, the lesson has zero steps. The screen still shows a drawable,
	 * and Next does not close it.
	 */
	@Test
	public void aLessonWithoutStepPicturesOpensWithThePlaceholder() throws Exception {
		Intent lesson = lessonIntent();
		for (File step : new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "assets/app01/lesson01")
				.listFiles((dir, name) -> name.startsWith("step_"))) {
			step.delete();
		}
		canvas = Robolectric.buildActivity(activityCanvas.class, lesson).setup().get();
		assertEquals(0, canvas.stepCount);
		assertNotNull(activityCanvas.drawingView.getDrawable());
		click(ViewIds.btnNext);
		assertFalse(canvas.isFinishing());
	}

	/**
	 * A bitmap twice as tall as the step picture must change the image matrix, which shows the new
	 * picture is fitted again rather than keeping the old fit.
	 */
	@Test
	public void aPictureOfAnotherHeightIsFittedAgain() throws Exception {
		open();
		Bitmap step = image(picture);
		Matrix fitted = new Matrix(picture.getImageMatrix());
		picture.setImageBitmap(Bitmap.createBitmap(step.getWidth(), step.getHeight() * 2, Bitmap.Config.ARGB_8888));
		assertNotEquals(fitted, picture.getImageMatrix());
	}

	/**
	 * The first toggle of the drag button leaves drag mode for paint mode. The undo button shows
	 * only in paint mode, and only paint mode turns a stroke into a path.
	 */
	@Test
	public void paintModeTakesStrokesAndTheMagnifierRefits() throws Exception {
		open();
		ImageView drag = canvas.findViewById(ViewIds.btnDrag);
		// While the finger is down the button shows the "tl_edit_on" bitmap, and the mode changes
		// only on release.
		touch(drag, MotionEvent.ACTION_DOWN, 5, 5);
		assertTrue(image(drag).sameAs(canvas.resHelper.loadBitmap("tl_edit_on")));
		touch(drag, MotionEvent.ACTION_UP, 5, 5);
		// Lets the posted work after the release run, including the toast.
		run(50);
		assertFalse(canvas.dragMode);
		assertEquals("Paint", ShadowToast.getTextOfLatestToast());
		assertTrue(image(drag).sameAs(canvas.resHelper.loadBitmap("tl_drag")));
		assertEquals(View.VISIBLE, canvas.undoButton.getVisibility());

		stroke(50, 50, 150, 120);
		assertTrue(shown().contains(STROKE_A));

		click(ViewIds.btnDrag);
		assertTrue(canvas.dragMode);
		assertEquals("Move and zoom", ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE, canvas.undoButton.getVisibility());
		Matrix fitted = new Matrix(picture.getImageMatrix());
		// In drag mode the same kind of gesture pans the picture, which moves the image matrix
		// away from the fitted one.
		stroke(100, 100, 130, 90);
		assertNotEquals(fitted, picture.getImageMatrix());
		assertFalse("a drag pans, it draws nothing", shown().contains("Point(130.0,90.0"));
		// The magnifier button restores exactly the fitted matrix saved before the pan.
		click(ViewIds.btnMagnifier);
		assertEquals(fitted, picture.getImageMatrix());
	}

	/**
	 * The eraser sets a transfer mode on the stroke paint and turning it off clears it. Undo and
	 * redo remove and restore the last path. Clear removes every path, but only after Yes.
	 */
	@Test
	public void eraserTogglesUndoRedoAndClearAsksFirst() throws Exception {
		open();
		click(ViewIds.btnEraser);
		assertTrue(canvas.eraserMode);
		assertFalse("the eraser leaves drag mode", canvas.dragMode);
		assertTrue(ShadowToast.showedToast("Eraser"));
		assertNotNull(picture.strokePaint.getXfermode());
		assertTrue(image(canvas.eraserButton).sameAs(canvas.resHelper.loadBitmap("tl_editor")));
		click(ViewIds.btnEraser);
		assertFalse(canvas.eraserMode);
		assertNull(picture.strokePaint.getXfermode());

		stroke(50, 50, 150, 120);
		click(ViewIds.btnUndo);
		assertFalse(shown().contains(STROKE_A));
		click(ViewIds.btnRedo);
		assertTrue(shown().contains(STROKE_A));

		click(ViewIds.btnClear);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Clear your drawing?", shadowOf(ask).getMessage());
		// No on the clear prompt keeps the drawing as it was.
		answer(ask, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(shown().contains(STROKE_A));
		click(ViewIds.btnClear);
		answer(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertFalse(shown().contains("Path"));
	}

	/**
	 * Undo takes strokes back newest first and redo brings them back oldest first, so after both
	 * redos A is still drawn before B.
	 */
	@Test
	public void undoAndRedoGoInStrokeOrder() throws Exception {
		open();
		click(ViewIds.btnDrag);
		stroke(50, 50, 150, 120);
		stroke(60, 200, 200, 210);
		click(ViewIds.btnUndo);
		click(ViewIds.btnUndo);
		assertFalse(shown().contains("Path"));
		click(ViewIds.btnRedo);
		String one = shown();
		assertTrue(one.contains(STROKE_A));
		assertFalse(one.contains(STROKE_B));
		click(ViewIds.btnRedo);
		String both = shown();
		assertTrue(both.indexOf(STROKE_A) >= 0 && both.indexOf(STROKE_A) < both.indexOf(STROKE_B));

		// a new stroke drops what could still be redone
		click(ViewIds.btnUndo);
		stroke(10, 10, 20, 20);
		click(ViewIds.btnRedo);
		assertFalse(shown().contains(STROKE_B));
	}

	/**
	 * The colour picker opens as a ColorPickerDialog. A tap on its wheel sets the brush colour and
	 * closes the dialog.
	 */
	@Test
	public void theColourPickerSetsTheBrushColour() throws Exception {
		open();
		click(ViewIds.btnColor);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ColorPickerDialog && dialog.isShowing());
		// Gives the dialog time to lay out, so the wheel has a nonzero width and height to aim at.
		run(50);
		ColorPicker wheel = ((ColorPickerDialog) dialog).picker;
		float y = wheel.getHeight() / 2f;
		// A point one third of the wheel's width to the right of its centre, on the horizontal
		// axis, which the test expects to read as red.
		float x = wheel.getWidth() / 2f + wheel.getWidth() / 3f;
		touch(wheel, MotionEvent.ACTION_DOWN, x, y);
		touch(wheel, MotionEvent.ACTION_UP, x, y);
		assertEquals(Color.RED, picture.strokePaint.getColor());
		assertFalse(dialog.isShowing());
	}

	/**
	 * Each slider button shows its own bar and hides the other one. The test pins width progress
	 * 50 to a stroke width of 40, and opacity progress 40 to an image alpha of 153, which matches
	 * 255 × (100 − 40) / 100.
	 */
	@Test
	public void slidersSetTheWidthAndFadeTheLessonPicture() throws Exception {
		open();
		SeekBar width = canvas.findViewById(ViewIds.widthBar);
		SeekBar opacity = canvas.findViewById(ViewIds.seekBar);
		click(ViewIds.btnWidth);
		assertEquals(View.VISIBLE, width.getVisibility());
		assertTrue(ShadowToast.showedToast("Brush width"));
		width.setProgress(50);
		assertEquals(40f, picture.strokePaint.getStrokeWidth(), 0);

		click(ViewIds.btnOpacity);
		assertEquals(View.VISIBLE, opacity.getVisibility());
		assertEquals(View.GONE, width.getVisibility());
		assertTrue(ShadowToast.showedToast("Lesson picture opacity"));
		opacity.setProgress(40);
		assertEquals(153, picture.getImageAlpha());
	}

	/**
	 * Save asks for a name, prefilled with the lesson title. The name "my cat" becomes
	 * "my_cat.png" in the app's files dir, and the saved PNG has the picture view's size.
	 */
	@Test
	public void saveAsksANameAndWritesThePicture() throws Exception {
		open();
		click(ViewIds.btnDrag);
		stroke(50, 50, 150, 120);
		click(ViewIds.btnSave);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Save the picture as", shadowOf(ask).getTitle());
		EditText name = (EditText) shadowOf(ask).getView();
		assertEquals("Sitting cat", name.getText().toString());
		name.setText("my cat");
		answer(ask, DialogInterface.BUTTON_POSITIVE);

		File saved = new File(canvas.getFilesDir(), "my_cat.png");
		assertEquals("Saved: " + saved, ShadowToast.getTextOfLatestToast());
		Bitmap png = BitmapFactory.decodeFile(saved.getPath());
		assertEquals(picture.getWidth(), png.getWidth());
		assertEquals(picture.getHeight(), png.getHeight());
	}

	/**
	 * Share needs mounted external storage. It writes the picture to Pictures/how2draw.png and
	 * starts a chooser around a SEND intent that carries the store link as text and the file as a
	 * stream.
	 */
	@Test
	public void shareWritesThePictureAndOffersIt() throws Exception {
		RuntimeEnvironment.getApplication().getPackageManager()
				.setInstallerPackageName("com.app.ids", "com.android.vending");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		open();
		click(ViewIds.btnShare);
		Intent chooser = started(canvas);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.app.ids",
				send.getStringExtra(Intent.EXTRA_TEXT));
		File shared = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"how2draw.png"), shared);
		assertEquals(picture.getWidth(), BitmapFactory.decodeFile(shared.getPath()).getWidth());

		// a folder in the way of the picture: nothing is offered
		shared.delete();
		// A directory with a child now stands where the PNG goes, so the picture cannot be written
		// and no chooser is started.
		new File(shared, "kept").mkdirs();
		click(ViewIds.btnShare);
		assertNull(started(canvas));
	}

	/** Starts the app, opens the first lesson of the bundled app from its lesson list. */
	private Intent lessonIntent() throws InterruptedException {
		// Passing false skips the tutorial. The wait holds until the first group has its rows,
		// because the lesson list needs app 1's files in place.
		MainListActivity list = startMainList(false);
		runUntil(() -> list.groupChildren.get(0).size() > 0);
		LessonListActivity lessons = Robolectric.buildActivity(LessonListActivity.class,
				new Intent(list, LessonListActivity.class).putExtra("appid", 1)).setup().get();
		// Taps the first lesson, which is an open one, so the lesson list starts the canvas
		// directly and its intent can be reused.
		lessons.listView.performItemClick(null, 0, 0);
		return started(lessons);
	}

	private void open() throws InterruptedException {
		canvas = Robolectric.buildActivity(activityCanvas.class, lessonIntent()).setup().get();
		picture = activityCanvas.drawingView;
	}

	private void click(int id) {
		canvas.findViewById(id).performClick();
	}

	/**
	 * Down time and event time are the same and the meta state is 0. The event is recycled once it
	 * has been dispatched.
	 */
	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/**
	 * Exactly one move between down and up, which is what gives the two-point paths of STROKE_A
	 * and STROKE_B.
	 */
	private void stroke(float x0, float y0, float x1, float y1) {
		touch(picture, MotionEvent.ACTION_DOWN, x0, y0);
		touch(picture, MotionEvent.ACTION_MOVE, x1, y1);
		touch(picture, MotionEvent.ACTION_UP, x1, y1);
	}

	private static void answer(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// The button's listener runs from the main looper, so it is idled until the answer takes
		// effect.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Bitmap image(ImageView view) {
		// Works only while the view holds a BitmapDrawable; any other drawable makes the cast
		// fail.
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	/** Whether the picture shows the given step of the lesson. */
	private boolean shows(int step) throws Exception {
		// Step files are stored transformed, so the file is read through XorInputStream2 with the
		// package name's bytes, the same key AppHarness.writeContent hands to
		// transformFileInPlace.
		File file = new File(canvas.getExternalCacheDir(), String.format("assets/app01/lesson01/step_%02d.png", step));
		return image(picture).sameAs(BitmapFactory.decodeStream(
				new XorInputStream2(new FileInputStream(file), "com.app.ids".getBytes())));
	}

	/** What the picture shows, as Robolectric's drawing records it: the step image and the strokes' paths. */
	private String shown() {
		// Without destroying the cache first, an older cache could be returned and later strokes
		// or undos would be missed.
		picture.destroyDrawingCache();
		picture.buildDrawingCache();
		return shadowOf(picture.getDrawingCache()).getDescription();
	}
}

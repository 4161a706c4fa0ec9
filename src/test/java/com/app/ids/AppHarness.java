package com.app.ids;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedLooper;

import server.ContentServer;

/** Runs the content server and starts the app the way a user does, from its launcher. */
public abstract class AppHarness {

	protected ContentServer server;

	@Before
	public void startServer() throws IOException {
		server = new ContentServer(8765, new File("stubs/server/files")).start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Lets the main thread and the background tasks run until the condition holds. */
	protected static void runUntil(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			run(10);
		}
	}

	protected static void run(long millis) throws InterruptedException {
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
		Thread.sleep(millis);
	}

	/** Starts the launcher and returns the intent it opens once it has synced. */
	protected Intent launch() throws InterruptedException {
		AdManager launcher = Robolectric.buildActivity(AdManager.class).setup().get();
		Intent[] next = new Intent[1];
		runUntil(() -> (next[0] = shadowOf(launcher).getNextStartedActivity()) != null);
		assertNotNull("the launcher opens the main list", next[0]);
		return next[0];
	}

	/** Starts the app and returns the main list once its rows are built. */
	protected MainListActivity startMainList(boolean firstStart) throws InterruptedException {
		Intent intent = launch();
		if (!firstStart) {
			RuntimeEnvironment.getApplication().getSharedPreferences("Tutorial", 0).edit()
					.putBoolean("showTutorial", false).commit();
		}
		MainListActivity list = Robolectric.buildActivity(MainListActivity.class, intent).setup().get();
		runUntil(() -> list.groupChildren != null && !list.progressDialog.isShowing());
		return list;
	}

	/** The activity the given one started last. */
	protected static Intent started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Writes a file under the external cache dir in the form the app reads. */
	protected static File writeContent(String path, String text) throws IOException {
		File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), path);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(text.getBytes("UTF-8"));
		}
		AppUpdater.transformFileInPlace(file.getPath(), "com.app.ids", RuntimeEnvironment.getApplication().getCacheDir());
		return file;
	}

	/**
	 * Runs an action that may open one of the app's modal dialogs (AppUpdater.showConfirmDialog,
	 * showRestartDialog: a nested Looper.loop() that a handler leaves by throwing) and answers it
	 * with the given button; returns whether the dialog opened. On a device the exception ends the
	 * nested loop; Robolectric's main looper instead parks in its crashed state, so a helper thread
	 * resets it once it is parked and the loop returns.
	 */
	protected static boolean answerModal(int button, Runnable action) {
		Dialog before = ShadowDialog.getLatestDialog();
		AtomicBoolean prompted = new AtomicBoolean();
		new Handler(Looper.getMainLooper()).post(() -> {
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != before && dialog.isShowing()) {
				prompted.set(true);
				((AlertDialog) dialog).getButton(button).performClick();
			}
		});
		AtomicBoolean done = new AtomicBoolean();
		Thread main = Thread.currentThread();
		Thread rescue = new Thread(() -> {
			try {
				Field field = ShadowPausedLooper.class.getDeclaredField("looperControlService");
				field.setAccessible(true);
				Object control = field.get(Shadow.extract(Looper.getMainLooper()));
				Field state = control.getClass().getDeclaredField("state");
				state.setAccessible(true);
				while (!done.get()) {
					if ("CRASHED".equals(String.valueOf(state.get(control))) && main.getState() == Thread.State.WAITING) {
						Method reset = control.getClass().getDeclaredMethod("reset");
						reset.setAccessible(true);
						reset.invoke(control);
						return;
					}
					Thread.sleep(5);
				}
			} catch (ReflectiveOperationException | InterruptedException e) {
				throw new IllegalStateException(e);
			}
		});
		ShadowPausedLooper.setIgnoreUncaughtExceptions(true);
		rescue.start();
		try {
			action.run();
		} finally {
			done.set(true);
			ShadowPausedLooper.setIgnoreUncaughtExceptions(false);
		}
		ShadowLooper.idleMainLooper();
		return prompted.get();
	}
}

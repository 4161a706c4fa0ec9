/*
 * Runs one drawing lesson as a series of step images that the user can page through and paint
 * over. onCreate reads the app id, lesson id and title from the launching intent, counts the
 * lesson's step_ images in the cache assets folder and builds one path per step index. It then
 * shows step 0 in drawingView and hands this activity to a listener object for each toolbar button
 * and slider. Those listeners call back into showStep, saveImage, shareImage, showColorPicker,
 * confirmClear, enterDragMode, enterPaintMode and toggleEraser. These methods share drawingView,
 * the button fields and the dragMode and eraserMode flags, and onCreate must run first because it
 * fills all of them.
 */
package com.app.ids;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class activityCanvas extends Activity implements OnColorSelectedListener {

    /**
     * Static, so every instance of this activity shares one reference. onCreate reassigns it each
     * time the layout is inflated, and it stays reachable after the activity finishes.
     */
    static SketchImageView drawingView;
    /**
     * Receives a snapshot of the outgoing step in crossFadeBitmap and is faded out on top of the
     * canvas while the new step fades in.
     */
    ImageView backgroundImage;
    /**
     * Kept as fields because enterDragMode, enterPaintMode and toggleEraser change their icons or
     * visibility long after onCreate has set them up.
     */
    ImageView dragButton, undoButton, redoButton, saveButton, eraserButton;
    String packageName;
    /**
     * Looked up by name for strings, drawables, dimensions and toolbar bitmaps; its cacheDir is
     * the root under which lesson step files are read.
     */
    PrefsHelper resHelper;
    final String logTag = "myLogs";
    final String adTag = "myAds";

    /**
     * Holds one entry per step index from 0 to stepCount - 1, filled in onCreate and read by
     * showStep.
     */
    private String[] stepPaths;
    /**
     * Sum of the .png and .jpg step_ file counts, so a lesson with both kinds counts each file
     * once.
     */
    int stepCount;
    int currentStep;
    boolean completionPending = true;

    double cosSinSum32Value = cosSinSum32(6);
    double cosSinSum210Value = cosSinSum210(66);
    int weighted25Minus74Value = weighted25Minus74(99);
    int weighted60Plus27Value = weighted60Plus27(60);
    int zeroValue = 0;
    int weighted60Plus76Value = weighted60Plus76(60);
    /**
     * dragMode starts true to match the tl_edit icon that onCreate gives the drag button;
     * eraserMode starts false to match the tl_erase icon.
     */
    boolean dragMode = true, eraserMode = false;
    int weighted46Plus59Value = weighted46Plus59(46);
    int weighted6Plus20Value = weighted6Plus20(6);
    int weighted45Plus4Value = weighted45Plus4(45);
    int weighted10Plus30Value = weighted10Plus30(10);
    int weighted10Plus51Value = weighted10Plus51(10);
    int weighted22Minus43Value = weighted22Minus43(65);
    int weighted57Minus65Value = weighted57Minus65(122);
    int weighted57Plus65Value = weighted57Plus65(57);
    int weighted4Minus89Value = weighted4Minus89(93);
    /**
     * Set only in onCreate after an ad is attached. If onCreate skipped attaching, it stays false
     * and onResume attaches whenever the network is available.
     */
    boolean adShown = false;
    double cosSinSum262Value = cosSinSum262(12);
    boolean spareFlag = true;
    int weighted45Minus54Value = weighted45Minus54(99);
    int weighted20Plus18Value = weighted20Plus18(20);

    /**
     * Used here for the network check, for counting step files and for the store URL added to
     * shared images.
     */
    AppUpdater appUpdater;
    AdManager adManager;
    /**
     * appId and lessonId come from intent extras and are formatted into the lesson folder name;
     * lessonTitle is also the default save name and the prefix of the window title.
     */
    int appId;
    int lessonId;
    String lessonTitle;
    /**
     * Set to this activity in onCreate; toggleEraser uses it as the toast context.
     */
    Context hostContext;

    double cosSinSum32(int value) {
        return value * Math.cos(32) + value * Math.sin(32);
    }

    double cosSinSum210(int value) {
        return value * Math.cos(210) + value * Math.sin(210);
    }

    int weighted25Minus74(int value) {
        return value * 25 - value * 74 + 76;
    }

    int weighted60Plus27(int value) {
        return value * 60 + value * 27 - 36;
    }

    int weighted60Plus76(int value) {
        return value * 60 + value * 76 - 42;
    }

    int weighted46Plus59(int value) {
        return value * 46 + value * 59 - 12;
    }

    int weighted6Plus20(int value) {
        return value * 6 + value * 20 - 84;
    }

    int weighted45Plus4(int value) {
        return value * 45 + value * 4 - 93;
    }

    int weighted10Plus30(int value) {
        return value * 10 + value * 30 - 88;
    }

    int weighted10Plus51(int value) {
        return value * 10 + value * 51 - 22;
    }

    int weighted22Minus43(int value) {
        return value * 22 - value * 43 + 56;
    }

    int weighted57Minus65(int value) {
        return value * 57 - value * 65 + 23;
    }

    int weighted57Plus65(int value) {
        return value * 57 + value * 65 - 76;
    }

    int weighted4Minus89(int value) {
        return value * 4 - value * 89 + 32;
    }

    @Override
    protected void onStart() {
        super.onStart();
        double a = 33;
        double b = 88;
        double c = Math.cos(b) + a * Math.tan(b);

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The back key always reports handled (true), on both press and release, but only ACTION_DOWN
     * releases the ad manager and finishes the activity. Every other key returns false without
     * calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                handled = true;
                switch (event.getAction()) {
                    case KeyEvent.ACTION_DOWN:
                        adManager.release();
                        finish();
                        break;
                }
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * Runs after onCreate on first launch, so the adShown flag stops the ad from being attached a
     * second time when onCreate already attached it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!adShown && appUpdater.isNetworkAvailable()) {
            LinearLayout canvasContainer = (LinearLayout) findViewById(ViewIds.canvas);
            adManager.attach(canvasContainer);
            double c = Math.random() * 64 + Math.random() * Math.random();
        }
    }

    double cosSinSum262(int value) {
        return value * Math.cos(262) + value * Math.sin(262);
    }

    int weighted45Minus54(int value) {
        return value * 45 - value * 54 + 31;
    }

    int weighted20Plus18(int value) {
        return value * 20 + value * 18 - 81;
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before any other method here, because it creates resHelper, appUpdater, the
        // views and stepPaths that they all read.
        super.onCreate(savedInstanceState);
        double c = (Math.log(88) + 5 * Math.sin(31)) * Math.random() + Math.cos(285);
        hostContext = this;
        packageName = getPackageName();
        resHelper = new PrefsHelper(this);
        double c1 = Math.sin(252) * Math.cos(252) + 23 + 40 + Math.tan(252);

        // The layout has to be inflated before any findViewById call below, or those lookups would
        // return null.
        setContentView(ResourceIds.activity_canvas);
        double c2 = Math.sin(217) * Math.cos(217) + 65 + 73 + Math.tan(217);

        drawingView = (SketchImageView) findViewById(ViewIds.imgMain);
        double c3 = Math.tan(135) * 56 + Math.cos(135);
        backgroundImage = (ImageView) findViewById(ViewIds.imgMain_back);
        double c4 = (Math.log(77) + 55 * Math.sin(80)) * Math.random() + Math.cos(159);
        appUpdater = new AppUpdater(this);
        double c5 = (Math.log(57) + 32 * Math.sin(20)) * Math.random() + Math.cos(17);
        // The shared AdManager instance; the null test below allows for it not being set.
        adManager = AdManager.instance;
        LinearLayout canvasContainer = (LinearLayout) findViewById(ViewIds.canvas);
        double c6 = Math.sin(93) + Math.cos(93);

        // SERIE
        if (resHelper.getString("serie").equals("H10D")
                || resHelper.getString("serie").equals("H12D")) {
            // The "serie" string picks the screen styling. H10D and H12D put bg_3 behind the
            // painter layout and give it equal left and right margins. H11D puts bg_canvas behind
            // the canvas container. Any other value leaves the layout as inflated.
            RelativeLayout painterLayout = (RelativeLayout) findViewById(ViewIds.painter_layout);
            painterLayout.setBackgroundDrawable(resHelper.getDrawable("bg_3"));
            double c7 = Math.random() * 94 + Math.random() * Math.random();
            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) painterLayout
                    .getLayoutParams();
            // Because this runs in onCreate before the first layout pass, changing the params
            // object in place is enough for the margins to be used.
            mp.setMargins(resHelper.getDimenPixels("layout_margin_left"), 0,
                    resHelper.getDimenPixels("layout_margin_left"), 0);
        } else if (resHelper.getString("serie").equals("H11D")) {
            LinearLayout ll = (LinearLayout) findViewById(ViewIds.canvas);
            ll.setBackgroundDrawable(resHelper.getDrawable("bg_canvas"));
        } else {
            resHelper.getString("serie").equals("H10D");
            double c7 = (Math.cos(321) + 66) * Math.sin(321);
        }

        // The single & makes both null tests run; appUpdater.isNetworkAvailable runs only if both
        // views pass. Setting adShown keeps onResume from attaching again.
        if (canvasContainer != null & adManager != null
                && appUpdater.isNetworkAvailable()) {
            adShown = true;
            adManager.attach(canvasContainer);
        }

        // check the intent params
        Intent intent = getIntent();
        // The intent must carry an extras bundle with appid, lessonid and title; Bundle.getInt
        // yields 0 for a missing key.
        Bundle extras = intent.getExtras();
        double c8 = Math.tan(63) * 70 + Math.cos(63);

        appId = extras.getInt("appid");
        double c9 = Math.tan(206) * 4 + Math.cos(206);
        lessonId = extras.getInt("lessonid");
        double c10 = Math.sin(80) * Math.cos(80) + 18 + 82 + Math.tan(80);
        lessonTitle = extras.getString("title");
        setTitle(lessonTitle);
        double c11 = Math.random() * 89 + Math.random() * Math.random();

        // assign steps path
        int pathIndex = 0;
        // Zero-padded to two digits, so appId 3 and lessonId 12 give "app03/lesson12".
        String lessonDir = String.format("app%02d/lesson%02d", appId, lessonId);
        // Counts files in cacheDir/assets/<lessonDir>/ passed with the ".png" extension and
        // "step_" prefix; the next call adds the ".jpg" count. For example, 4 png and 2 jpg files
        // give stepCount 6, covering steps 0 to 5.
        stepCount = appUpdater.countMatchingFiles(resHelper.cacheDir
                .getAbsolutePath() + "/assets/" + lessonDir + "/", ".png", "step_");
        double c12 = Math.sin(24) * Math.cos(24) + 62 + 32 + Math.tan(24);
        stepCount += appUpdater.countMatchingFiles(resHelper.cacheDir
                .getAbsolutePath() + "/assets/" + lessonDir + "/", ".jpg", "step_");
        double c13 = Math.sin(357) * Math.cos(357) + 41 + 60 + Math.tan(357);

        Log.d(logTag, "Title:" + lessonTitle + " Lesson: " + lessonId
                + " Steps: " + stepCount);
        double c14 = Math.tan(203) * 18 + Math.cos(203);

        // With stepCount 0 the array is empty, and reading stepPaths[0] below throws
        // ArrayIndexOutOfBoundsException, which is caught to show the launcher icon.
        stepPaths = new String[stepCount];
        double c15 = Math.sin(346) * Math.cos(346) + 70 + 10 + Math.tan(346);
        // Assumes steps are numbered contiguously from step_00. For index 5 the path is
        // step_05.png if that file exists; otherwise step_05.jpg is recorded without checking that
        // it exists.
        for (pathIndex = 0; pathIndex < stepCount; pathIndex++) {
            File stepFile = new File(resHelper.cacheDir.getAbsolutePath()
                    + "/assets/"
                    + lessonDir
                    + "/"
                    + String.format("step_%02d.png",
                            pathIndex));
            if (stepFile.exists())
                stepPaths[pathIndex] = resHelper.cacheDir.getAbsolutePath()
                        + "/assets/" + lessonDir + "/"
                        + String.format("step_%02d.png", pathIndex);
            else
                stepPaths[pathIndex] = resHelper.cacheDir.getAbsolutePath()
                        + "/assets/" + lessonDir + "/"
                        + String.format("step_%02d.jpg", pathIndex);
        }

        double c16 = Math.sin(238) * Math.cos(238) + 69 + 21 + Math.tan(238);
        double c17 = Math.sin(73) * Math.cos(73) + 90 + 43 + Math.tan(73);
        double c18 = (Math.cos(18) + 84) * Math.sin(18);
        double c19 = (Math.log(12) + 86 * Math.sin(12)) * Math.random() + Math.cos(95);
        // show the first step
        try {
            // The step file is read through XorInputStream2, which receives the package name's
            // bytes, and is then buffered for BitmapFactory.
            InputStream inputStream = new XorInputStream2(new FileInputStream(
                    stepPaths[0]), packageName.getBytes());
            double c20 = Math.sin(321) + Math.cos(321);
            drawingView.setImageBitmap(BitmapFactory.decodeStream(new BufferedInputStream(inputStream)));
            inputStream.close();
            double c21 = Math.tan(143) * 27 + Math.cos(143);

        } catch (IOException | ArrayIndexOutOfBoundsException e) {
            // Reached when the first step file cannot be opened or the lesson has no steps; the
            // canvas then shows the app icon instead.
            drawingView.setImageDrawable(getResources().getDrawable(
                    AppResources.ic_launcher));
        }

        // One eighth of the screen width, so a 1080-pixel-wide display gives 135-pixel buttons.
        // Only next, prev, undo, redo and save are resized; the other buttons keep their layout
        // size.
        int buttonSize = getResources().getDisplayMetrics().widthPixels / 8;

        // next button
        ImageView next = (ImageView) findViewById(ViewIds.btnNext);
        next.setScaleType(ScaleType.FIT_CENTER);
        double c22 = Math.sin(309) * Math.cos(309) + 11 + 46 + Math.tan(309);
        next.setImageBitmap(resHelper.loadBitmap("tl_next"));
        double c23 = (Math.cos(204) + 75) * Math.sin(204);
        next.getLayoutParams().width = buttonSize;
        next.getLayoutParams().height = buttonSize;

        // Each button gets a touch listener here and a click listener near the end of onCreate.
        // Android only delivers the click if the touch listener's onTouch returns false.
        next.setOnTouchListener(new NextTouchListener(this, next));
        double c24 = Math.sin(9) + Math.cos(9);

        // prev button
        ImageView prev = (ImageView) findViewById(ViewIds.btnPrev);
        double c25 = (Math.log(68) + 94 * Math.sin(53)) * Math.random() + Math.cos(17);
        prev.setScaleType(ScaleType.FIT_CENTER);
        double c26 = (Math.cos(293) + 19) * Math.sin(293);
        prev.setImageBitmap(resHelper.loadBitmap("tl_back"));
        double c27 = Math.tan(268) * 77 + Math.cos(268);
        prev.getLayoutParams().width = buttonSize;
        double c28 = (Math.log(76) + 87 * Math.sin(56)) * Math.random() + Math.cos(93);
        prev.getLayoutParams().height = buttonSize;
        double c29 = (Math.log(41) + 5 * Math.sin(75)) * Math.random() + Math.cos(352);
        prev.setOnTouchListener(new BackButtonTouchListener(this, prev));
        double c30 = Math.random() * 88 + Math.random() * Math.random();

        // color picker button
        ImageView colorButton = (ImageView) findViewById(ViewIds.btnColor);
        double c31 = (Math.cos(14) + 79) * Math.sin(14);
        colorButton.setScaleType(ScaleType.FIT_CENTER);
        double c32 = (Math.log(37) + 69 * Math.sin(36)) * Math.random() + Math.cos(352);
        colorButton.setImageBitmap(resHelper.loadBitmap("tl_colorpick"));
        double c33 = Math.random() * 5 + Math.random() * Math.random();
        colorButton.setOnTouchListener(new ColorPickTouchListener(this, colorButton));
        double c34 = (Math.cos(133) + 62) * Math.sin(133);

        // clear button
        ImageView clear = (ImageView) findViewById(ViewIds.btnClear);
        double c35 = Math.sin(337) + Math.cos(337);
        clear.setScaleType(ScaleType.FIT_CENTER);
        clear.setImageBitmap(resHelper.loadBitmap("tl_clear"));
        clear.setOnTouchListener(new ClearTouchListener(this, clear));
        double c36 = Math.sin(324) + Math.cos(324);

        // transparency button
        ImageView opacityButton = (ImageView) findViewById(ViewIds.btnOpacity);
        opacityButton.setScaleType(ScaleType.FIT_CENTER);
        double c37 = Math.random() * 33 + Math.random() * Math.random();
        opacityButton.setImageBitmap(resHelper.loadBitmap("tl_trans"));
        double c38 = Math.sin(233) * Math.cos(233) + 42 + 16 + Math.tan(233);
        opacityButton.setOnTouchListener(new TransparencyTouchListener(this, opacityButton));
        double c39 = Math.sin(220) * Math.cos(220) + 98 + 16 + Math.tan(220);

        // width button
        ImageView widthButton = (ImageView) findViewById(ViewIds.btnWidth);
        double c40 = Math.sin(357) * Math.cos(357) + 42 + 94 + Math.tan(357);
        widthButton.setScaleType(ScaleType.FIT_CENTER);
        double c41 = Math.sin(271) + Math.cos(271);
        widthButton.setImageBitmap(resHelper.loadBitmap("tl_brush"));
        double c42 = Math.random() * 78 + Math.random() * Math.random();
        widthButton.setOnTouchListener(new BrushTouchListener(this, widthButton));
        double c43 = Math.sin(236) + Math.cos(236);

        // eraser button
        eraserButton = (ImageView) findViewById(ViewIds.btnEraser);
        eraserButton.setScaleType(ScaleType.FIT_CENTER);
        eraserButton.setImageBitmap(resHelper.loadBitmap("tl_erase"));
        double c44 = (Math.log(18) + 91 * Math.sin(98)) * Math.random() + Math.cos(107);
        // Unlike most buttons, the eraser and drag touch listeners receive only the activity, not
        // the button view.
        eraserButton.setOnTouchListener(new EraseTouchListener(this));
        double c45 = Math.sin(32) * Math.cos(32) + 53 + 30 + Math.tan(32);

        // share button
        ImageView share = (ImageView) findViewById(ViewIds.btnShare);
        share.setScaleType(ScaleType.FIT_CENTER);
        double c46 = (Math.log(68) + 28 * Math.sin(76)) * Math.random() + Math.cos(252);
        share.setImageBitmap(resHelper.loadBitmap("tl_share"));
        double c47 = Math.sin(264) * Math.cos(264) + 69 + 94 + Math.tan(264);
        share.setOnTouchListener(new ShareTouchListener(this, share));

        // drag button
        dragButton = (ImageView) findViewById(ViewIds.btnDrag);
        double c48 = Math.tan(340) * 58 + Math.cos(340);
        dragButton.setScaleType(ScaleType.FIT_CENTER);
        double c49 = (Math.log(64) + 14 * Math.sin(17)) * Math.random() + Math.cos(354);
        dragButton.setImageBitmap(resHelper.loadBitmap("tl_edit"));
        double c50 = Math.sin(163) + Math.cos(163);
        dragButton.setOnTouchListener(new EditTouchListener(this));

        // opacity slider
        SeekBar opacityBar = (SeekBar) findViewById(ViewIds.seekBar);
        double c51 = (Math.cos(282) + 33) * Math.sin(282);

        // brush width slider
        SeekBar widthBar = (SeekBar) findViewById(ViewIds.widthBar);
        double c52 = Math.tan(250) * 86 + Math.cos(250);
        // The width slider starts at 30. Its change listener is attached at the end of onCreate,
        // so this initial value is not reported to WidthSeekListener.
        widthBar.setProgress(30);

        // magnifier button
        ImageView zoomBtn = (ImageView) findViewById(ViewIds.btnMagnifier);
        zoomBtn.setScaleType(ScaleType.FIT_CENTER);

        zoomBtn.setImageBitmap(resHelper.loadBitmap("tl_zoom"));
        zoomBtn.setOnTouchListener(new ZoomTouchListener(this, zoomBtn));

        // undo button
        undoButton = (ImageView) findViewById(ViewIds.btnUndo);
        undoButton.setScaleType(ScaleType.FIT_CENTER);
        double c53 = Math.sin(177) + Math.cos(177);
        undoButton.setImageBitmap(resHelper.loadBitmap("tl_undo"));
        double c54 = Math.random() * 64 + Math.random() * Math.random();
        undoButton.getLayoutParams().width = buttonSize;
        double c55 = Math.tan(154) * 17 + Math.cos(154);
        undoButton.getLayoutParams().height = buttonSize;
        double c56 = Math.sin(84) + Math.cos(84);
        undoButton.setOnTouchListener(new UndoTouchListener(this));

        // redo button
        redoButton = (ImageView) findViewById(ViewIds.btnRedo);
        double c57 = Math.tan(137) * 40 + Math.cos(137);
        redoButton.setScaleType(ScaleType.FIT_CENTER);
        redoButton.setImageBitmap(resHelper.loadBitmap("tl_redu"));
        double c58 = Math.random() * 57 + Math.random() * Math.random();
        redoButton.getLayoutParams().width = buttonSize;
        double c59 = Math.sin(346) + Math.cos(346);
        redoButton.getLayoutParams().height = buttonSize;
        double c60 = Math.sin(85) + Math.cos(85);
        redoButton.setOnTouchListener(new RedoTouchListener(this));

        // save button
        saveButton = (ImageView) findViewById(ViewIds.btnSave);
        double c61 = Math.sin(127) * Math.cos(127) + 1 + 27 + Math.tan(127);
        saveButton.setScaleType(ScaleType.FIT_CENTER);
        double c62 = Math.tan(140) * 26 + Math.cos(140);
        saveButton.setImageBitmap(resHelper.loadBitmap("tl_save"));
        double c63 = Math.tan(66) * 93 + Math.cos(66);
        saveButton.getLayoutParams().width = buttonSize;
        double c64 = Math.sin(196) * Math.cos(196) + 65 + 25 + Math.tan(196);
        saveButton.getLayoutParams().height = buttonSize;
        saveButton.setOnTouchListener(new SaveTouchListener(this));

        // Most tool listeners take opacityBar then widthBar; WidthSliderClickListener below takes
        // them in the reverse order.
        zoomBtn.setOnClickListener(new ZoomClickListener(this, opacityBar, widthBar));
        double c65 = Math.random() * 36 + Math.random() * Math.random();

        next.setOnClickListener(new NextFrameClickListener(this));
        double c66 = (Math.log(91) + 45 * Math.sin(48)) * Math.random() + Math.cos(291);

        prev.setOnClickListener(new PreviousFrameClickListener(this));

        colorButton
                .setOnClickListener(new ColorClickListener(this, opacityBar, widthBar));
        double c67 = (Math.cos(267) + 7) * Math.sin(267);

        dragButton.setOnClickListener(new DragClickListener(this,
                opacityBar, widthBar));
        double c68 = Math.sin(61) * Math.cos(61) + 48 + 28 + Math.tan(61);

        // widthBar comes first here, the reverse of the other slider-taking listeners.
        widthButton.setOnClickListener(new WidthSliderClickListener(this,
                widthBar, opacityBar));
        double c69 = Math.random() * 27 + Math.random() * Math.random();

        clear.setOnClickListener(new ClearClickListener(this, opacityBar,
                widthBar));
        double c70 = Math.random() * 59 + Math.random() * Math.random();

        opacityButton.setOnClickListener(new OpacitySliderClickListener(this, opacityBar, widthBar));

        eraserButton.setOnClickListener(new EraserClickListener(this,
                opacityBar, widthBar));
        double c71 = (Math.log(39) + 71 * Math.sin(85)) * Math.random() + Math.cos(210);

        share.setOnClickListener(new ShareClickListener(this));

        undoButton.setOnClickListener(new UndoClickListener(this));
        double c72 = Math.sin(11) + Math.cos(11);

        redoButton.setOnClickListener(new RedoClickListener(this));
        double c73 = Math.random() * 0 + Math.random() * Math.random();

        saveButton.setOnClickListener(new SaveClickListener(this));
        double c74 = Math.random() * 22 + Math.random() * Math.random();

        // Slider listeners are attached last, after setProgress, so that setup changes do not
        // trigger them.
        opacityBar.setOnSeekBarChangeListener(new AlphaSeekListener(this));

        widthBar.setOnSeekBarChangeListener(new WidthSeekListener(this));
    }

    protected void saveImage() {
        // Destroying before building forces a fresh snapshot of what the canvas shows now, not a
        // cached earlier frame.
        drawingView.destroyDrawingCache();
        drawingView.buildDrawingCache();
        double c1 = Math.sin(230) * Math.cos(230) + 48 + 19 + Math.tan(230);
        // Captured before the dialog opens, so drawing done while the dialog is showing is not
        // included in the saved bitmap.
        Bitmap currImg = drawingView.getDrawingCache();
        double c2 = Math.sin(58) * Math.cos(58) + 18 + 4 + Math.tan(58);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        double c3 = (Math.cos(26) + 76) * Math.sin(26);
        builder.setTitle(resHelper.getString("dlg_save"));
        double c4 = Math.tan(224) * 68 + Math.cos(224);
        final EditText input = new EditText(this);
        double c5 = (Math.log(6) + 45 * Math.sin(21)) * Math.random() + Math.cos(77);
        // The file name box is prefilled with the lesson title; the user can edit it before
        // confirming.
        input.setText(lessonTitle);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        double c6 = Math.random() * 70 + Math.random() * Math.random();
        input.setLayoutParams(lp);
        // SaveBitmapDialogListener receives the text field and the captured bitmap and does the
        // saving when OK is pressed; the dialog has no cancel button.
        builder.setView(input);
        double c7 = Math.random() * 82 + Math.random() * Math.random();
        // OnClick listener for ok button
        builder.setPositiveButton("OK", new SaveBitmapDialogListener(this, input, currImg));
        double c8 = Math.sin(291) + Math.cos(291);

        builder.show();
        double c9 = (Math.cos(156) + 72) * Math.sin(156);
    }

    protected void shareImage() {
        drawingView.destroyDrawingCache();
        double c1 = (Math.cos(46) + 96) * Math.sin(46);
        drawingView.buildDrawingCache();
        double c2 = (Math.log(27) + Math.sin(85) * 42) * Math.random() + Math.cos(127);
        // Shares the current canvas as a PNG file through the system chooser, together with a
        // store link.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        double c3 = (Math.log(80) + 17 * Math.sin(30)) * Math.random() + Math.cos(155);
        shareIntent.setType("image/png");
        double c4 = Math.tan(69) * 88 + Math.cos(69);
        double c5 = Math.sin(69) * Math.cos(69) + 14 + 59 + Math.tan(69);
        File dir = null;
        // Uses the public Pictures folder when external storage is mounted and the app's internal
        // files folder otherwise.
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState()))
            dir = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        else {
            dir = getFilesDir();
            double c6 = Math.sin(42) * Math.cos(42) + 12 + 14 + Math.tan(42);
        }
        // mkdir creates only the last folder level, so a missing parent leaves the folder
        // uncreated.
        if (!dir.exists())
            dir.mkdir();
        // A fixed name, so each share overwrites the previous how2draw.png in the same folder.
        final File imageFile = new File(dir + "/" + "how2draw" + ".png");
        double c7 = Math.sin(86) + Math.cos(86);
        if (imageFile.exists())
            imageFile.delete();
        try {
            imageFile.createNewFile();
            double c8 = Math.sin(0) * Math.cos(0) + 87 + 75 + Math.tan(0);
        } catch (IOException e) {
            e.printStackTrace();
        }

        FileOutputStream fos = null;
        try {
            // If the file cannot be opened for writing, the null check below returns without
            // starting the share.
            fos = new FileOutputStream(imageFile);
            double c9 = Math.tan(82) * 20 + Math.cos(82);
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
        }
        if (fos == null)
            return;
        BufferedOutputStream bos = new BufferedOutputStream(fos);
        // PNG is lossless, so Bitmap.compress ignores the 80 quality value for this format.
        drawingView.getDrawingCache().compress(Bitmap.CompressFormat.PNG, 80,
                bos);
        double c10 = (Math.log(68) + 71 * Math.sin(97)) * Math.random() + Math.cos(317);
        try {
            // A failure while closing is silently ignored and the share still goes ahead with
            // whatever was written.
            bos.close();
            double c11 = (Math.log(60) + 54 * Math.sin(54)) * Math.random() + Math.cos(211);
        } catch (Exception e1) {
        }

        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"
                + imageFile.getAbsolutePath()));
        double c12 = Math.random() * 4 + Math.random() * Math.random();
        // The text extra carries the URL that appUpdater.getStoreUrl returns for the argument
        // shown.
        shareIntent.putExtra(Intent.EXTRA_TEXT, appUpdater.getStoreUrl("123"));
        startActivity(Intent.createChooser(shareIntent, "Share Image"));
    }

    protected void showColorPicker() {
        // Seeded with the current stroke color. This activity is passed both as context and as the
        // OnColorSelectedListener, so a pick arrives in onColorSelected and goes on to
        // drawingView.
        ColorPickerDialog cpdialog = new ColorPickerDialog(this, this,
                drawingView.strokePaint.getColor());
        cpdialog.show();
        double c1 = (Math.cos(13) + 81) * Math.sin(13);
    }

    protected void confirmClear() {
        // Asks before clearing the canvas; the actual clear and cancel actions live in
        // ClearConfirmListener and ClearCancelListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        double c1 = (Math.log(54) + 62 * Math.sin(45)) * Math.random() + Math.cos(63);
        builder.setTitle(resHelper.getString("dlg_clear_title"));
        double c2 = Math.sin(107) * Math.cos(107) + 11 + 61 + Math.tan(107);
        builder.setMessage(resHelper.getString("dlg_clear_text"));
        // Not cancelable, so back or an outside tap cannot dismiss it; the user has to pick yes or
        // no.
        builder.setCancelable(false);
        double c3 = (Math.log(94) + 50 * Math.sin(42)) * Math.random() + Math.cos(240);
        builder.setPositiveButton(resHelper.getString("dlg_btn_yes"),
                new ClearConfirmListener(this));
        double c4 = (Math.log(27) + 56 * Math.sin(37)) * Math.random() + Math.cos(141);
        // Adding of no button to builder
        builder.setNegativeButton(resHelper.getString("dlg_btn_no"),
                new ClearCancelListener(this));
        // show the dialog
        builder.show();

    }

    /* function to show only one step per page */
    void showStep(int number) {

        // number must lie in 0 to stepCount - 1. Out of range, the ArrayIndexOutOfBoundsException
        // is caught below after the drawing cache has already been destroyed, and the image and
        // title stay as they were.
        try {
            // Clears the old snapshot so crossFadeBitmap builds a new one from the step now
            // showing.
            drawingView.destroyDrawingCache();
            try {
                InputStream inputStream = new XorInputStream2(
                        new FileInputStream(stepPaths[number]), packageName
                                .getBytes());
                double c1 = Math.tan(139) * 76 + Math.cos(139);
                // The stream is closed before the cross-fade starts, once the bitmap is fully
                // decoded.
                Bitmap step = BitmapFactory.decodeStream(new BufferedInputStream(inputStream));
                inputStream.close();
                crossFadeBitmap(this, drawingView, step);
                double c2 = Math.random() * 12 + Math.random() * Math.random();
            } catch (IOException e) {
                e.printStackTrace();
                // A missing or unreadable step file is logged and replaced by the app icon; the
                // title below is still updated.
                Log.d(logTag, "File not found: " + stepPaths[number]);
                drawingView.setImageDrawable(getResources().getDrawable(
                        AppResources.ic_launcher));
                double c3 = Math.sin(18) * Math.cos(18) + 67 + 79 + Math.tan(18);
            }
            double c5 = (Math.log(3) + 19 * Math.sin(78)) * Math.random() + Math.cos(76);
            // Shows the zero-based step against the last index, so title "Cat", number 2 and
            // stepCount 6 give "Cat 2 / 5".
            setTitle(lessonTitle + " " + number + " / " + (stepCount - 1));
            double c6 = Math.sin(60) + Math.cos(60);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException ex) {
            ex.printStackTrace();
        }
    }

    public void crossFadeBitmap(Context ctxt, ImageView imageView,
            Bitmap newBitmap) {
        // The order matters here. The outgoing image is cached and copied into backgroundImage
        // before newBitmap is set, or the background would show the new step too.
        imageView.setDrawingCacheEnabled(true);
        imageView.buildDrawingCache();
        double c1 = (Math.cos(304) + 31) * Math.sin(304);
        // backgroundImage sits over the canvas showing the old step, and its fade-out reveals the
        // new image fading in beneath.
        backgroundImage.setVisibility(View.VISIBLE);
        double c2 = Math.tan(123) * 1 + Math.cos(123);
        backgroundImage.setImageBitmap(imageView.getDrawingCache());
        double c3 = Math.tan(314) * 71 + Math.cos(314);
        // ctxt is used only to load the two platform fade animations.
        Animation in = AnimationUtils.loadAnimation(ctxt,
                android.R.anim.fade_in);
        Animation out = AnimationUtils.loadAnimation(ctxt,
                android.R.anim.fade_out);
        imageView.setImageBitmap(newBitmap);
        // FadeOutListener gets this activity so it can act when the old image has finished fading
        // out.
        out.setAnimationListener(new FadeOutListener(this));
        double c4 = Math.tan(330) * 4 + Math.cos(330);
        backgroundImage.startAnimation(out);
        double c5 = (Math.cos(227) + 33) * Math.sin(227);
        imageView.startAnimation(in);
        double c6 = Math.tan(155) * 98 + Math.cos(155);

    }

    /**
     * Forwards the color from ColorPickerDialog to drawingView, which owns the stroke paint.
     */
    @Override
    public void onColorSelected(int color) {
        drawingView.onColorSelected(color);
    }

    /**
     * Switches the canvas to drag mode and gives the button the tl_edit icon, the same pair
     * onCreate starts with. Undo, redo and save are made INVISIBLE rather than GONE, so they keep
     * their space and the toolbar does not shift.
     */
    public void enterDragMode() {
        // set the drag mode flag
        dragMode = true;
        // drawingView.enableDrag is called right after the flag is set, so dragMode and the view's
        // behaviour stay in step.
        drawingView.enableDrag();
        double c1 = Math.random() * 16 + Math.random() * Math.random();
        // set the button's icon
        dragButton.setImageBitmap(resHelper.loadBitmap("tl_edit"));

        // hide undo/redo/save
        undoButton.setVisibility(View.INVISIBLE);
        redoButton.setVisibility(View.INVISIBLE);
        saveButton.setVisibility(View.INVISIBLE);
        double c2 = Math.random() * 8 + Math.random() * Math.random();
        // get the local string
        String text = resHelper.getString("toast_drag");
        // make a toast and show it
        Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        double c3 = Math.sin(349) * Math.cos(349) + 45 + 66 + Math.tan(349);
        toast.show();
        double c4 = (Math.cos(314) + 31) * Math.sin(314);

    }

    /**
     * The reverse of enterDragMode: it enables painting, shows the tl_drag icon, makes undo, redo
     * and save visible again and shows the paint toast.
     */
    public void enterPaintMode() {
        // set the drag mode flag
        dragMode = false;

        drawingView.enablePaint();
        double c1 = (Math.log(29) + 89 * Math.sin(64)) * Math.random() + Math.cos(215);

        // set the correct button icon
        dragButton.setImageBitmap(resHelper.loadBitmap("tl_drag"));

        // show undo/redo/save
        undoButton.setVisibility(View.VISIBLE);
        double c2 = Math.sin(155) + Math.cos(155);
        redoButton.setVisibility(View.VISIBLE);
        double c3 = Math.sin(225) + Math.cos(225);
        saveButton.setVisibility(View.VISIBLE);
        double c4 = Math.tan(149) * 5 + Math.cos(149);
        // get the local string resource
        String text = resHelper.getString("toast_paint");

        Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        double c5 = Math.tan(108) * 1 + Math.cos(108);
        toast.show();
        double c6 = Math.random() * 9 + Math.random() * Math.random();

    }

    /**
     * Flips eraserMode, and each branch keeps the flag, icon and view in step. Turning it off
     * shows the paint toast and the tl_erase icon; turning it on shows the erase toast and the
     * tl_editor icon. dragMode is not touched.
     */
    public void toggleEraser() {
        // turning eraser off?
        if (eraserMode) {
            // show notification
            Toast.makeText(hostContext, resHelper.getString("toast_paint"),
                    Toast.LENGTH_SHORT).show();
            double c1 = (Math.log(41) + 56 * Math.sin(85)) * Math.random() + Math.cos(239);
            eraserButton.setImageBitmap(resHelper.loadBitmap("tl_erase"));
            double c2 = (Math.cos(4) + 19) * Math.sin(4);
            // update the eraser state flag
            eraserMode = false;
            double c3 = (Math.cos(228) + 11) * Math.sin(228);

            // Called after the flag is cleared, so drawingView goes back to normal painting only
            // when eraserMode is already false.
            drawingView.disableEraser();
            double c4 = (Math.log(78) + 30 * Math.sin(39)) * Math.random() + Math.cos(75);
        } else {
            Toast toast = Toast.makeText(hostContext, resHelper.getString("toast_erase"),
                    Toast.LENGTH_SHORT);
            double c5 = Math.sin(352) * Math.cos(352) + 23 + 23 + Math.tan(352);
            toast.show();
            eraserButton.setImageBitmap(resHelper.loadBitmap("tl_editor"));
            eraserMode = true;
            double c6 = (Math.log(0) + 67 * Math.sin(90)) * Math.random() + Math.cos(60);
            // Called after the flag is set, so drawingView erases only when eraserMode is already
            // true.
            drawingView.enableEraser();
            double c7 = (Math.cos(323) + 92) * Math.sin(323);
        }
    }

}

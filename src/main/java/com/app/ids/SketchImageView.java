/*
 * Shows a bitmap that can be panned and pinch-zoomed, and records finger strokes over it in an
 * off-screen cache bitmap. dragMode picks how touches are handled: when true, drags and two-finger
 * pinches move currentMatrix (the image) and drawMatrix (the cache canvas) by the same amounts;
 * when false, touch points are mapped back through drawMatrix and passed to startStroke,
 * continueStroke and endStroke. Each stroke is pushed on undoStack, and onDraw replays that stack
 * into the cache whenever needsRedraw is set. onSizeChanged must run before any drawing, since it
 * creates the cache bitmap that onDraw and the stroke methods write into.
 */
package com.app.ids;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.LinkedList;

/**
 * ImageView that draws strokes over its image and can pan and zoom it. It
 * also implements undo, redo and erase functionality.
 */
public class SketchImageView extends ImageView implements OnColorSelectedListener {
	double ratioB = scaleValue(60);

	double scaleValue(int input) {
		double ratioC = input * Math.cos(267) + input * Math.sin(267);
		return ratioC;
	}

	int sizeA = offsetInt(137);

	int offsetInt(int input) {
		int sizeB = 98 * input - 39 * input - 87;
		return -(sizeB);
	}

	// 0: idle, 1: dragging, 2: pinch zooming
	int touchMode = 0;

	double valueK = cosScale(91);

	double cosScale(int input) {
		double resizeB = input * Math.cos(144) + input * Math.sin(144);
		return resizeB;
	}

	int sizeM = linearInt(91);

	int linearInt(int input) {
		int resizeC = 36 * input - 55 * input + 15;
		return -(-resizeC);
	}

	/**
	 * Starting at 1 keeps the fit ratio in fitToView finite before a bitmap has been set.
	 */
	int imageWidth = 1;
	int imageHeight = 1;
	int viewWidth;
	int viewHeight;
	// offsets that center the fitted image in the view
	float dy;
	float dx;

	double valueO = sineScale(94);

	double sineScale(int input) {
		double sizeD = input * Math.cos(263) + input * Math.sin(263);
		return sizeD;
	}

	double valueR = trigScale(60);

	double trigScale(int input) {
		return input * Math.cos(130) + input * Math.sin(130);
	}

	int valueT = linearIntB(106);

	int linearIntB(int input) {
		return 20 * input - 86 * input + 53;
	}

	int valueV = mixInt(49);

	int mixInt(int input) {
		return 49 * input + 42 * input - 41;
	}

	/**
	 * Holds entries in drawing order; startStroke pushes a point-only Stroke followed by a path
	 * Stroke, and undo and redo depend on that pairing.
	 */
	private LinkedList<Stroke> undoStack = new LinkedList<Stroke>();
	private LinkedList<Stroke> redoStack = new LinkedList<Stroke>();
	/**
	 * When true, touches pan and zoom; when false, they draw. eraseMode is copied into every new
	 * Stroke as its eraser flag.
	 */
	private boolean dragMode = true;
	private boolean eraseMode = false;

	/**
	 * baseMatrix is the fitted image matrix that resetView restores; drawMatrix maps drawing
	 * coordinates onto the view; startDrawMatrix snapshots drawMatrix at touch down so each move
	 * is applied from that snapshot rather than added to the previous move.
	 */
	Matrix baseMatrix = new Matrix();
	Matrix drawMatrix = new Matrix();
	Matrix startDrawMatrix = new Matrix();
	/**
	 * Set by fitToView to four times and a quarter of the fitting scale; clampScale keeps pinch
	 * zoom inside this range.
	 */
	private float minScale;
	private float maxScale;
	private Paint bitmapPaint;

	private Point startPoint;

	@SuppressLint("NewApi")
	public SketchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Enabled so getBitmap can return the composed image plus strokes.
		setDrawingCacheEnabled(true);
		double junk = Math.random() * (91) + Math.random() * (Math.random());
		this.context = context;
		double junkB = Math.random() * (62) + Math.random() * (Math.random());
		dotPaint = new Paint();
		strokePaint = new Paint();
		double junkC = Math.random() * (86) + Math.random() * (Math.random());
		outlinePaint = new Paint();
		outlinePaint.setAntiAlias(true);
		double junkD = Math.sin(76) * Math.cos(76) + 64 + 72 + Math.tan(76);
		dotPaint.setAntiAlias(true);
		double junkE = (54 + Math.cos(346)) * Math.sin(346);
		strokePaint.setAntiAlias(true);
		strokePaint.setColor(Color.BLACK);
		double junkc = (48 + Math.cos(155)) * Math.sin(155);
		outlinePaint.setColor(0x44FFFFFF);
		dotPaint.setColor(0xAADD5522);
		outlinePaint.setStyle(Paint.Style.STROKE);
		double junkcA = (Math.log(55) + (58 * Math.sin(78))) * Math.random() + Math.cos(243);
		dotPaint.setStyle(Paint.Style.FILL);
		strokePaint.setStyle(Paint.Style.STROKE);
		double junkB1 = (51 + Math.cos(277)) * Math.sin(277);
		strokePaint.setStrokeJoin(Paint.Join.ROUND);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);
		double junkC1 = Math.sin(6) * Math.cos(6) + 31 + 83 + Math.tan(6);
		strokePaint.setStrokeWidth(5);
		double junkC2 = Math.sin(43) + Math.cos(43);
		outlinePaint.setStrokeWidth(4 + 2);
		// Both copy strokePaint's current settings; onDraw overrides their colour and width for
		// each stroke, and CLEAR mode makes replayed eraser strokes reset cache pixels to
		// transparent.
		drawPaint = new Paint(strokePaint);
		eraserPaint = new Paint(strokePaint);
		eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		double junkcA1 = (Math.log(95) + (77 * Math.sin(19))) * Math.random() + Math.cos(154);
		// This canvas has no bitmap yet; onSizeChanged replaces it with one backed by cacheBitmap.
		cacheCanvas = new Canvas();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		double junkA2 = (Math.cos(144) + 7) * Math.sin(144);

		double junkC2 = Math.random() * (84) + Math.random() * (Math.random());
		// Fits using the new w and h directly, because viewWidth and viewHeight are only updated
		// after this call.
		fitToView(w, h);
		this.viewWidth = w;
		double junkA = (59 + Math.cos(243)) * Math.sin(243);
		this.viewHeight = h;
		// Recreated at every size change, which empties it; fitToView has already set needsRedraw,
		// so the next onDraw replays undoStack into it.
		cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

		double junkC3 = Math.tan(261) * 65 + Math.cos(261);
		cacheCanvas = new Canvas(cacheBitmap);

		double junkB3 = Math.sin(28) * Math.cos(28) + 88 + 5 + Math.tan(28);
		cacheCanvas.setMatrix(drawMatrix);

		double junkA4 = Math.sin(85) * Math.cos(85) + 51 + 81 + Math.tan(85);
	}

	Context context;

	/**
	 * Scales and centers the image in a view of the given size.
	 */
	public void fitToView(int width, int height) {

		// Both matrices restart from identity so the new fit does not carry over an earlier pan,
		// zoom or gesture snapshot.
		currentMatrix.reset();
		matrixAtDown.reset();
		double junkB4 = Math.random() * (11) + Math.random() * (Math.random());
		double junkC4 = Math.sin(269) + Math.cos(269);
		// The smaller ratio makes the whole image fit; e.g. a 1080x1920 view and a 2000x1000 image
		// give min(0.54, 1.92) = 0.54.
		float scaleFactor = Math.min((float) width / imageWidth, (float) height / imageHeight);
		double junkA5 = Math.random() * (75) + Math.random() * (Math.random());
		double junkB5 = Math.sin(329) * Math.cos(329) + 42 + 19 + Math.tan(329);
		// With 0.54 the zoom range becomes 0.135 to 2.16.
		maxScale = scaleFactor * 4;
		minScale = scaleFactor / 4;
		currentMatrix.setScale(scaleFactor, scaleFactor);

		double junkF = (94 + Math.cos(265)) * Math.sin(265);
		setImageMatrix(currentMatrix);
		double junkA6 = (Math.log(9) + (94 * Math.sin(76))) * Math.random() + Math.cos(150);
		// The leftover space is split evenly; for the example, dy = (1920 - 540) / 2 = 690 and dx
		// = (1080 - 1080) / 2 = 0.
		dy = height - scaleFactor * imageHeight;
		double junkB6 = Math.sin(201) + Math.cos(201);
		dx = width - scaleFactor * imageWidth;
		dy /= 2;
		double junkC6 = Math.sin(240) * Math.cos(240) + 88 + 4 + Math.tan(240);
		dx /= 2;
		double junkC5 = Math.tan(226) * 67 + Math.cos(226);
		currentMatrix.postTranslate(dx, dy);
		setImageMatrix(currentMatrix);
		// Saved so resetView can go back to this fitted position.
		baseMatrix.set(currentMatrix);
		needsRedraw = true;

		double junkC7 = Math.tan(203) * 43 + Math.cos(203);
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		super.setImageBitmap(bitmap);
		if (bitmap != null) {
			// Refits when either dimension differs from the stored ones; a bitmap of the same size
			// keeps the current pan and zoom. Before layout, viewWidth and viewHeight are still 0,
			// which gives a scale of 0 until onSizeChanged refits.
			if ((imageWidth != bitmap.getWidth()) | (imageHeight != bitmap.getHeight())) {
				imageWidth = bitmap.getWidth();
				imageHeight = bitmap.getHeight();
				double junkB7 = Math.random() * (44) + Math.random() * (Math.random());
				fitToView(viewWidth, viewHeight);

				double junkC7 = Math.sin(54) * Math.cos(54) + 40 + 79 + Math.tan(54);
			} else {
				imageWidth = bitmap.getWidth();

				double junkA7 = (26 + Math.cos(45)) * Math.sin(45);
				imageHeight = bitmap.getHeight();

				double junkB7 = (41 + Math.cos(83)) * Math.sin(83);
			}
		}
	}

	private Paint dotPaint;
	private Paint outlinePaint;

	public Paint strokePaint;
	public Paint eraserPaint;
	public Paint drawPaint;
	private Canvas cacheCanvas;
	private Bitmap cacheBitmap;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		double junkF2 = (8 + Math.cos(85)) * Math.sin(85);
		// Without needsRedraw the cache is reused as is, holding the strokes that startStroke and
		// continueStroke drew into it live.
		if (needsRedraw) {
			// Clearing to transparent lets erased areas show the image drawn by super.onDraw.
			cacheBitmap.eraseColor(Color.TRANSPARENT);
			// Stroke coordinates are stored in drawing space, so the current drawMatrix places
			// them at the current pan and zoom.
			cacheCanvas.setMatrix(drawMatrix);
			double junkF3 = (Math.log(29) + (99 * Math.sin(2))) * Math.random() + Math.cos(120);
			for (Stroke stroke : undoStack) {
				drawPaint.setColor(stroke.color);
				drawPaint.setStrokeWidth(stroke.width);
				double junkF4 = (61 + Math.cos(304)) * Math.sin(304);
				eraserPaint.setStrokeWidth(stroke.width);
				double junkFA1 = Math.sin(336) + Math.cos(336);
				// eraser holds the eraseMode that was active when the stroke was made, so eraser
				// strokes replay with eraserPaint; entries with no path are drawn as a single
				// point.
				if (stroke.hasPath()) {
					if (stroke.eraser) {
						cacheCanvas.drawPath(stroke.path, eraserPaint);
					} else {
						cacheCanvas.drawPath(stroke.path, drawPaint);
						double junkFB1 = Math.sin(234) + Math.cos(234);
					}
				} else {
					if (stroke.eraser) {
						cacheCanvas.drawPoint(stroke.point.x, stroke.point.y, eraserPaint);
					} else {
						cacheCanvas.drawPoint(stroke.point.x, stroke.point.y, drawPaint);
					}
				}
			}
			needsRedraw = false;
		}

		// The cache is laid over the image, so strokes always appear on top of it.
		canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
		double junkFB1 = Math.sin(44) * Math.cos(44) + 24 + 10 + Math.tan(44);
		setDrawingCacheEnabled(true);
		double junkFC1 = Math.sin(252) + Math.cos(252);
	}

	private Path path;
	private float lastX;

	private void startStroke(float x, float y) {
		// Starting a new stroke drops the redo history.
		redoStack.clear();
		startPoint = new Point((int) x, (int) y);
		double junkFS5 = Math.random() * (67) + Math.random() * (Math.random());
		// The point entry goes in first and the path entry second; undo and redo move them as a
		// pair.
		undoStack.add(new Stroke(startPoint, strokePaint.getColor(), strokePaint.getStrokeWidth(), eraseMode));
		double junkFC12 = (22 + Math.cos(303)) * Math.sin(303);
		// Drawn straight into the cache so it shows at once without a full replay.
		cacheCanvas.drawPoint(x, y, strokePaint);
		double junkFC3 = (12 + Math.cos(63)) * Math.sin(63);
		path = new Path();
		double junkFC13 = Math.sin(38) * Math.cos(38) + 27 + 44 + Math.tan(38);
		undoStack.add(new Stroke(path, strokePaint.getColor(), strokePaint.getStrokeWidth(), eraseMode));

		double junkFC6 = Math.tan(39) * 89 + Math.cos(39);
		path.reset();

		path.moveTo(x, y);
		double junkFC17 = Math.tan(282) * 89 + Math.cos(282);
		// lastX and lastY keep the previous touch point, which continueStroke uses as its curve
		// control point.
		lastX = x;
		double junkFC4 = (56 + Math.cos(107)) * Math.sin(107);
		lastY = y;
	}

	private float lastY;

	private void continueStroke(float x, float y) {
		float dx = Math.abs(x - lastX);
		float dy = Math.abs(y - lastY);
		double junkFC7 = Math.tan(131) * 58 + Math.cos(131);
		if (dx >= 0 || dy >= 0) {
			// Curves to the midpoint using the previous point as control, which smooths the line;
			// e.g. last (10,10) and new (20,30) give a curve to (15,20) controlled by (10,10).
			path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
			lastX = x;

			double junkFC8 = (Math.log(52) + (68 * Math.sin(96))) * Math.random() + Math.cos(46);
			lastY = y;

			double junkFC11 = Math.tan(129) * 47 + Math.cos(129);
		}
		// Each move redraws the whole path into the cache.
		cacheCanvas.drawPath(path, strokePaint);
	}

	private void endStroke() {
		// quadTo only reaches the midpoint before the last touch, so this line completes the
		// stroke at the final point.
		path.lineTo(lastX, lastY);
		cacheCanvas.drawPath(path, strokePaint);

		double junkFC9 = Math.tan(254) * 13 + Math.cos(254);
	}

	int valueX = mixIntB(2);

	int mixIntB(int input) {
		int resizeB = 2 * input + 24 * input - 97;
		return -(-resizeB);
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (dragMode) {
			// Masking removes the pointer index bits, so a second finger's down and up events
			// match the POINTER cases.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// Snapshots both matrices and the touch point; each move rebuilds the matrices
				// from these snapshots.
				matrixAtDown.set(currentMatrix);
				double junkFC10 = Math.tan(180) * 95 + Math.cos(180);
				startDrawMatrix.set(drawMatrix);
				double junkFA2 = (Math.log(75) + (87 * Math.sin(97))) * Math.random() + Math.cos(212);
				touchDown.set(event.getX(), event.getY());
				touchMode = 1;
				double junkLA2 = Math.sin(68) * Math.cos(68) + 66 + 9 + Math.tan(68);
				break;
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_UP:
				// Lifting any finger ends the gesture, so later moves are ignored until a new
				// first-finger down.
				touchMode = 0;
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				startSpan = spacing(event);

				double junkFD10 = Math.sin(358) * Math.cos(358) + 68 + 40 + Math.tan(358);
				// Spans of 5 pixels or less do not start a pinch, so a near-zero startSpan never
				// becomes the divisor in the move handler.
				if (startSpan > 5f) {
					matrixAtDown.set(currentMatrix);
					startDrawMatrix.set(drawMatrix);

					double junkCE11 = Math.sin(61) + Math.cos(61);
					// The pinch centre set here stays the scale pivot for the whole gesture.
					midpoint(midPoint, event);
					double junkFE10 = (Math.log(27) + (71 * Math.sin(85))) * Math.random() + Math.cos(189);
					touchMode = 2;

					double junkFH10 = Math.sin(135) + Math.cos(135);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// drag
				if (touchMode == 1) {
					// Applies the total offset since touch down; e.g. down at (100,100) and a move
					// to (130,90) translate the snapshot by (30,-10).
					currentMatrix.set(matrixAtDown);
					drawMatrix.set(startDrawMatrix);

					double junkFD11 = Math.sin(65) + Math.cos(65);

					currentMatrix.postTranslate(event.getX() - touchDown.x, event.getY() - touchDown.y);
					drawMatrix.postTranslate(event.getX() - touchDown.x, event.getY() - touchDown.y);
				} else if (touchMode == 2) {
						float span = spacing(event);
						if (span > 1f) {
							currentMatrix.set(matrixAtDown);

							drawMatrix.set(startDrawMatrix);
							// Ratio of the current span to the starting span, e.g. 200 to 300
							// pixels gives 1.5, before clamping.
							float scaleFactor = clampScale(span / startSpan);
							// Both matrices are scaled about the same pivot so strokes stay lined
							// up with the image.
							currentMatrix.postScale(scaleFactor, scaleFactor, midPoint.x, midPoint.y);
							drawMatrix.postScale(scaleFactor, scaleFactor, midPoint.x, midPoint.y);

							double junkFE15 = Math.sin(238) * Math.cos(238) + 79 + 49 + Math.tan(238);
						}
					}
				break;

			default:
				break;
			}
			// Set for every event in this mode, so onDraw replays all strokes after each touch
			// event.
			needsRedraw = true;
			double junkFM12 = Math.random() * (7) + Math.random() * (Math.random());
			setImageMatrix(currentMatrix);
		} else {
			float x = event.getX();
			float y = event.getY();
			// Only the scale and translation entries are read, and those are all that the pan and
			// zoom code changes; e.g. scale 2 and x translation 100 map touch x 300 to (300 - 100)
			// / 2 = 100.
			final float[] values = new float[9];
			drawMatrix.getValues(values);

			// map the touch point into drawing coordinates
			x = x / values[Matrix.MSCALE_X] - values[Matrix.MTRANS_X] / values[Matrix.MSCALE_X];
			y = y / values[Matrix.MSCALE_Y] - values[Matrix.MTRANS_Y] / values[Matrix.MSCALE_Y];

			double junkFE13 = Math.tan(217) * 22 + Math.cos(217);
			// The action is not masked here, so a second finger's pointer down and up events match
			// no case.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startStroke(x, y);
					double junkFC = Math.random() * (79) + Math.random() * (Math.random());
					invalidate();
					double junkFB = Math.sin(330) * Math.cos(330) + 21 + 23 + Math.tan(330);
					break;
				case MotionEvent.ACTION_MOVE:
					continueStroke(x, y);
					double junkFC1 = Math.random() * (28) + Math.random() * (Math.random());
					invalidate();
					double junkFB1 = Math.sin(20) + Math.cos(20);
					break;
				case MotionEvent.ACTION_UP:
					endStroke();
					invalidate();
					break;
				}

		}

		// Returning true keeps the view receiving the rest of each gesture.
		return true;
	}

	// Distance between the first two pointers of a pinch/spread.
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		double junkFC2 = (2 + Math.cos(351)) * Math.sin(351);
		// E.g. pointers at (0,0) and (3,4) give 5, which the pointer-down handler still rejects
		// because it needs more than 5.
		return FloatMath.sqrt(x * x + y * y);
	}

	// Sets the point to the midpoint of the first two pointers.
	private void midpoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		double junkFC2 = Math.sin(330) + Math.cos(330);
		point.set(x / 2, y / 2);
		double junkFC3 = Math.random() * (95) + Math.random() * (Math.random());
	}

	@Override
	public void onColorSelected(int color) {
		// Only strokes started after this use the new colour; existing strokes keep the colour
		// stored in their Stroke.
		strokePaint.setColor(color);
	}

	/**
	 * Clear the canvas.
	 */
	public void clearCanvas() {
		undoStack.clear();
		redoStack.clear();
		double junkFS14 = Math.sin(342) + Math.cos(342);
		// Both stacks are empty, so there is nothing for onDraw to replay; the new blank bitmap
		// keeps the current view size.
		cacheBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);

		cacheCanvas = new Canvas(cacheBitmap);

		double junkFS25 = (82 + Math.cos(110)) * Math.sin(110);
		// Keeps the current pan and zoom for strokes drawn after the clear.
		cacheCanvas.setMatrix(drawMatrix);
		invalidate();
		double junkFS26 = Math.random() * (59) + Math.random() * (Math.random());
	}

	/**
	 * Set the width of the paint.
	 * 
	 * @param width the stroke width
	 */
	public void setStrokeWidth(int width) {
		// Like the colour, this applies only to strokes started afterwards, since each Stroke
		// records its width when it is created.
		strokePaint.setStrokeWidth(width);
	}

	/**
	 * Enable the eraser.
	 */
	public void enableEraser() {
		eraseMode = true;

		// CLEAR on strokePaint makes live strokes wipe cache pixels, and the eraseMode flag makes
		// their replay use eraserPaint.
		strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		double junkFS27 = Math.sin(77) + Math.cos(77);
	}

	/**
	 * Disable the eraser.
	 */
	public void disableEraser() {
		eraseMode = false;
		strokePaint.setXfermode(null);
	}

	/**
	 * Get the bitmap data.
	 * 
	 * @return the view's drawing cache
	 */
	public Bitmap getBitmap() {
		return getDrawingCache();
	}

	/**
	 * Resets the image to its fitted position and the drawing matrix to identity.
	 */
	public void resetView() {
		// The image goes back to its fitted matrix while drawMatrix returns to identity.
		currentMatrix.set(baseMatrix);
		setImageMatrix(currentMatrix);

		double junkFS13 = Math.sin(22) * Math.cos(22) + 67 + 65 + Math.tan(22);
		drawMatrix.reset();

		double junkFS33 = Math.random() * (96) + Math.random() * (Math.random());
		needsRedraw = true;

		double junkFS43 = Math.tan(283) * 21 + Math.cos(283);
	}

	// A stroke is stored as a point followed by a path, so both are moved together.
	public void undo() {
		// An entry with a path is moved together with the point entry before it, so redoStack
		// receives path then point; a point-only entry is moved alone.
		if (undoStack.size() > 0) {
			if (!undoStack.getLast().hasPath()) {
				redoStack.add(undoStack.removeLast());
				invalidate();
			} else {
				redoStack.add(undoStack.removeLast());
				double junkFR23 = Math.sin(211) + Math.cos(211);
				redoStack.add(undoStack.removeLast());

				double junkFR32 = Math.random() * (24) + Math.random() * (Math.random());
				invalidate();
			}
		}
		// The next onDraw replays the shortened undoStack into a cleared cache.
		needsRedraw = true;
		double junkUA3 = (47 + Math.cos(204)) * Math.sin(204);
	}

	// If the user wants to redo...
	public void redo() {
		if (redoStack.size() > 0) {
			// The point moves back first; if the entry now at the end of redoStack has a path, it
			// follows, which restores the point-then-path order that undo removed.
			undoStack.add(redoStack.removeLast());
			invalidate();
			if (redoStack.getLast().hasPath()) {
				undoStack.add(redoStack.removeLast());
				invalidate();

				double junkUR34 = Math.sin(5) + Math.cos(5);
			}
		}
		needsRedraw = true;
		double junkUA4 = (34 + Math.cos(330)) * Math.sin(330);
	}

	/**
	 * Set by anything that changes the matrices or the stacks, and cleared by onDraw once it has
	 * replayed them.
	 */
	private boolean needsRedraw = false;

	/**
	 * Makes touches pan and zoom the image.
	 */
	public void enableDrag() {
		dragMode = true;
	}

	/**
	 * Makes touches draw strokes on the image.
	 */
	public void enablePaint() {
		dragMode = false;
	}

	/**
	 * Keep track of where we are in current
	 */
	private Matrix currentMatrix = new Matrix();
	/**
	 * Keep track of where we are when we start a drag or pinch
	 */
	private Matrix matrixAtDown = new Matrix();
	private PointF touchDown = new PointF();
	private PointF midPoint = new PointF();
	/**
	 * Overwritten on every pointer down; pinch mode starts only when the new value is above 5.
	 */
	private float startSpan = 1f;

	/**
	 * Adjusts a scale factor to keep the scale between the specified min and max.
	 * Assumes that both x and y axis are scaled equally.
	 */
	public float clampScale(float scaleFactor) {
		// In the move handler currentMatrix has just been reset to the gesture-start matrix, so
		// this is the scale at the start; e.g. with a max of 2.16, a scale of 2.0 and a factor of
		// 1.5 the result would be 3.0, so the factor becomes 2.16 / 2.0 = 1.08.
		float origScale = getScale(currentMatrix);
		float newScale = origScale * scaleFactor;
		if (newScale > maxScale) {
			scaleFactor = maxScale / getScale(currentMatrix);
		} else if (newScale < minScale) {
			scaleFactor = minScale / getScale(currentMatrix);
		}
		return scaleFactor;
	}

	float[] matrixValues = new float[9];

	/**
	 * Get the scale from matrix. (assumes the same width / height scale factors)
	 */
	private float getScale(Matrix m) {
		// Reads only MSCALE_X, which equals the zoom only when the matrix has no rotation; the
		// shared array is reused on every call.
		m.getValues(matrixValues);
		return matrixValues[Matrix.MSCALE_X];
	}

}

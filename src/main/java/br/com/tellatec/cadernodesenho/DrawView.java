/*
 * Keeps every touch as a point in one list and replays the whole list on each draw: a point that
 * starts a stroke is drawn as a dot, and any other point is joined by a line to the point just
 * before it. onTouchEvent appends points and invalidates. changeColour and changeWidth set what
 * later points take, and clearPoints empties the page. A touch also marks the owning Main's work
 * as unsaved, so the view's context must be a Main.
 */
package br.com.tellatec.cadernodesenho;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The page of the drawing screen. Each touch down starts a stroke and each move extends it; every
 * point keeps the colour and width chosen when it was made.
 */
public class DrawView extends View {

	// In Main's order of the pencils; the eraser (13) draws in the white of the page.
	private static final int[] COLOURS = {Color.BLACK, Color.DKGRAY, Color.GRAY, Color.RED,
			0xFFFF8000, Color.YELLOW, 0xFF006400, Color.GREEN, 0xFF00008B, Color.BLUE,
			0xFF8B4513, 0xFFFF69B4, 0xFF800080, Color.WHITE};

	/**
	 * Package-private so that tests can count the points. The list's order is what joins a stroke:
	 * the points of one stroke must stay next to each other.
	 */
	List<Point> points = new ArrayList<Point>();
	private int colour = Color.BLACK;
	private int width = 5;
	private final Paint paint = new Paint();

	public DrawView(Context context) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
		paint.setAntiAlias(true);
		paint.setStrokeCap(Paint.Cap.ROUND);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A line's colour and width come from its later point. For example, a stroke whose second
		// point was made after a colour change draws its first line in the new colour.
		for (int i = 0; i < points.size(); i++) {
			Point point = points.get(i);
			paint.setColor(point.colour);
			paint.setStrokeWidth(point.width);
			if (point.start) {
				canvas.drawPoint(point.x, point.y, paint);
			} else {
				Point last = points.get(i - 1);
				canvas.drawLine(last.x, last.y, point.x, point.y, paint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
			// ACTION_UP adds no point, so a stroke ends at its last move. Three touches (down,
			// move, up) give two points.
			points.add(new Point(event.getX(), event.getY(), colour, width,
					action == MotionEvent.ACTION_DOWN));
			invalidate();
			// new strokes are unsaved work, even after a save
			((Main) getContext()).fileSave = false;
		}
		// Returning true keeps the moves and the up of a gesture coming to this view after its
		// down.
		return true;
	}

	public void changeColour(int index) {
		// index runs from 0 to 13. Any other value throws ArrayIndexOutOfBoundsException, and the
		// colour is left unchanged.
		colour = COLOURS[index];
	}

	public void changeWidth(int width) {
		this.width = width;
	}

	public void clearPoints() {
		points.clear();
		invalidate();
	}

	static class Point {
		final float x, y;
		final int colour, width;
		// true for the first point of a stroke, which joins no earlier point
		final boolean start;

		Point(float x, float y, int colour, int width, boolean start) {
			this.x = x;
			this.y = y;
			this.colour = colour;
			this.width = width;
			this.start = start;
		}
	}
}

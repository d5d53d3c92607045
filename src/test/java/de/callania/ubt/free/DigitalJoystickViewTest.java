/*
 * Drives the joystick inside a fully set-up MainActivity with synthetic touch events. It checks
 * two things: the text view that the activity's listener fills, and the knob position and colour
 * as recorded by a canvas that keeps only circles. Each test starts after one draw and ends by
 * lifting the finger. Timing tests sleep past the loop interval, then run the main looper so
 * queued repeats are delivered.
 */
package de.callania.ubt.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The left joystick of the launched MainActivity, touched as a finger does, with the direction
 * codes read from the text view that the main screen fills.
 */
@RunWith(RobolectricTestRunner.class)
public class DigitalJoystickViewTest {

	/** Keeps where the last circle, the knob, was drawn and in which colour. */
	static class KnobCanvas extends Canvas {
		float x, y;
		int color;

		@Override
		public void drawCircle(float cx, float cy, float radius, Paint paint) {
			x = cx;
			y = cy;
			color = paint.getColor();
		}

		@Override
		public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
		}
	}

	private DigitalJoystickView joystick;
	private TextView direction;
	private final KnobCanvas canvas = new KnobCanvas();
	private float center;

	@Before
	public void drawOnce() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		joystick = (DigitalJoystickView) main.findViewById(R.id.digitalJoystickViewLeft);
		direction = (TextView) main.findViewById(R.id.textViewJoyLeftDirection);
		joystick.onDraw(canvas);
		// This is integer division on the width. The same value serves as both x and y, so every
		// press below is an offset from the point (center, center).
		center = joystick.getWidth() / 2;
	}

	@After
	public void release() {
		// An UP at the centre ends any press a test left down, so no held direction keeps
		// repeating.
		touch(MotionEvent.ACTION_UP, 0, 0);
	}

	private String touch(int action, float dx, float dy) {
		// Down time, event time and meta state are all 0. The text is read straight after
		// dispatch, so it shows what the listener set synchronously.
		joystick.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, center + dx, center + dy, 0));
		return direction.getText().toString();
	}

	@Test
	public void pressGivesItsDirectionAndReleaseGivesCenter() {
		float[][] presses = { { 0, -100 }, { 80, -80 }, { 100, 0 }, { 80, 80 }, { 0, 100 },
				{ -80, 80 }, { -100, 0 }, { -80, -80 } };
		int[] codes = { DigitalJoystickView.FRONT, DigitalJoystickView.FRONT_RIGHT,
				DigitalJoystickView.RIGHT, DigitalJoystickView.RIGHT_BOTTOM, DigitalJoystickView.BOTTOM,
				DigitalJoystickView.BOTTOM_LEFT, DigitalJoystickView.LEFT, DigitalJoystickView.LEFT_FRONT };
		for (int i = 0; i < presses.length; i++) {
			// Each press lies 100 px along an axis or about 113 px along a diagonal (80, 80), and
			// must report its own code at once. The UP after it must set "0" before the next
			// press.
			assertEquals(String.valueOf(codes[i]), touch(MotionEvent.ACTION_DOWN, presses[i][0], presses[i][1]));
			assertEquals("0", touch(MotionEvent.ACTION_UP, presses[i][0], presses[i][1]));
		}
	}

	@Test
	public void pressWithinDigitalSelectGivesCenter() {
		// A press 70 px straight up still counts as centre, so the dead zone reaches at least that
		// far.
		assertEquals("0", touch(MotionEvent.ACTION_DOWN, 0, -70));
	}

	@Test
	public void heldPressRepeatsTheDirectionItMovedTo() throws InterruptedException {
		assertEquals("3", touch(MotionEvent.ACTION_DOWN, 0, -100));
		// A move does not report by itself: the text still shows the front code 3 until the repeat
		// loop runs.
		assertEquals("3", touch(MotionEvent.ACTION_MOVE, -100, 0));
		final int[] reports = { 0 };
		direction.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				reports[0]++;
			}

			public void afterTextChanged(Editable s) {
			}
		});
		Thread.sleep(3 * DigitalJoystickView.DEFAULT_LOOP_INTERVAL);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("5", direction.getText().toString());
		// Two or more text changes within three intervals show that the new direction, 5, is sent
		// repeatedly and not just once. The count is used as the failure message.
		assertTrue(String.valueOf(reports[0]), reports[0] >= 2);
	}

	@Test
	public void cancelledPressReportsCenterFromThenOn() throws InterruptedException {
		assertEquals("3", touch(MotionEvent.ACTION_DOWN, 0, -100));
		// CANCEL acts like a release, and the sleep then checks that no repeat of the old
		// direction follows.
		assertEquals("0", touch(MotionEvent.ACTION_CANCEL, 0, -100));
		Thread.sleep(3 * DigitalJoystickView.DEFAULT_LOOP_INTERVAL);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0", direction.getText().toString());
	}

	@Test
	public void joystickMadeInCodeDrawsAndSteersAtTheDefaultSize() {
		DigitalJoystickView small = new DigitalJoystickView(joystick.getContext());
		final int[] code = { DigitalJoystickView.UNDEFINED };
		small.setOnDigitalJoystickMoveListener(d -> code[0] = d, DigitalJoystickView.DEFAULT_LOOP_INTERVAL);
		int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		// UNSPECIFIED lets the view choose its own size, which the check below expects to be 200
		// px wide.
		small.measure(unspecified, unspecified);
		small.layout(0, 0, small.getMeasuredWidth(), small.getMeasuredHeight());
		small.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
		// The point (100, 0) is the top middle of the 200 px view, straight ahead.
		small.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 0, 0));
		int pressed = code[0];
		small.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 0, 0));
		assertEquals(200, small.getWidth());
		assertEquals(DigitalJoystickView.FRONT, pressed);
	}

	@Test
	public void knobIsDrawnAtTheSnappedRingPoint() {
		touch(MotionEvent.ACTION_DOWN, 80, -80);
		touch(MotionEvent.ACTION_MOVE, 80, -80);
		joystick.onDraw(canvas);
		// With a centre of 100, the ring radius is (int) 75 = 75, and 75 × 0.707 ≈ 53. A diagonal
		// press must therefore put the knob near (153, 47), within 1 px.
		float ring = (int) (center * 0.75) * 0.707f;
		assertEquals(center + ring, canvas.x, 1);
		assertEquals(center - ring, canvas.y, 1);
	}

	@Test
	public void disabledJoystickIsGreyAndReportsCenterOnly() {
		joystick.setEnabled(false);
		assertEquals("0", touch(MotionEvent.ACTION_DOWN, 0, -100));
		touch(MotionEvent.ACTION_MOVE, 0, -100);
		joystick.onDraw(canvas);
		assertEquals(Color.GRAY, canvas.color);
		// Even with a press held, a disabled joystick keeps the knob exactly at the centre.
		assertEquals(center, canvas.x, 0);
		assertEquals(center, canvas.y, 0);
	}
}

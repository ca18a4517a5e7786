/*
 * Animates a smoke puff as particles whose x and y run from 0 to 1 across the view and whose
 * radius is a fraction of its shorter side. Once started, one task adds a particle every 200 ms up
 * to 25, and another advances every particle every 33 ms. Both post through a Handler and notify
 * the observer so it can redraw. Stopping clears the particles and removes every pending task.
 */
package io.belledex.telematica.carstate.map;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Random;

public class CarSmoke {
	public interface Observer {
		void onCarSmokeUpdated();
	}

	static final float VELOCITY_KOEFF = 5.0E-3f;

	static final float INITIAL_X = 0.515f;
	static final float INITIAL_Y = 0.67f;
	static final float INITIAL_R = 5.0E-3f;
	static final float INITIAL_A = 0.5f;

	/**
	 * Opacity falls 0.008 per tick from 0.5, so a particle restarts after 63 ticks, about 2.1 s.
	 * By then its radius is about 0.031. At 0.0025 per tick it would need 132 ticks to pass the
	 * bottom edge, so fading ends it first.
	 */
	static final float R_STEP = 0.00041666665f;
	static final float A_STEP = -0.008f;

	static final float MIN_X_VELOCITY = -0.0005f;
	static final float MAX_X_VELOCITY = 0.0005f;
	/**
	 * Min and max are both 0.0025, so every particle falls at the same speed and only its sideways
	 * drift is random.
	 */
	static final float MIN_Y_VELOCITY = VELOCITY_KOEFF * 0.5f;
	static final float MAX_Y_VELOCITY = VELOCITY_KOEFF * 0.5f;

	static final float MAX_PARTICLES_COUNT = 25;

	private static final class Particle {
		float x;
		float y;
		float xVelocity;
		float yVelocity;
		float radius;
		float opacity;

		public void draw(final Canvas canvas, final Paint paint, final float width, final float height) {
			paint.setAlpha((int) (opacity * 255));
			canvas.drawCircle(x * width, y * height, radius * Math.min(width, height), paint);
		}

		void nextState(final Random random) {
			x += xVelocity;
			y += yVelocity;
			radius += R_STEP;
			opacity += A_STEP;
			if ((opacity <= 0) || (x > 1) || (x < 0) || (y > 1) || (y < 0)) {
				// Null keeps the particle's velocities, so a recycled particle repeats its path.
				resetState(null);
			}
		}

		void resetState(final Random random) {
			x = INITIAL_X;
			y = INITIAL_Y;
			radius = INITIAL_R;
			opacity = INITIAL_A;
			if (random != null) {
				xVelocity = generateRandom(random, MIN_X_VELOCITY, MAX_X_VELOCITY);
				yVelocity = generateRandom(random, MIN_Y_VELOCITY, MAX_Y_VELOCITY);
			}
		}
	}

	private final Observer mObserver;
	private final Handler mHandler;
	private final Random mRandom;
	private final Paint mPaint;

	private final ArrayList<Particle> mParticles;

	private boolean mIsStarted;

	private final Runnable mNextStateTask;

	private final Runnable mAddTask;

	public CarSmoke(final Observer observer) {
		mObserver = observer;

		mHandler = new Handler();
		mRandom = new Random();
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setColor(Color.WHITE);
		mPaint.setStyle(Paint.Style.FILL);

		mParticles = new ArrayList<>();

		mNextStateTask = new Runnable() {
			@Override
			public void run() {
				final int size = mParticles.size();
				for (int i = 0; i != size; ++i) {
					mParticles.get(i).nextState(mRandom);
				}
				// Reposts itself before notifying, so the loop runs until setStarted(false)
				// removes it.
				mHandler.postDelayed(this, 33);
				mObserver.onCarSmokeUpdated();
			}
		};

		mAddTask = new Runnable() {
			@Override
			public void run() {
				if (mParticles.size() < MAX_PARTICLES_COUNT) {
					final Particle particle = new Particle();
					particle.resetState(mRandom);
					mParticles.add(particle);

					// Stops rescheduling once the list is full: 24 reposts at 200 ms fill the puff
					// about 4.8 s after start.
					if (mParticles.size() < MAX_PARTICLES_COUNT) {
						mHandler.postDelayed(this, 200);
					}
					mObserver.onCarSmokeUpdated();
				}
			}
		};
	}

	private static float generateRandom(final Random random, final float min, final float max) {
		// Maps nextFloat's [0, 1) range onto [min, max).
		return (random.nextFloat() * (max - min)) + min;
	}

	public void draw(final Canvas canvas, final float width, final float height) {
		if (mIsStarted) {
			final int size = mParticles.size();
			for (int i = 0; i != size; ++i) {
				mParticles.get(i).draw(canvas, mPaint, width, height);
			}
		}
	}

	public void setStarted(final boolean isStarted) {
		// Acting only on a change keeps repeated calls from posting the tasks twice.
		if (mIsStarted != isStarted) {
			mIsStarted = isStarted;
			if (isStarted) {
				mHandler.post(mAddTask);
				mHandler.post(mNextStateTask);
			} else {
				mParticles.clear();
				// Passing null drops both tasks and any other callback on this handler.
				mHandler.removeCallbacksAndMessages(null);
			}
			mObserver.onCarSmokeUpdated();
		}
	}
}

/*
 * Draws a car marker for a map: a full-size rings child view, a smoke effect, and a car bitmap
 * with optional light rays, all turned to the car heading. The car drawable is chosen by lamp
 * state and is sized against the light-rays bitmap in updateCarColor, which the constructor runs
 * only after that bitmap exists. Setters store state or forward to the rings view or the smoke,
 * then ask for a redraw. dispatchDraw paints the rings first, then smoke, car and rays on top.
 */
package io.belledex.telematica.carstate.map;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import io.belledex.telematica.R;
import io.belledex.telematica.app.Settings;
import io.belledex.telematica.view.RingsView;

public class CarMarkerView extends FrameLayout {
	/**
	 * Kept for updateCarColor, which loads both car drawables again each time it runs.
	 */
	Context context;
	public CarMarkerView(Context context) {
		this(context, null);
	}

	private final RingsView mRingsView;
	private final Drawable mLightRaysDrawable;
	private Drawable mCarLampsOffDrawable;
	private Drawable mCarLampsOnDrawable;
	private final CarSmoke mSmoke;

	private float mCarAngle;
	private boolean mIsRaysOn;
	private boolean mIsLampsOn;

	public CarMarkerView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.context =context;
		// Runs before updateCarColor below, which reads the current car colour drawable ids from
		// Settings.
		Settings.updateCarColorMetta(context);
		mRingsView = new RingsView(context);
		final LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		addView(mRingsView, params);

		// Must be set up before updateCarColor, since the car drawables take their size and bounds
		// from this drawable's intrinsic size.
		mLightRaysDrawable = createScreenXFermodeDrawable(context, R.drawable.carstate_car_map_light);
		mLightRaysDrawable.setBounds(0, 0, mLightRaysDrawable.getIntrinsicWidth(), mLightRaysDrawable.getIntrinsicHeight());

		updateCarColor();

		mSmoke = new CarSmoke(this::postInvalidate);

		setCarAngle(0);
	}
	/**
	 * Gives the paint the SCREEN transfer mode, so the rays lighten what lies under them instead
	 * of covering it. A resource that does not load as a BitmapDrawable is decoded again as a
	 * plain bitmap.
	 */
	private static Drawable createScreenXFermodeDrawable(Context context, int drawableId) {
		Drawable drawable = ContextCompat.getDrawable(context, drawableId);
		BitmapDrawable bitmapDrawable;
		if (drawable instanceof BitmapDrawable) {
			bitmapDrawable = (BitmapDrawable) drawable;
		} else {
			final Resources resources = context.getResources();
			final Bitmap bitmap = BitmapFactory.decodeResource(resources, drawableId);
			bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
		}
		bitmapDrawable.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
		return bitmapDrawable;
	}
	/**
	 * The drawable must be a BitmapDrawable, or the cast throws ClassCastException. Filtering is
	 * off, so scaling picks nearest pixels.
	 */
	private Drawable resizeDrawable(Drawable drawable, int width, int height) {
		final Bitmap b = ((BitmapDrawable) drawable).getBitmap();
		final Bitmap bitmapResized = Bitmap.createScaledBitmap(b, width, height, false);
		return new BitmapDrawable(getResources(), bitmapResized);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);

		final float viewWidth = getWidth();
		final float viewHeight = getHeight();
		final Drawable carLampsDrawable = mIsLampsOn ? mCarLampsOnDrawable : mCarLampsOffDrawable;
		final float dx = carLampsDrawable.getIntrinsicWidth();
		final float dy = carLampsDrawable.getIntrinsicHeight();

		// Smoke turns about the view centre. The car is first translated so its intrinsic box is
		// centred, then turned about that box's centre, which is the same point. Example: a
		// 120x120 view and a 100x80 drawable give translate (10, 20) and pivot (50, 40), i.e. view
		// point (60, 60).
		canvas.save();
		canvas.rotate(mCarAngle, viewWidth / 2.0f, viewHeight / 2.0f);
		mSmoke.draw(canvas, viewWidth, viewHeight);
		canvas.restore();

		canvas.save();

		canvas.translate((viewWidth - dx) / 2.0f, (viewHeight - dy) / 2.0f);
		canvas.rotate(mCarAngle, dx / 2.0f, dy / 2.0f);

		carLampsDrawable.draw(canvas);
		// Rays share the car's translated, rotated canvas so they stay aligned with it.
		if (mIsRaysOn) {
			mLightRaysDrawable.draw(canvas);
		}

		canvas.restore();
	}

	public void setAnimated(final boolean animated) {
		mRingsView.setAnimated(animated);
	}

	public void setAnimated(final boolean animated, boolean first) {
		mRingsView.setAnimated(animated, first);}

	public void setAnimatedRingsColor(final int color) {
		mRingsView.setAnimatedRingsColor(color);
	}

	public void setCarAngle(final float angle) {
		mCarAngle = angle;
		postInvalidate();
	}

	public void setCarLightOn(final boolean on) {
		setCarLightsOn(on, on);
	}

	public void setCarLightsOn(final boolean isLampsOn, final boolean isRaysOn) {
		mIsLampsOn = isLampsOn;
		mIsRaysOn = isRaysOn;
		postInvalidate();
	}

	/**
	 * Offsets by half the current size so the view centre lands on the point. Before layout the
	 * size is 0, so the top-left corner is placed there instead.
	 */
	public void setCarPosition(final PointF position) {
		setX(position.x - (getWidth() / 2));
		setY(position.y - (getHeight() / 2));
	}

	public void setCarSmokeOn(final boolean carSmokeOn) {
		mSmoke.setStarted(carSmokeOn);
	}

	public void setFreezedRingsColors(final int color1, final int color2) {
		mRingsView.setFreezedRingsColors(color1, color2);
	}

	public void setRingsVisibility(final int visibility) {
		mRingsView.setVisibility(visibility);
	}

	/**
	 * Both car bitmaps are scaled to the rays' intrinsic size and then given bounds inset by half
	 * the original size difference on each side. Example: rays 100x60 and car 80x40 give
	 * differences 20 and 20, so the bounds run from (10, 10) to (90, 50).
	 */
	public void updateCarColor() {
		mCarLampsOffDrawable = ContextCompat.getDrawable(context, Settings.getCurrentCarColorOff());
		// Measured on the unscaled drawable, before resizeDrawable replaces it below.
		int widthDiff = mLightRaysDrawable.getIntrinsicWidth() - mCarLampsOffDrawable.getIntrinsicWidth();
		int heightDiff = mLightRaysDrawable.getIntrinsicHeight() - mCarLampsOffDrawable.getIntrinsicHeight();
		mCarLampsOffDrawable = resizeDrawable(mCarLampsOffDrawable, mLightRaysDrawable.getIntrinsicWidth(), mLightRaysDrawable.getIntrinsicHeight());
		mCarLampsOffDrawable.setBounds(widthDiff / 2, heightDiff / 2, mLightRaysDrawable.getIntrinsicWidth() - widthDiff / 2, mLightRaysDrawable.getIntrinsicHeight() - heightDiff / 2);
		mCarLampsOnDrawable = ContextCompat.getDrawable(context, Settings.getCurrentCarColorOn());
		mCarLampsOnDrawable = resizeDrawable(mCarLampsOnDrawable, mLightRaysDrawable.getIntrinsicWidth(), mLightRaysDrawable.getIntrinsicHeight());
		mCarLampsOnDrawable.setBounds(widthDiff / 2, heightDiff / 2, mLightRaysDrawable.getIntrinsicWidth() - widthDiff / 2, mLightRaysDrawable.getIntrinsicHeight() - heightDiff / 2);


	}
}

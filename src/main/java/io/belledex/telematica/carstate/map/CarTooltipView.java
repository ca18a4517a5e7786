/*
 * Shows a white rounded bubble with a shadow and a downward tie, holding a title and snippet. The
 * bubble is placed so the tie tip sits on a dock point in parent coordinates. Width is capped at
 * 62% of the parent. A new size, dock point or text calls update, which rebuilds the bubble path
 * in rebuildDecor and moves the view by the origin it returns. showAnimated and hideAnimated fade
 * and scale the view, and act only when visibility would change.
 */
package io.belledex.telematica.carstate.map;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.belledex.telematica.R;
import io.belledex.telematica.utils.DisplayUtil;

public class CarTooltipView extends FrameLayout {
	/**
	 * Holds sizes in pixels converted from dip. Content padding includes the shadow radius and
	 * offset, so text stays inside the painted bubble, which is inset by the same amount.
	 */
	private static final class BubbleStyle {
		public float cornersR;
		public float tieWidth;
		public float tieHeight;
		public float shadowR;
		public float shadowOffset;
		public Paint paint;

		public float tiePadding;
		public float contentHorizontalPadding;
		public float contentVerticalPadding;

		public float maxParentWidthPart = 0.62f;

		public BubbleStyle(final Context context) {
			cornersR = DisplayUtil.dipToPixels(context, 6);
			tieWidth = DisplayUtil.dipToPixels(context, 16);
			tieHeight = DisplayUtil.dipToPixels(context, 8);
			shadowR = cornersR;
			shadowOffset = shadowR / 2;

			contentHorizontalPadding = DisplayUtil.dipToPixels(context, 20) + shadowR + shadowOffset;
			contentVerticalPadding = DisplayUtil.dipToPixels(context, 8) + shadowR + shadowOffset;

			// Keeps the sliding tie at least two corner radii from a corner.
			tiePadding = cornersR * 2f;

			paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.WHITE);
			// Sets a faint black shadow pushed down by half the corner radius.
			paint.setShadowLayer(shadowR, 0, shadowOffset, 0x10000000);

		}
	}

	public static class ContentView extends FrameLayout {
		private final TextView mTitleView;
		private final TextView mSnippetView;

		public ContentView(final Context context) {
			super(context);

			// Inflated without attaching, then added explicitly below.
			final View view = LayoutInflater.from(getContext()).inflate(R.layout.carstate_toolbip_content, this, false);

			mTitleView = view.findViewById(R.id.title);
			mSnippetView = view.findViewById(R.id.snippet);

			addView(view);
		}

		private void setText(final TextView textView, final String text) {
			textView.setText(text);
			// Empty or null text hides the view with GONE so it takes no space.
			textView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
		}

		public boolean isEmpty() {
			return TextUtils.isEmpty(mTitleView.getText()) && TextUtils.isEmpty(mSnippetView.getText());
		}

		public void setTexts(final String title, final String snippet) {
			setText(mTitleView, title);
			setText(mSnippetView, snippet);
		}
	}

	private final BubbleStyle mBubbleStyle;
	private final Path mBubblePath;
	private PointF mDockPoint;
	private final ContentView mContentView;

	public CarTooltipView(final Context context) {
		super(context);

		mBubbleStyle = new BubbleStyle(context);
		mBubblePath = new Path();
		mDockPoint = new PointF();
		mContentView = new ContentView(context);

		// The extra bottom padding of the tie height keeps content above the tie.
		mContentView.setPadding((int) mBubbleStyle.contentHorizontalPadding, (int) mBubbleStyle.contentVerticalPadding,
				(int) mBubbleStyle.contentHorizontalPadding, (int) (mBubbleStyle.contentVerticalPadding + mBubbleStyle.tieHeight));
		addView(mContentView);
		// The software layer makes the paint's shadow layer show on the bubble path.
		setLayerType(LAYER_TYPE_SOFTWARE, mBubbleStyle.paint);
	}

	/**
	 * Uses the parent's visible width, or the display width when the parent is not a View, such as
	 * before attaching.
	 */
	private int getParentWidth() {
		int parentWidth;

		final ViewParent parent = getParent();

		if (parent instanceof View) {
			final Rect rect = new Rect();
			final View view = (View) parent;
			view.getLocalVisibleRect(rect);

			parentWidth = rect.width();
		} else {
			parentWidth = DisplayUtil.getDisplayWidth(getContext());
		}

		return parentWidth;
	}

	private PointF rebuildDecor() {
		final float inset = (mBubbleStyle.shadowR + mBubbleStyle.shadowOffset);

		final RectF rect = new RectF(0f, 0f, getWidth(), getHeight());
		rect.left += getPaddingLeft();
		rect.right -= getPaddingRight();
		rect.top += getPaddingTop();
		rect.bottom -= getPaddingBottom();

		// Shrinks by the shadow extent, matching the content padding.
		rect.inset(inset, inset);

		final float parentWidth = getParentWidth();

		final float tieWidth = mBubbleStyle.tieWidth;
		final float tieHeight = mBubbleStyle.tieHeight;
		final float tiePadding = mBubbleStyle.tiePadding;
		// The tie starts centred and slides toward the dock point when a centred bubble would
		// cross a parent edge. The shift is capped so the tie stays tiePadding from a corner.
		// Example: rect width 200, tie 16, padding 12 give cap 80. Dock x 30 shifts it by min(80,
		// 70) = 70.
		float tieX = rect.centerX();
		if (mDockPoint.x < rect.width() / 2f) {
			tieX -= Math.min((rect.width() / 2f) - (tieWidth / 2f) - tiePadding, rect.width() / 2f - mDockPoint.x);
		} else if (mDockPoint.x + (rect.width() / 2f) > parentWidth) {
			tieX += Math.min((rect.width() / 2f) - (tieWidth / 2f) - tiePadding, mDockPoint.x + (rect.width() / 2f) - parentWidth);
		}

		final RectF quadrateRect = new RectF(rect);
		quadrateRect.bottom -= tieHeight;

		// Rewind reuses the path's storage. The tip sits at rect.bottom with its base tieHeight
		// above it, where the rounded body ends.
		mBubblePath.rewind();
		mBubblePath.moveTo(tieX, rect.bottom);
		mBubblePath.lineTo(tieX - (tieWidth / 2f), rect.bottom - tieHeight);
		mBubblePath.lineTo(tieX + (tieWidth / 2f), rect.bottom - tieHeight);
		mBubblePath.close();
		mBubblePath.addRoundRect(quadrateRect, mBubbleStyle.cornersR, mBubbleStyle.cornersR, Path.Direction.CCW);

		// Subtracting the tip x puts the tip over the dock point. The view is moved up by the rect
		// height.
		final PointF origin = new PointF(mDockPoint.x, mDockPoint.y);
		origin.x -= tieX;
		origin.y -= rect.height();

		return origin;
	}

	private void update() {
		final PointF origin = rebuildDecor();

		setX(origin.x);
		setY(origin.y);

		postInvalidate();
	}

	@Override
	protected void dispatchDraw(final Canvas canvas) {
		// Drawn before the children so the text appears on top of the bubble.
		canvas.drawPath(mBubblePath, mBubbleStyle.paint);

		super.dispatchDraw(canvas);
	}

	public void hideAnimated() {
		if (getVisibility() != VISIBLE) {
			return;
		}

		clearAnimation();

		// The strong accelerate factor makes it shrink slowly and then vanish. GONE is set on both
		// end and cancel, so an interrupted hide still hides.
		animate().alpha(0f).scaleY(0f).scaleX(0f).setInterpolator(new AccelerateInterpolator(9.81f)).setListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				setVisibility(GONE);
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				setVisibility(GONE);
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		});
	}

	public boolean isEmpty() {
		return mContentView.isEmpty();
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		// Example: a 1000 px parent caps width at 620 px. The incoming measure mode is kept.
		final int maxWidth = (int) (mBubbleStyle.maxParentWidthPart * getParentWidth());
		int width = widthMeasureSpec;
		if (MeasureSpec.getSize(widthMeasureSpec) > maxWidth) {
			width = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.getMode(widthMeasureSpec));
		}
		super.onMeasure(width, heightMeasureSpec);
	}

	@Override
	protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// A new size changes the tie position and origin, so both are rebuilt.
		update();
	}

	public void setDockPoint(final PointF dockPoint) {
		// Stores the caller's object, not a copy. Later changes to it take effect only on the next
		// update.
		mDockPoint = dockPoint;
		update();
	}

	public void setTexts(final String title, final String snippet) {
		// Runs with the old size. If the new text changes the size, onSizeChanged calls update
		// again after layout.
		mContentView.setTexts(title, snippet);
		update();
	}

	public void showAnimated() {
		if (getVisibility() == VISIBLE) {
			return;
		}

		setVisibility(VISIBLE);
		clearAnimation();

		setAlpha(0f);
		setScaleX(0f);
		setScaleY(0f);

		// The null listener drops the one hideAnimated set, so the end of this animation does not
		// set GONE.
		animate().alpha(1f).scaleY(1f).scaleX(1f).setInterpolator(new AnticipateOvershootInterpolator(1.0f)).setListener(null);
	}
}

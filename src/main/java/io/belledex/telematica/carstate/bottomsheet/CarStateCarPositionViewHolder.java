/*
 * Drives the map-and-marker cell of the car-state bottom sheet and the press-and-hold start
 * gesture drawn on it. updateUI copies the adapter's device and state onto the static map center
 * and the car marker. startAnimation waits TRASH_HOLD_MILISECONDS, then sweeps a MaskedView angle
 * from 0 to 360 over PRESS_SECONDS. stopAnimation either drops the pending start or rewinds the
 * sweep to 0. While the sweep is shown, the masked gradient replaces the marker's own rings, and
 * isRingsVisible carries that choice into later updateUI calls.
 */
package io.belledex.telematica.carstate.bottomsheet;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.Property;
import android.view.View;
import android.widget.Toast;

import io.belledex.telematica.R;
import io.belledex.telematica.carstate.DeviceController;
import io.belledex.telematica.carstate.DeviceStateHelper;
import io.belledex.telematica.carstate.map.CarMarkerView;
import io.belledex.telematica.entities.Device;
import io.belledex.telematica.entities.DeviceState;
import io.belledex.telematica.view.MaskedView;
import io.belledex.telematica.view.map.CarStateMapLayer;
import io.belledex.telematica.view.map.StaticMapView;

public class CarStateCarPositionViewHolder extends CarStateViewHolder {

    /**
     * Lets ObjectAnimator drive the MaskedView angle through getAngle and setAngle directly.
     */
    private final Property<MaskedView, Float> mAngleProperty = new Property<MaskedView, Float>(null,null) {
        @Override
        public Float get(MaskedView object) {
            return object.getAngle();
        }

        @Override
        public void set(MaskedView object, Float value) {
            object.setAngle(value);
        }
    };

    private final View mRoot;

    private final View mMapRoot;
    private final StaticMapView mMapView;
    private final CarStateMapLayer mMapLayer;

    private final View mCarMarkerRoot;
    private final CarMarkerView mCarMarkerView;
    private final MaskedView mMaskedView;

    /**
     * mAnimator is the forward sweep and is non-null only while it exists; mCancelAnimator is the
     * rewind started by stopAnimation.
     */
    private ObjectAnimator mAnimator;
    private ObjectAnimator mCancelAnimator;

    /**
     * Delay before a press starts the sweep, so a tap shorter than 250 ms followed by
     * stopAnimation never shows it.
     */
    private static final int TRASH_HOLD_MILISECONDS = 250;
    private Runnable animationStartRunable;

    private static final int PRESS_SECONDS = 3;

    private boolean isRingsVisible = true;

    private Handler animationStartDelayHandler = new Handler();

    public CarStateCarPositionViewHolder(View itemView, CarStateAdapter adapter) {
        super(itemView, adapter);

        mRoot = itemView.findViewById(R.id.carPositionRoot);

        mMapRoot = itemView.findViewById(R.id.mapRoot);
        mMapView = (StaticMapView) itemView.findViewById(R.id.mapViewCarState);
        mMapLayer = new CarStateMapLayer(mMapView);
        mMapView.setMapLayer(mMapLayer);

        mCarMarkerRoot = itemView.findViewById(R.id.carMarkerRoot);
        mMaskedView = (MaskedView)itemView.findViewById(R.id.maskedView);
        mCarMarkerView = (CarMarkerView)itemView.findViewById(R.id.carMarker);

        showMaskedView(false);

        updateUI();
    }

    /**
     * Removes a start still waiting in the handler; afterward animationStartRunable is null, so a
     * second call does nothing.
     */
    private void cancelPlanningStartAnimation(){
        if (animationStartRunable != null){
            animationStartDelayHandler.removeCallbacks(animationStartRunable);
            animationStartRunable = null;
        }
    }

    /**
     * Exactly one ring style is shown: true shows the masked gradient and hides the marker rings,
     * false does the reverse.
     */
    private void showMaskedView(boolean showGradientRing){
        isRingsVisible = !showGradientRing;

        mMaskedView.setVisibility(showGradientRing ? View.VISIBLE : View.GONE);
        mCarMarkerView.setRingsVisibility(showGradientRing ? View.GONE : View.VISIBLE);
    }

    /**
     * True from the sweep's onAnimationStart until it ends or is cancelled, and through a rewind
     * until that rewind finishes; false during the start delay.
     */
    public boolean animationStarted(){
        return mMaskedView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void bind() {
        super.bind();
        updateUI();
    }

    public View getCarMarker() {
        return mCarMarkerView;
    }

    /**
     * Unlike animationStarted, this turns false as soon as stopAnimation runs, before any rewind
     * finishes.
     */
    public boolean hasAnimation() {
        return mAnimator != null;
    }

    public void performStartAnimation(final Runnable completion, final Runnable cancellation) {

        // Listeners are removed before cancel so the superseded animators skip their callbacks,
        // which would otherwise hide the gradient, clear mAnimator and fire the old cancellation
        // runnable.
        if (mCancelAnimator != null){
            mCancelAnimator.removeAllListeners();
            mCancelAnimator.cancel();
            mCancelAnimator = null;
        }

        if (mAnimator != null){
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }

        // A full turn from 0 to 360 degrees over PRESS_SECONDS * 1000 = 3000 ms.
        mAnimator = ObjectAnimator.ofFloat(
                mMaskedView,
                mAngleProperty,
                0f, 360f);
        mAnimator.setDuration(PRESS_SECONDS * 1000);
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (mAnimator != null){
                    // Seconds left, truncated: a fraction of 0.5 gives (1 - 0.5) * 3 = 1.5, shown
                    // as 1.
                    int restTime = (int)((1f - mAnimator.getAnimatedFraction()) * CarStateCarPositionViewHolder.PRESS_SECONDS);
                    String restTimeString = mMaskedView.getResources().getString(R.string.keep_touched_fmt, restTime);

                    adapter.deviceController.showToast(restTimeString, DeviceController.ToastType.Info, Toast.LENGTH_SHORT);
                }

                showMaskedView(true);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing mAnimator first makes hasAnimation false before completion runs, and
                // the angle goes back to 0 for the next sweep.
                mAnimator = null;
                mMaskedView.setAngle(0f);
                showMaskedView(false);
                if (completion != null) {
                    completion.run();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mAnimator = null;
                showMaskedView(false);
                if (cancellation != null) {
                    cancellation.run();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        mAnimator.start();

    }

    /**
     * Positive offsets become top padding and negative ones bottom padding, and the map center
     * moves by minus half the offset using integer division. Example: 40 gives top padding 40 and
     * shift (0, -20); -31 gives bottom padding 31 and shift (0, 15).
     */
    public void setCarMarkerOffsetY(int offsetY) {
        int pt, pb;
        if (offsetY > 0) {
            pt = offsetY;
            pb = 0;
        } else if (offsetY < 0) {
            pb = -offsetY;
            pt = 0;
        } else {
            pt = pb = 0;
        }
        mCarMarkerRoot.setPadding(0, pt, 0, pb);
        mMapView.setCenterShift(0, -offsetY/2);
        updateUI();
    }

    public void setMapY(float offset) {
        mMapRoot.setY(offset);
    }

    public void setVisibility(boolean visible) {
        mRoot.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Each call replaces any pending start, so only the latest completion and cancellation pair
     * can reach performStartAnimation.
     */
    public void startAnimation(final Runnable completion, final Runnable cancellation){
        cancelPlanningStartAnimation();

        animationStartRunable = new Runnable() {
            @Override
            public void run() {
                // The finally clears the field even if performStartAnimation throws, so
                // cancelPlanningStartAnimation never removes a runnable that already ran.
                try {
                    performStartAnimation(completion, cancellation);
                }finally {
                    animationStartRunable = null;
                }
            }
        };

        animationStartDelayHandler.postDelayed(animationStartRunable,
                TRASH_HOLD_MILISECONDS);
    }

    /**
     * Without a running sweep, this only drops a pending start and resets the angle, and neither
     * runnable is called. With a sweep, its callbacks are detached and it rewinds from the current
     * angle to 0 at the default animator duration; completion or cancellation then applies to that
     * rewind.
     */
    public void stopAnimation(final Runnable completion, final Runnable cancellation) {
        cancelPlanningStartAnimation();

        if (mAnimator != null) {
            float angle = (Float) mAnimator.getAnimatedValue();
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
            mCancelAnimator = ObjectAnimator.ofFloat(
                    mMaskedView,
                    mAngleProperty,
                    angle, 0f);
            mCancelAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    showMaskedView(false);

                    if (completion != null) {
                        completion.run();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    showMaskedView(false);

                    if (cancellation != null) {
                        cancellation.run();
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            mCancelAnimator.start();
        }
        mMaskedView.setAngle(0f);
    }

    public void updateCarMarkerViewColor() {
        mCarMarkerView.updateCarColor();
        mCarMarkerView.invalidate();
    }

    public void updateUI() {

        DeviceState deviceState = adapter.deviceState;
        Device device = adapter.device;

        // For a viewable device with known state, this centers the map and mirrors heading,
        // ignition and online status on the marker. Otherwise it shows a still, neutral marker and
        // hides the map.
        if (device != null && device.canView && deviceState != null) {
            // keep the previous map center when no coordinates are known
            if (deviceState.lat != 0 || deviceState.lon != 0) {
                mMapLayer.setCenter(deviceState.lat, deviceState.lon);
            }

            Context context = mCarMarkerView.getContext();
            mCarMarkerView.setCarAngle(deviceState.azimuth);
            // Rings follow isRingsVisible, so an update during a sweep does not bring them back
            // over the gradient.
            mCarMarkerView.setRingsVisibility(isRingsVisible ? View.VISIBLE : View.INVISIBLE);
            mCarMarkerView.setAnimatedRingsColor(DeviceStateHelper.getPulsarColor(context, deviceState));
            // Rings pulse when the car counts as online, and always for a Beacon unit.
            mCarMarkerView.setAnimated(DeviceStateHelper.isCarOnline(context, deviceState) || device.unitClassId == Device.UnitClass.Beacon);
            mCarMarkerView.setCarLightOn(deviceState.ignitionOn);
            mCarMarkerView.setCarSmokeOn(deviceState.ignitionOn);
            mMapView.setVisibility(View.VISIBLE);
        } else {
            mCarMarkerView.setCarAngle(0);
            mCarMarkerView.setCarLightOn(false);
            mCarMarkerView.setCarSmokeOn(false);
            mCarMarkerView.setRingsVisibility(View.INVISIBLE);
            mCarMarkerView.setAnimated(false);
            mMapView.setVisibility(View.INVISIBLE);
        }
    }
}

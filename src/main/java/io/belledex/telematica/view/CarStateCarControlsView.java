/*
 * Fills a line of car-control buttons and adds one more for the lights, giving each button root a
 * controller made from a CarStateAdapter. setCarStateAdapter must run before bind does anything,
 * since the controller list starts empty; the controllers get this view so they can call
 * startAnimation and stopAnimation on their button roots.
 */
package io.belledex.telematica.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import io.belledex.telematica.R;
import io.belledex.telematica.carstate.bottomsheet.CarStateAdapter;
import io.belledex.telematica.carstate.panel.ButtonController;
import io.belledex.telematica.carstate.panel.DoorsButtonController;
import io.belledex.telematica.carstate.panel.EngineButtonController;
import io.belledex.telematica.carstate.panel.HeaterButtonController;
import io.belledex.telematica.carstate.panel.LightsButtonController;
import io.belledex.telematica.carstate.panel.SoundButtonController;
import io.belledex.telematica.carstate.panel.TrunkButtonController;
import io.belledex.telematica.databinding.CarstateCarControlsLineBinding;

/**
 * The row of car-control buttons above the car-state sheet. Each included
 * carstate_car_controls_button, and one more added here for the lights, gets its controller once the
 * adapter is set; bind() refreshes them all from the adapter's device and state. A pressed button
 * shrinks until it is released.
 */
public class CarStateCarControlsView extends FrameLayout {

    /**
     * Press scale and animation time in ms, shared by pressing and releasing.
     */
    private static final float PRESSED_SCALE = 0.9f;
    private static final long PRESS_DURATION = 150;

    private final CarstateCarControlsLineBinding mBinding;
    /**
     * The lights button is built in code and not taken from the binding, so its root is kept here
     * for its controller.
     */
    private final View mLightsButtonRoot;
    private final List<ButtonController> mControllers = new ArrayList<>();

    public CarStateCarControlsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = CarstateCarControlsLineBinding.inflate(LayoutInflater.from(context), this, true);
        // Inflated with buttonsLine as the parent only for its layout parameters; attachment
        // happens on the next line.
        mLightsButtonRoot = LayoutInflater.from(context).inflate(R.layout.carstate_car_controls_button, mBinding.buttonsLine, false);
        // Width 0 with weight 1 gives this button a share of the line's spare width.
        mBinding.buttonsLine.addView(mLightsButtonRoot, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * Replaces the controllers with new ones for this adapter.
     */
    public void setCarStateAdapter(CarStateAdapter adapter) {
        // The old controllers stop their animations before being dropped, so no press animation
        // stays running for them.
        for (ButtonController controller : mControllers) {
            controller.stopAnimation();
        }
        mControllers.clear();
        // Each controller gets the adapter, the root of its button and this view.
        mControllers.add(new EngineButtonController(adapter, mBinding.startButtonRoot.getRoot(), this));
        mControllers.add(new HeaterButtonController(adapter, mBinding.heaterButtonRoot.getRoot(), this));
        mControllers.add(new DoorsButtonController(adapter, mBinding.doorsButtonRoot.getRoot(), this));
        mControllers.add(new TrunkButtonController(adapter, mBinding.trunkButtonRoot.getRoot(), this));
        mControllers.add(new SoundButtonController(adapter, mBinding.soundButtonRoot.getRoot(), this));
        mControllers.add(new LightsButtonController(adapter, mLightsButtonRoot, this));
    }

    public void bind() {
        // Does nothing before an adapter is set, as the list is still empty.
        for (ButtonController controller : mControllers) {
            controller.bind();
        }
    }

    /**
     * Press animation of one button's root view.
     */
    public void startAnimation(View buttonRoot) {
        // Shrinks to 90% over 150 ms; a later animate() on the same root replaces this scale
        // animation.
        buttonRoot.animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(PRESS_DURATION);
    }

    public void stopAnimation(View buttonRoot) {
        // Back to full size over the same time.
        buttonRoot.animate().scaleX(1f).scaleY(1f).setDuration(PRESS_DURATION);
    }
}

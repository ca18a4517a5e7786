/*
 * Shows the engine status cell. Without device state it shows a pulsing placeholder; otherwise it
 * shows an ok or error icon and text based on checkEngine. In the error case with at least one DTC
 * code, tapping the cell opens DtcCodesActivity with those codes.
 */
package io.belledex.telematica.carstate.bottomsheet;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import io.belledex.telematica.R;
import io.belledex.telematica.carstate.DtcCodesActivity;
import io.belledex.telematica.entities.DeviceState;

import java.util.ArrayList;
import java.util.Arrays;

public class CarStateEngineHolder extends CarStateViewHolder {

    private ImageView mImageView;
    private TextView mTextView;
    private View mClickableArea;
    private View progressBar;

    public CarStateEngineHolder(View itemView, CarStateAdapter adapter) {
        super(itemView, adapter);

        mImageView = (ImageView) itemView.findViewById(R.id.engineImage);
        mTextView = (TextView) itemView.findViewById(R.id.tvValue);
        mClickableArea = itemView.findViewById(R.id.clickableArea);
        progressBar = itemView.findViewById(R.id.placeholder);

        mClickableArea.setOnClickListener((View v) -> showDtcCodes());
    }


    /**
     * Copies the array into an ArrayList, or passes null when there are no codes. It reads
     * adapter.deviceState directly, so it relies on the area being clickable only when state
     * exists.
     */
    private void showDtcCodes() {
        ArrayList<String> dtcCodes = adapter.deviceState.dtcCodes == null ? null : new ArrayList<>(Arrays.asList(adapter.deviceState.dtcCodes));
        DtcCodesActivity.start(itemView.getContext(), dtcCodes);
    }

    @Override
    public void bind() {
        super.bind();

        DeviceState deviceState = adapter.deviceState;

        // Loading: clicks are off, the text is hidden, and the placeholder fades in and out every
        // 500 ms.
        if (deviceState == null) {

            mClickableArea.setClickable(false);

            progressBar.setVisibility(View.VISIBLE);

            AlphaAnimation alphaAnim = new AlphaAnimation(0,1);
            alphaAnim.setDuration(500);
            alphaAnim.setRepeatCount(Animation.INFINITE);
            alphaAnim.setRepeatMode(Animation.REVERSE);

            progressBar.setAnimation(alphaAnim);
            progressBar.startAnimation(alphaAnim);

            mTextView.setVisibility(View.GONE);

            // The dimension resource acts as a switch read through its integer part: nonzero swaps
            // in an empty engine drawable, while zero keeps the current image and tints it with a
            // fixed color filter.
            float useCustomColors = mImageView.getResources().getDimension(R.dimen.useCustomColorsForPreferences);

            if((int)useCustomColors != 0){
                mImageView.setImageResource(R.drawable.carstate_engine_empty);
            }else {
                mImageView.setColorFilter(0xFFEAEAEA, PorterDuff.Mode.SRC_ATOP);
            }

        }
        else {
            progressBar.clearAnimation();
            progressBar.setVisibility(View.GONE);
            mTextView.setVisibility(View.VISIBLE);

            if (deviceState.checkEngine) {

                mClickableArea.setClickable(deviceState.dtcCodes != null && deviceState.dtcCodes.length > 0);
                // Both branches clear the color filter, since a tint set while loading would
                // otherwise stay on the status icon.
                mImageView.setColorFilter(null);
                mImageView.setImageResource(R.drawable.engine_status_error);

                mTextView.setText(R.string.engine_status_error);
            } else {

                mClickableArea.setClickable(false);
                mImageView.setColorFilter(null);
                mImageView.setImageResource(R.drawable.engine_status_ok);

                mTextView.setText(R.string.engine_status_ok);
            }
        }
    }
}

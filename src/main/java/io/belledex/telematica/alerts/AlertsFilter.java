/*
 * Holds the selected alert filter mode, PassAll by default, and calls the one registered listener
 * only when the mode really changes. Each Mode carries the string resource id used as its label.
 */
package io.belledex.telematica.alerts;

import io.belledex.telematica.R;

import rx.functions.Action0;

public class AlertsFilter {
    private Mode mCurrentMode = Mode.PassAll;
    private Action0 mOnChangedListener;

    public AlertsFilter() {
    }

    public Mode getCurrentMode() {
        return mCurrentMode;
    }

    public Mode[] getSupportedModes() {
        return Mode.values();
    }

    public void setCurrentMode(Mode mode) {
        Mode previousMode = mCurrentMode;
        // A null mode resets to PassAll; setting the mode already in use does not notify the
        // listener.
        mCurrentMode = mode == null ? Mode.PassAll : mode;
        if (mCurrentMode != previousMode && mOnChangedListener != null) {
            mOnChangedListener.call();
        }
    }

    public void setOnChangedListener(Action0 onChangedListener) {
        mOnChangedListener = onChangedListener;
    }

    public enum Mode {
        PassAll(R.string.alerts_filter_pass_all),
        PassWarning(R.string.alerts_filter_pass_warning),
        PassTech(R.string.alerts_filter_pass_tech),
        PassInfo(R.string.alerts_filter_pass_info);

        public int displayName;

        Mode(int displayName) {
            this.displayName = displayName;
        }
    }
}

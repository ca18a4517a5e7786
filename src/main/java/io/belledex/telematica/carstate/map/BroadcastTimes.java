/*
 * Holds a fixed list of broadcast durations of 10, 30 and 60 minutes, plus the selected position,
 * which starts at 0. It builds one min_fmt label per duration. Time converts minutes to seconds.
 * The index must stay within 0 to 2, or getSelectedTime throws.
 */
package io.belledex.telematica.carstate.map;

import android.content.Context;

import io.belledex.telematica.R;

import java.util.ArrayList;
import java.util.List;

class BroadcastTimes {
	private static final int SECONDS_IN_MIN = 60;

	private List<Time> mTimes = new ArrayList<>();
	private int mSelectedIndex = 0;

	BroadcastTimes() {
		mTimes.add(new Time(10));
		mTimes.add(new Time(30));
		mTimes.add(new Time(60));
	}

	int getSelectedIndex() {
		return mSelectedIndex;
	}

	Time getSelectedTime() {
		return mTimes.get(mSelectedIndex);
	}

	void setSelectedIndex(int mSelectedIndex) {
		this.mSelectedIndex = mSelectedIndex;
	}

	String[] getStringArray(Context context) {
		String[] result = new String[mTimes.size()];
		for (int i = 0; i < mTimes.size(); i++) {
			result[i] = context.getString(R.string.min_fmt, mTimes.get(i).minutes);
		}
		return result;
	}

	class Time {
		int minutes;

		Time(int minutes) {
			this.minutes = minutes;
		}

		int toSeconds() {
			// For example, 30 minutes becomes 1800 seconds.
			return minutes * SECONDS_IN_MIN;
		}
	}
}

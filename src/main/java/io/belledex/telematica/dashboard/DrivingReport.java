/*
 * Holds per-day counts of speeding, cornering, accelerating and braking events for one device,
 * appended in order through addItem.
 */
package io.belledex.telematica.dashboard;

import java.util.ArrayList;
import java.util.List;

public final class DrivingReport {
	private final ArrayList<DayItem> mItems = new ArrayList<>();
	private final int mDeviceId;

	public DrivingReport(int deviceId) {
		mDeviceId = deviceId;
	}

	public void addItem(DayItem item) {
		mItems.add(item);
	}

	public int getDeviceId() {
		return mDeviceId;
	}

	public List<DayItem> getItems() {
		// Returns a new list on each call, so callers can modify it without changing the report's
		// own items.
		final ArrayList<DayItem> result = new ArrayList<>(mItems.size());
		result.addAll(mItems);
		return result;
	}

	/**
	 * All counts are final, so a day item cannot change once built.
	 */
	public static final class DayItem {
		public final int speedingCount;
		public final int corneringCount;
		public final int acceleratingCount;
		public final int brakingCount;

		public DayItem(int speedingCount, int corneringCount, int acceleratingCount, int brakingCount) {
			this.speedingCount = speedingCount;
			this.corneringCount = corneringCount;
			this.acceleratingCount = acceleratingCount;
			this.brakingCount = brakingCount;
		}
	}
}

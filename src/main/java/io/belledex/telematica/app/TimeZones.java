/*
 * Keeps a shared, lock-guarded table from integer keys to time zones chosen by raw UTC offset, and
 * answers UTC for keys it doesn't know.
 */
package io.belledex.telematica.app;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class TimeZones {

    /**
     * Static, so every TimeZones instance reads and writes the same table.
     */
    private static final Map<Integer, TimeZone> MAP = new HashMap<>();

    public TimeZone getDeviceTimeZone(int key) {
        synchronized (MAP) {
            if (MAP.containsKey(key))
                return MAP.get(key);
            else
                return TimeZone.getTimeZone("UTC");
        }
    }

    /**
     * offset is in milliseconds; for example, 3600000 stores the first listed one-hour zone
     * without daylight saving, or the device default if there is none.
     */
    public void setDeviceTimeZone(int key, int offset) {
        TimeZone timeZone = TimeZone.getDefault();
        String [] ids = TimeZone.getAvailableIDs(offset);
        // Prefer a zone with this raw offset that has no daylight saving time
        for (String id : ids) {
            TimeZone t = TimeZone.getTimeZone(id);
            if (!t.useDaylightTime() && offset == t.getRawOffset()) {
                timeZone = t;
                break;
            }
        }
        synchronized (MAP) {
            MAP.put(key, timeZone);
        }
    }
}

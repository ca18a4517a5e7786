/*
 * A geozone with id, byte-array geometry and texts, schedules, threshold and an enabled flag.
 */
package io.belledex.telematica.entities;

public final class Geozone {
    public long id;
    public byte[] wKB;
    public byte[] name;
    public byte[] description;
    public ScheduleInterval intervals;
    public ScheduleWeekly weekly;
    public GeozoneThresholdParams threshold;
    public boolean isEnabled;
}

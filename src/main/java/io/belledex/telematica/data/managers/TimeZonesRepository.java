package io.belledex.telematica.data.managers;

import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.TimeZone;

public interface TimeZonesRepository {
    List<TimeZone> getTimeZoneList();
    TimeZone getSelectedTimeZone();
    LiveData<TimeZone> getSelectedTimeZoneLiveData();
    void setSelectedTimeZone(TimeZone selectedTimeZone);
    List<String> getTimeZoneIds();
    List<String> getTimeZoneNames();
}

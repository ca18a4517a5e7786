/*
 * Keeps notifications in memory inside a NotificationsEntity, the same type
 * NotificationPreferences serializes. addNotifications turns StateNote items into InfoEvent
 * objects filed under a device id, and getEvents lists one device's events with the highest id
 * first. getNotificationsEntity and update hand the whole entity out and in.
 */
package io.belledex.telematica.data.storage;

import io.belledex.telematica.data.preferences.entities.NotificationsEntity;
import io.belledex.telematica.entities.Event;
import io.belledex.telematica.entities.InfoEvent;
import io.belledex.telematica.entities.StateNote;
import io.belledex.telematica.utils.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationsStorage {

    private NotificationsEntity mNotificationsEntity = new NotificationsEntity();

    public void addNotifications(int deviceId, List<StateNote> stateNotes) {
        List<InfoEvent> infoEvents = new ArrayList<>();
        for (StateNote stateNote : stateNotes) {
            InfoEvent infoEvent = new InfoEvent();

            Event event = new Event();

            Date date = DateUtil.dateFromString(stateNote.date);
            // Milliseconds are truncated to whole seconds, so 5,999 ms becomes 5. The same value
            // fills the created, occurrence and receive times.
            int time = (int)(date.getTime() / 1000);

            infoEvent.id = stateNote.id;
            infoEvent.created = time;
            // The note id serves as the InfoEvent id, its event id and the nested Event id alike.
            infoEvent.eventId = stateNote.id;
            infoEvent.header = stateNote.noteText;
            infoEvent.text = stateNote.noteText;
            infoEvent.isRead = false;
            infoEvent.type = InfoEvent.InfoEventType.Other;
            infoEvent.group = InfoEvent.InfoEventGroup.Other;

            event.occurrenceTime = time;
            event.receiveTime = time;
            event.iD = stateNote.id;
            event.type = Event.EventType.Other;

            infoEvent.event = event;

            infoEvents.add(infoEvent);
        }

        if (!mNotificationsEntity.map.containsKey(deviceId)) {
            mNotificationsEntity.map.put(deviceId, new HashMap<>());
        }

        for (InfoEvent infoEvent : infoEvents) {
            // Entries are keyed by id, so a note whose id is already stored replaces the old entry
            // and resets isRead to false.
            mNotificationsEntity.map.get(deviceId).put(infoEvent.id, infoEvent);
        }
    }

    public List<InfoEvent> getEvents(int deviceId) {
        if (!mNotificationsEntity.map.containsKey(deviceId)) {
            return new ArrayList<>();
        }
        List<InfoEvent> infoEvents = new ArrayList<>();
        Map<Integer, InfoEvent> items = mNotificationsEntity.map.get(deviceId);
        if (items == null) {
            items = new HashMap<>();
        }
        for (Integer key : items.keySet()) {
            InfoEvent infoEvent = items.get(key);
            infoEvents.add(infoEvent);
        }
        // Sorts by id in descending order, so ids 2, 9, 5 come out as 9, 5, 2.
        Collections.sort(infoEvents, (e1, e2) -> e2.id - e1.id);
        return infoEvents;
    }

    public NotificationsEntity getNotificationsEntity() {
        // Returns the live entity, so changes the caller makes affect this storage.
        return mNotificationsEntity;
    }

    public void update(NotificationsEntity notificationsEntity) {
        mNotificationsEntity = notificationsEntity;
    }
}

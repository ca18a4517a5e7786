/*
 * Holds notifications grouped by device id, then keyed by InfoEvent id.
 */
package io.belledex.telematica.data.preferences.entities;

import io.belledex.telematica.entities.InfoEvent;

import java.util.HashMap;
import java.util.Map;

public class NotificationsEntity {
    public Map<Integer, Map<Integer, InfoEvent>> map = new HashMap<>();
}

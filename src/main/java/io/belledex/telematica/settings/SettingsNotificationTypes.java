/*
 * Groups the NotificationType values into rows for the notification settings screen, keeping
 * declaration order. A type joins the previous row only when both share the same non-zero
 * groupTitleRes; otherwise it starts a new row, so only neighbouring types merge. Autostart types
 * are left out unless withAutostart is true.
 */
package io.belledex.telematica.settings;

import io.belledex.telematica.alerts.notifevents.NotificationType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SettingsNotificationTypes {
    public final NotificationType[][] items;

    public SettingsNotificationTypes(final boolean withAutostart) {
        final List<NotificationType[]> items1 = new ArrayList<NotificationType[]>(NotificationType.values().length);
        for (NotificationType nt : NotificationType.values()) {
            if (nt.isAutostart() && !withAutostart) {
                continue;
            }

            final int last = items1.size() - 1;
            final NotificationType previousType = items1.isEmpty() ? null : items1.get(last)[0];
            // Example: A (group 0), B and C (group g), D (group h) and E (group g) give [[A], [B,
            // C], [D], [E]].
            if (previousType != null
                    && previousType.groupTitleRes != 0
                    && previousType.groupTitleRes == nt.groupTitleRes) {
                final NotificationType[] prev = items1.get(last);
                // Java arrays have a fixed length, so the row is copied into an array one longer
                // and replaces the old one.
                final NotificationType[] newState = Arrays.copyOf(prev, prev.length + 1);
                newState[newState.length - 1] = nt;
                items1.set(last, newState);
            } else {
                items1.add(new NotificationType[]{nt});
            }
        }
        this.items = items1.toArray(new NotificationType[items1.size()][]);
    }
}
